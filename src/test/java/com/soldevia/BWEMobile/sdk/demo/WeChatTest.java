/*
 * Exercises SDKManager's WeChat login, share and pay with WeChat faked as installed or absent:
 * requests are read back from the intents sent to WeChat's package, answers go into
 * WXEntryActivity as intents, and what Lua would receive is read from the bridge's log.
 */
package com.soldevia.BWEMobile.sdk.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldevia.BWEMobile.Launch;
import com.tencent.mm.sdk.constants.ConstantsAPI;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * What a Lua callback receives, after its function id and a space, when WeChat is missing.
     */
    private static final String NOT_INSTALLED =
            "{\"retCode\":-7,\"errStr\":\"not installed wechat\",\"transId\":\"0\",\"openid\":\"0\"}";

    /**
     * The latest line the Lua bridge logged, or null if none has been logged since the log was
     * last cleared.
     */
    private static String lastLua() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginSendsAuthRequest() {
        Launch.app(true);
        // With WeChat present, login only sends the auth request; no Lua call happens until an
        // answer comes back.
        assertTrue(AppActivity.sdkManager.WXLogin(7));
        Intent request = Launch.toWeChat();
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, request.getIntExtra("type", 0));
        assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
        assertNull(lastLua());
    }

    @Test
    public void loginWithoutWeChatTellsLua() {
        Launch.app(false);
        assertFalse(AppActivity.sdkManager.WXLogin(7));
        // Without WeChat the failure goes to Lua function 7 at once and nothing is sent.
        assertEquals("7 " + NOT_INSTALLED, lastLua());
        assertNull(Launch.toWeChat());
        assertFalse(AppActivity.sdkManager.WXLogin(null));
    }

    @Test
    public void shareSendsWebpageWithThumbnail() throws Exception {
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/plugin_btn_close.png"));
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // picture URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        try {
            Launch.app(true);
            String picUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/pic.png";
            // doShare downloads the picture and sends its bytes as the thumbnail, which is
            // compared below with the file served.
            assertTrue(AppActivity.sdkManager.doShare("https://game.example/", picUrl, "Title", "Text", 8));
            Intent request = Launch.toWeChat();
            assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, request.getIntExtra("type", 0));
            assertEquals("https://game.example/", request.getStringExtra("webpageUrl"));
            assertEquals("Title", request.getStringExtra("title"));
            assertEquals("Text", request.getStringExtra("description"));
            assertEquals(1, request.getIntExtra("scene", 0));
            assertTrue(request.getStringExtra("transaction").startsWith("webpage"));
            assertArrayEquals(picture, request.getByteArrayExtra("thumbData"));
        } finally {
            // Stopped in finally so that a failed assertion doesn't leave the server bound.
            server.stop(0);
        }
    }

    @Test
    public void shareWithUnreadablePictureOrWithoutWeChat() {
        Launch.app(false);
        // An unreadable picture without WeChat gives false, and Lua function 9 gets the
        // not-installed answer.
        assertFalse(AppActivity.sdkManager.doShare("https://game.example/", "file:/no/such.png", "T", "D", 9));
        assertEquals("9 " + NOT_INSTALLED, lastLua());

        // A second launch builds a new manager, this time with WeChat installed.
        Launch.app(true);
        assertTrue(AppActivity.sdkManager.doShare("https://game.example/", "file:/no/such.png", "T", "D", 8));
        Intent request = Launch.toWeChat();
        assertEquals("https://game.example/", request.getStringExtra("webpageUrl"));
        // An unreadable picture doesn't stop the share; it goes out with no thumbnail.
        assertNull(request.getByteArrayExtra("thumbData"));
    }

    @Test
    public void wechatPaySendsPayRequest() {
        Launch.app(true);
        // The JSON keys map to PayReq's fields one for one, except package, which becomes
        // packageValue.
        AppActivity.sdkManager.wechatPay("{\"appId\":\"wx1\",\"partnerId\":\"p2\",\"prepayId\":\"pp3\","
                + "\"package\":\"Sign=WXPay\",\"nonceStr\":\"n4\",\"timeStamp\":\"5\",\"sign\":\"s6\"}");
        Intent request = Launch.toWeChat();
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WECHAT, request.getIntExtra("type", 0));
        assertEquals("wx1", request.getStringExtra("appId"));
        assertEquals("p2", request.getStringExtra("partnerId"));
        assertEquals("pp3", request.getStringExtra("prepayId"));
        assertEquals("Sign=WXPay", request.getStringExtra("packageValue"));
        assertEquals("n4", request.getStringExtra("nonceStr"));
        assertEquals("5", request.getStringExtra("timeStamp"));
        assertEquals("s6", request.getStringExtra("sign"));

        // A JSON array instead of an object sends nothing and must not throw.
        AppActivity.sdkManager.wechatPay("[\"not an object\"]");
        assertNull(Launch.toWeChat());
    }

    /**
     * Builds an answer intent with the extras that WXAPIFactory's handleIntent reads; the type
     * extra picks the answer class.
     */
    private static Intent answer(int type, int errCode, String errStr) {
        return new Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("errStr", errStr)
                .putExtra("transaction", "tx1").putExtra("openId", "o2").putExtra("code", "c3");
    }

    @Test
    public void entryActivityHandsAnswersOn() {
        Launch.app(true);
        AppActivity.sdkManager.WXLogin(11);
        // Function 11, stored by WXLogin, gets the auth answer with retCode, errStr and code, and
        // the entry activity finishes after handing it on.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                answer(ConstantsAPI.COMMAND_SENDAUTH, 0, "ok")).create();
        assertEquals("11 {\"retCode\":0,\"errStr\":\"ok\",\"code\":\"c3\"}", lastLua());
        assertTrue(entry.get().isFinishing());

        // There is no new WXLogin, yet the share answer still goes to function 11, with transId
        // and openid in place of code.
        entry.newIntent(answer(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, -2, "cancel"));
        assertEquals("11 {\"retCode\":-2,\"errStr\":\"cancel\",\"transId\":\"tx1\",\"openid\":\"o2\"}", lastLua());

        // Cleared so that a null lastLua below proves the pay answer reached no Lua function.
        ShadowLog.clear();
        WXEntryActivity pay = Robolectric.buildActivity(WXEntryActivity.class,
                answer(ConstantsAPI.COMMAND_PAY_BY_WECHAT, -1, "pay failed")).create().get();
        // A failed WeChat pay is shown to the player as a toast of errStr.
        assertEquals("pay failed", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertNull(lastLua());
    }

    @Test
    public void entryActivityIgnoresSuccessfulPayAndEmptyIntent() {
        Launch.app(true);
        Robolectric.buildActivity(WXEntryActivity.class, answer(ConstantsAPI.COMMAND_PAY_BY_WECHAT, 0, "")).create();
        assertNull(ShadowToast.getLatestToast());
        // Without a type extra, handleIntent rejects the intent; the activity still finishes and
        // Lua hears nothing.
        WXEntryActivity empty = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        assertTrue(empty.isFinishing());
        assertNull(lastLua());
    }
}
