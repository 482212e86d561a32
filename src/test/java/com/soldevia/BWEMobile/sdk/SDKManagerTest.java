/*
 * Checks how SDKManager routes calls by channel name: hooks served by no channel in use must
 * return without throwing, and the qihu channel passes a single pay on to QiHuSocial with fields
 * taken from the JSON.
 */
package com.soldevia.BWEMobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.soldevia.BWEMobile.Launch;
import com.soldevia.BWEMobile.sdk.qihusdk.QiHuSocial;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /** Every call that reaches only other channels, or no channel, prints and returns. */
    private static void callUnservedHooks(SDKManager manager, AppActivity app) {
        manager.pay("{\"orderId\":\"A1\",\"price\":\"6\"}");
        // These calls have no assertions, so an exception is the only thing that fails the test,
        // and that includes the one for malformed JSON.
        manager.pay("not json");
        manager.pay("1", "2", "3", "4", "5", "6", "7", "8");
        manager.login();
        manager.logout();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onRestart();
        manager.onDestroy();
        manager.onNewIntent(new Intent());
        manager.onActivityResult(1, 2, new Intent());
        manager.exit();
        manager.showFloatButton(app);
        manager.askExit(app);
    }

    @Test
    public void demoChannelIgnoresOtherChannelsCalls() {
        AppActivity app = Launch.app(false);
        callUnservedHooks(AppActivity.sdkManager, app);
    }

    @Test
    public void unknownChannelGivesFalseOrNothing() {
        AppActivity app = Launch.app(false);
        // A name that matches no channel; the manager is built directly, so appActivity and
        // extraInit are set by hand, as AppActivity.onCreate would set them.
        SDKManager manager = new SDKManager(Launch.lActivity, "nochannel");
        manager.appActivity = app;
        manager.extraInit(app);
        manager.reExtraInit();
        manager.wechatPay("{}");
        manager.alipay("order");
        assertFalse(manager.WXLogin(1));
        assertFalse(manager.doShare("u", "p", "t", "d", 1));
        callUnservedHooks(manager, app);
    }

    @Test
    public void qihuPayIsMadeOnce() {
        Launch.app(false);
        // payCalls is static and shared across tests, so it is emptied first.
        QiHuSocial.payCalls.clear();
        new SDKManager(Launch.lActivity, "qihu").pay("{\"orderId\":\"A1\",\"price\":\"6\",\"ext2\":\"x\"}");
        // A single entry of orderId, price and ext2 shows the nine-argument pay ran once; the
        // two-argument form would have stored the raw JSON.
        assertEquals(List.of("A1,6,x"), QiHuSocial.payCalls);
    }
}
