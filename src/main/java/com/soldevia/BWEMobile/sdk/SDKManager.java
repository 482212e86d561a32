/*
 * Loads one channel-specific SDK wrapper class by channel name and forwards login, sharing,
 * payment and lifecycle calls to it by reflection, looking up each method by name and signature at
 * call time. The constructor stores the channel and the calling activity and runs initSDK. Callers
 * then set appActivity and call extraInit with a context, which reExtraInit can repeat later. Most
 * forwards are gated on the channel name, so unsupported channels do nothing. Each forward catches
 * and prints exceptions, so a missing wrapper or method is a no-op and the Boolean calls answer
 * false.
 */
package com.soldevia.BWEMobile.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SDKManager implements Serializable {

    private Class<?> sdkClass;

    private Object sdk;

    /**
     * Activity used to construct the wrapper and for exit and the JSON pay path; LActivity
     * replaces it when recreated.
     */
    public Activity lActivity = null;
    /**
     * Activity handed to doInit, login and the eight-argument uc pay; set by callers, not by this
     * class.
     */
    public Activity appActivity = null;
    /**
     * Saved by extraInit so reExtraInit can repeat setup with the same context; null until
     * extraInit first runs.
     */
    public Context mContext = null;

    /**
     * Passed to the anysdk wrapper's setYSDK on each extraInit.
     */
    public Boolean isYSDK = false;

    /**
     * Fixed table from the five channel keys to wrapper class names; a channel not in it maps to
     * null.
     */
    private Map<String, String> map;

    /**
     * Channel key chosen by the caller; most methods call equals on it outside their try blocks,
     * so it must not be null.
     */
    private String sdkName;

    public SDKManager(Activity activity, String sdkName) {
        Log.d("cocoss", "sdkmanagerLActivity" + activity);
        map = new HashMap<>();
        map.put("uc", "com.soldevia.BWEMobile.sdk.ucsdk.UCInit");
        map.put("anysdk", "com.soldevia.BWEMobile.sdk.anysdk.AnySDKInit");
        map.put("demo", "com.soldevia.BWEMobile.sdk.demo.DemoInit");
        map.put("qihu", "com.soldevia.BWEMobile.sdk.qihusdk.QiHuSocial");
        map.put("huawei", "com.soldevia.BWEMobile.sdk.huaweisdk.HWInit");
        
        this.sdkName = sdkName;
        lActivity = activity;
        initSDK();
    }

    /**
     * Constructs the wrapper through its one-argument Activity constructor, passing lActivity. For
     * an unknown channel the map yields null, Class.forName throws, and the exception is printed,
     * leaving sdkClass and sdk as they were. On a first call that means null, so later forwards
     * fail inside their catches.
     */
    public void initSDK() {

        String packageName =  map.get(sdkName);
        System.out.println("准备开始");
        System.out.println(packageName);

        try {
            sdkClass = Class.forName(packageName);
            sdk = sdkClass.getConstructor(Activity.class).newInstance(lActivity);
        } catch (Exception e) {
            System.out.println("我有问题");
            e.printStackTrace();
        }
        
    }

    /**
     * Only the demo channel supports it; other channels and failed calls return false.
     */
    public Boolean WXLogin(Integer callback) {
        Log.d("cocossss", "sdkmanager login");
        Boolean b = false;
        if (sdkName.equals("demo")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("WXLogin", Integer.class);
                b = (Boolean) mu.invoke(sdk, callback);
                Log.d("cocossss", "enabled:" + b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return b;
    }

    public Boolean doShare(String url, String picUrl, String title, String description, Integer callback) {
        Log.d("cocossss", "sdkDoShare:");
        Boolean b = false;
        // qihu is the one mapped channel left out, so it returns false without calling the
        // wrapper.
        if (sdkName.equals("demo") || sdkName.equals("huawei") || sdkName.equals("uc") || sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("doShare", String.class, String.class, String.class, String.class, Integer.class);
                b = (Boolean) mu.invoke(sdk, url, picUrl, title, description, callback);
                Log.d("cocossss", "enabled:" + b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return b;
    }


    /**
     * Repeats extraInit with the stored context, so it assumes extraInit ran before; otherwise
     * doInit receives a null context.
     */
    public void reExtraInit() {
        extraInit(this.mContext);
    }

    public void extraInit(Context context) {

        mContext = context;

        // For anysdk the YSDK flag is set before doInit runs.
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("setYSDK", Boolean.class);
                mu.invoke(sdk, isYSDK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sdkName.equals("demo") || sdkName.equals("anysdk") || sdkName.equals("huawei") || sdkName.equals("uc")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("doInit", Activity.class, Context.class);
                mu.invoke(sdk, appActivity, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * login and logout are not gated on channel; login passes appActivity.
     */
    public void login() {
        try {
            java.lang.reflect.Method mu = sdkClass.getMethod("login", Activity.class);
            mu.invoke(sdk, appActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        try {
            java.lang.reflect.Method mu = sdkClass.getMethod("logout");
            mu.invoke(sdk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eight-field payment: qihu gets every argument in order, while uc gets appActivity, userId,
     * expandInfo1, expandInfo2 and userName in that order; other channels do nothing.
     */
    public void pay(String orderNumber, String productId, String productName, String productPrice, String userId, String userName, String expandInfo1, String expandInfo2) {
                    
        try {
            switch(sdkName) {
                case "qihu":
                    java.lang.reflect.Method methodQiHu = sdkClass.getMethod("pay", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
                    methodQiHu.invoke(sdk, orderNumber, productId, productName, productPrice, userId, userName, expandInfo1, expandInfo2);
                break;
                case "uc":
                    java.lang.reflect.Method methodUc = sdkClass.getMethod("pay", Activity.class, String.class, String.class, String.class, String.class);
                    methodUc.invoke(sdk, appActivity, userId, expandInfo1, expandInfo2, userName);
                break;
                default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
                    
    }

    /**
     * Only demo forwards to the wrapper's wechatPay.
     */
    public void wechatPay(String data) {   
        try {
            if (sdkName.equals("demo")) {
                java.lang.reflect.Method mu = sdkClass.getMethod("wechatPay", String.class);
                mu.invoke(sdk, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the wrapper's single-String pay method rather than an alipay method, for demo,
     * anysdk and uc.
     */
    public void alipay(String data) {
        try {
            if (sdkName.equals("demo") || sdkName.equals("anysdk") || sdkName.equals("uc")) {
                java.lang.reflect.Method mu = sdkClass.getMethod("pay", String.class);
                mu.invoke(sdk, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses data as a JSON object and picks the fields each channel needs. A non-object value
     * fails the cast and is printed, and absent keys become empty strings through optString. For
     * example {"price":"6"} on uc calls pay(lActivity, "", "", "6").
     */
    public  void pay(String data) {
        try {

            JSONTokener jt = new JSONTokener(data);
            JSONObject jo = (JSONObject) jt.nextValue();
    
            String orderId = jo.optString("orderId");
            String price = jo.optString("price");
            String callbackUrl = jo.optString("callbackUrl");
            String productName = jo.optString("productName");
            String productId = jo.optString("productId");
            String username = jo.optString("username");
            String userId = jo.optString("userId");
            String ext1 = jo.optString("ext1");
            String ext2 = jo.optString("ext2");
            String callbackInfo = jo.optString("callbackInfo");
        
            switch(sdkName) {
                case "uc":
                    java.lang.reflect.Method methodUc = sdkClass.getMethod("pay", Activity.class, String.class, String.class, String.class);
                    methodUc.invoke(sdk, lActivity, callbackUrl, callbackInfo, price);
                break;
                case "qihu":
                    // callbackUrl sits between username and ext1 in the nine-argument qihu call.
                    java.lang.reflect.Method methodQiHu = sdkClass.getMethod("pay", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
                    methodQiHu.invoke(sdk, orderId, productId, productName, price, userId, username, callbackUrl, ext1, ext2);
                break;
                // huawei receives the raw JSON string rather than the parsed fields.
                case "huawei":
                    java.lang.reflect.Method methodHuawei = sdkClass.getMethod("pay", Activity.class, String.class);
                    methodHuawei.invoke(sdk, lActivity, data);
                break;
                default:
                break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the anysdk and huawei wrappers get pause and resume; the same holds for onResume below.
     */
    public void onPause() {
        
        if (sdkName.equals("anysdk") || sdkName.equals("huawei")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("onPause");
                mu.invoke(sdk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume() {

        if (sdkName.equals("anysdk") || sdkName.equals("huawei")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("onResume");
                mu.invoke(sdk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This and the following lifecycle forwards reach only the anysdk wrapper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method m = sdkClass.getMethod("onActivityResult", int.class, int.class, Intent.class);
                m.invoke(sdk, requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method m = sdkClass.getMethod("onNewIntent", Intent.class);
                m.invoke(sdk, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onStop() {
        
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("onStop");
                mu.invoke(sdk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRestart() {
        
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("onRestart");
                mu.invoke(sdk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    

    public void onDestroy() {
        Log.d("cocoss", "sdkmanager destroy");
        if (sdkName.equals("anysdk")) {
            try {
                java.lang.reflect.Method mu = sdkClass.getMethod("onDestroy");
                mu.invoke(sdk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not gated on channel: any wrapper with exit(Activity) is called with lActivity.
     */
    public void exit() {
        try {
            java.lang.reflect.Method m = sdkClass.getMethod("exit", Activity.class);
            m.invoke(sdk, lActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the given activity rather than the stored ones; both catch clauses print the trace
     * alike, so any failure is ignored.
     */
    public void showFloatButton(Activity activity) {
        try {
            java.lang.reflect.Method m = sdkClass.getMethod("showFloatButton", Activity.class);
            m.invoke(sdk, activity);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showFloatButton, calling askExit with the given activity.
     */
    public void askExit(Activity activity) {
        try {
            java.lang.reflect.Method m = sdkClass.getMethod("askExit", Activity.class);
            m.invoke(sdk, activity);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
