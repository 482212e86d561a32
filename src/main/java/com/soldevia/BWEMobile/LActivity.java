/*
 * Hosts the YSDK entry activity: on creation it picks the channel name from the build config and
 * either creates the shared SDKManager on AppActivity or points the existing one at this activity
 * and reruns its setup. The YSDK API is reached only by reflection. Each lifecycle callback
 * forwards to it inside a catch that prints and ignores failures, so a build without that library
 * keeps running.
 */
package com.soldevia.BWEMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.soldevia.BWEMobile.sdk.SDKManager;
import com.soldevia.PixelQuest.BuildConfig;

import org.cocos2dx.lua.AppActivity;

// 给YSDK准备的一个单独的activity

public class LActivity extends Activity {

    private Object sdk;

    /**
     * Looked up again in every callback that uses it, so no callback depends on initYSDK having
     * run first.
     */
    private Class<?> ysdkClass;

    private Boolean isYSDK = false;

    /**
     * Launch intent saved in onCreate so initYSDK can hand it to handleIntent; it is null until
     * onCreate has run.
     */
    private Intent lastIntent = null;

    /**
     * Calls YSDK onCreate, then handleIntent with the saved launch intent, then onResume, in that
     * order. isYSDK turns true only if all three succeed, since any exception skips that
     * assignment.
     */
    public void initYSDK() {
        try {
            ysdkClass = Class.forName("com.tencent.ysdk.api.YSDKApi");
            java.lang.reflect.Method mu = ysdkClass.getMethod("onCreate", Activity.class);
            mu.invoke(null, this);

            java.lang.reflect.Method muHandle = ysdkClass.getMethod("handleIntent", Intent.class);
            Log.d("cocoss","oncreateintent");
            muHandle.invoke(null, lastIntent);

            java.lang.reflect.Method muResume = ysdkClass.getMethod("onResume", Activity.class);
            muResume.invoke(null, this);
            isYSDK = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("cocoss", "oncreatelactivity" + savedInstanceState);
        Log.d("cocoss", "oncreatelactivity" + getIntent());
        lastIntent = getIntent();

        String sdkChannel;
        try {
            sdkChannel = BuildConfig.CHANNEL;

            // Channels such as google_play or alipay_x fall back to the demo wrapper; for example
            // google_play becomes demo, and SDKManager then loads DemoInit.
            if (sdkChannel.startsWith("alipay") || sdkChannel.startsWith("google")) {
                sdkChannel = "demo";
            }

        } catch (Exception e) {
            // If reading the channel throws, uc is used as the channel.
            sdkChannel = "uc";
            e.printStackTrace();
        }
        // The manager is a static on AppActivity, so it outlives this activity; a later creation
        // reuses it instead of building another.
        if (AppActivity.sdkManager == null) {
            Log.d("cocoss", "new ");
            AppActivity.sdkManager = new SDKManager(this, sdkChannel);
            AppActivity.sdkManager.lActivity = this;
        }
        else {
            if (AppActivity.sdkManager.lActivity != null) {
                Log.d("cocoss", "init sdk again." + AppActivity.sdkManager.lActivity + "replace to " + this);
                AppActivity.sdkManager.lActivity = this;
            }
            Log.d("cocoss", "init sdk again");
            // Rebuilds the wrapper against the new activity, then reruns doInit with the context
            // saved by the earlier extraInit call.
            AppActivity.sdkManager.initSDK();
            AppActivity.sdkManager.reExtraInit();
        }

        // Copied after the setup above, so the setYSDK call made by reExtraInit still sees the
        // manager's previous value.
        AppActivity.sdkManager.isYSDK = isYSDK;
        Log.d("cocoss", "oncreate" + AppActivity.sdkManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("cocoss","result" + requestCode + data);

        try {
            ysdkClass = Class.forName("com.tencent.ysdk.api.YSDKApi");
            java.lang.reflect.Method muHandle = ysdkClass.getMethod("onActivityResult", int.class, int.class, Intent.class);
            // YSDK receives the result before the base handling runs.
            muHandle.invoke(null, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode,data);
    }

    @Override
    protected void onDestroy() {
        Log.d("cocoss","onDestroy" + this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Log.d("cocoss","onResume");

        try {
            ysdkClass = Class.forName("com.tencent.ysdk.api.YSDKApi");
            java.lang.reflect.Method muHandle = ysdkClass.getMethod("onResume", Activity.class);
            muHandle.invoke(null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("cocoss","onPause");

        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d("cocoss","lactivity onStop");
        super.onStop();
    }

    @Override
    protected void onRestart() {
        Log.d("cocoss","onRestart");
        // Closes the activity on restart unless the intent it holds carries userAction set to
        // true; a missing extra counts as false.
        if (!getIntent().getBooleanExtra("userAction", false)) {
            Log.d("cocoss","finishedddd");
            finish();
        }
        super.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("cocoss","newintent" + intent.toString());
        super.onNewIntent(intent);
        try {
            ysdkClass = Class.forName("com.tencent.ysdk.api.YSDKApi");
            java.lang.reflect.Method muHandle = ysdkClass.getMethod("handleIntent", Intent.class);
            // Only the new intent goes to YSDK; the activity's stored intent and lastIntent stay
            // unchanged.
            muHandle.invoke(null, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
