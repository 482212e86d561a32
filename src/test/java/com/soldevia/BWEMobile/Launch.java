/*
 * Reproduces a cold start under Robolectric: it can fake an installed WeChat package, creates
 * LActivity from the launcher intent, then builds AppActivity from the intent LActivity started;
 * toWeChat reads the intents started after that.
 */
package com.soldevia.BWEMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: LActivity from the launcher intent, then the AppActivity it opens. */
public final class Launch {

    public static LActivity lActivity;
    public static Intent opened;

    public static AppActivity app(boolean wechatInstalled) {
        // Cleared so LActivity builds a fresh manager; otherwise one left by an earlier test would
        // be reused.
        AppActivity.sdkManager = null;
        Application application = RuntimeEnvironment.getApplication();
        if (wechatInstalled) {
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            shadowOf(application.getPackageManager()).installPackage(wechat);
        }
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        lActivity = Robolectric.buildActivity(LActivity.class, launcher).setup().get();
        // getNextStartedActivity removes the intent from the shadow's queue, so toWeChat only sees
        // intents started after launch.
        opened = shadowOf(application).getNextStartedActivity();
        return Robolectric.buildActivity(AppActivity.class, opened).setup().get();
    }

    /** The next intent the app handed to WeChat, or null. */
    public static Intent toWeChat() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && "com.tencent.mm".equals(next.getPackage()) ? next : null;
    }
}
