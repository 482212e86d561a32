/*
 * Forwards each lifecycle and result callback of the game screen to the shared SDKManager, always
 * after the framework's own step for that callback has run.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.soldevia.BWEMobile.sdk.SDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. LActivity keeps the one SDKManager here; this activity hands itself to it and
 * passes its lifecycle on to the manager's hooks of the same names.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Static, so the manager outlives this activity; it must be set before onCreate, since every
     * callback dereferences it and a null value would throw.
     */
    public static SDKManager sdkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before extraInit so that appActivity already names this screen while the manager's
        // own setup runs.
        sdkManager.appActivity = this;
        sdkManager.extraInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }
}
