/*
 * Checks the wiring of a launch: what the shared SDKManager and WXShare's static contexts hold
 * after a first and a repeated LActivity start, the order in which AppActivity passes lifecycle
 * calls to the manager, and when LActivity finishes itself on restart.
 */
package com.soldevia.BWEMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soldevia.BWEMobile.sdk.SDKManager;
import com.soldevia.BWEMobile.sdk.demo.WXShare;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherCreatesManagerAndOpensGameScreen() {
        AppActivity app = Launch.app(false);
        SDKManager manager = AppActivity.sdkManager;
        assertSame(Launch.lActivity, manager.lActivity);
        // LActivity only hands over: it is already finishing once it has opened AppActivity.
        assertTrue(Launch.lActivity.isFinishing());
        assertEquals(AppActivity.class.getName(), Launch.opened.getComponent().getClassName());
        assertSame(app, manager.appActivity);
        // mContext, appActivity and WXShare.gameContext all point at the game screen, while
        // WXShare.mContext stays on LActivity.
        assertSame(app, manager.mContext);
        assertSame(app, WXShare.gameContext);
        assertSame(Launch.lActivity, WXShare.mContext);
    }

    @Test
    public void secondLaunchReusesManager() {
        AppActivity app = Launch.app(false);
        SDKManager manager = AppActivity.sdkManager;
        // Built without resetting AppActivity.sdkManager, so the existing manager is kept and only
        // its lActivity and WXShare.mContext move to the new LActivity; gameContext still names
        // the first game screen.
        LActivity second = Robolectric.buildActivity(LActivity.class).setup().get();
        assertSame(manager, AppActivity.sdkManager);
        assertSame(second, manager.lActivity);
        assertSame(second, WXShare.mContext);
        assertSame(app, WXShare.gameContext);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void gameScreenPassesLifecycleToManager() {
        List<String> calls = new ArrayList<>();
        Launch.app(false);
        // Replaced before the new AppActivity is built, so that screen's onCreate hands itself to
        // this recording manager; extraInit isn't overridden, so the real setup still runs.
        AppActivity.sdkManager = new SDKManager(Launch.lActivity, "demo") {
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onDestroy() { calls.add("destroy"); }
            @Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            @Override public void onActivityResult(int request, int result, Intent data) { calls.add("result" + request); }
        };
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity app = game.get();
        Intent forResult = new Intent("pick");
        app.startActivityForResult(forResult, 5);
        shadowOf(app).receiveResult(forResult, Activity.RESULT_OK, null);
        game.newIntent(new Intent()).pause().stop().restart().destroy();
        // The resume entry comes from setup, result5 from the result delivered for request code 5,
        // and the rest follow the controller's calls in order.
        assertEquals(List.of("resume", "result5", "newIntent", "pause", "stop", "restart", "destroy"), calls);
        // onCreate set appActivity on the replacing manager, not on the one LActivity created.
        assertSame(app, AppActivity.sdkManager.appActivity);
    }

    @Test
    public void restartFinishesUnlessUserAction() {
        Launch.app(false);
        ShadowLog.clear();
        // A plain LActivity that is stopped and restarted logs finishedddd under the tag cocoss.
        Robolectric.buildActivity(LActivity.class).setup().newIntent(new Intent()).pause().stop().restart();
        assertTrue(ShadowLog.getLogsForTag("cocoss").stream().anyMatch(log -> log.msg.equals("finishedddd")));
        ShadowLog.clear();
        // With userAction true, neither the restart nor a later activity result leads to that log.
        LActivity user = Robolectric.buildActivity(LActivity.class, new Intent().putExtra("userAction", true))
                .setup().pause().stop().restart().get();
        Intent forResult = new Intent("pick");
        user.startActivityForResult(forResult, 5);
        shadowOf(user).receiveResult(forResult, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("cocoss").stream().noneMatch(log -> log.msg.equals("finishedddd")));
    }
}
