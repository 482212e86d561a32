/*
 * Wraps the WeChat API for login, web-page sharing and payment, and carries results back into Lua.
 * The constructor registers the app only when WeChat is installed; otherwise login and share
 * answer Lua at once with code -7. Static fields hold the Lua callback handle and the game
 * context, so WXEntryActivity can reach them later without an instance. callLuaFunc and
 * callLuaFuncStr build a JSON string and run the Lua call on the game's GL thread.
 */
package com.soldevia.BWEMobile.sdk.demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.soldevia.BWEMobile.wxapi.WXUtil;
import com.soldevia.PixelQuest.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WXShare {
    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static Activity mContext = null;
    public static Context gameContext = null;
    /**
     * Holds the handle of the latest Lua callback passed to WXLogin or doShare. Each call
     * overwrites it, so any later response goes to whichever handle was set last.
     */
    public static Integer luaCallback = 0;
    private Boolean enabled = true;
    public WXShare(Activity inContext)
    {
        mContext = inContext;
        api = WXAPIFactory.createWXAPI(inContext, APP_ID, false);
        if(api.isWXAppInstalled())
            api.registerApp(APP_ID);
        else
            enabled = false;

    }
    public Boolean WXLogin(int inValue)
    {
        luaCallback = inValue;
        // The handle is stored before this check so that the -7 answer still reaches the caller's
        // Lua function.
        if(!enabled) {
            Log.d("cocossss","not installed");
            callLuaFunc(-7,"not installed wechat","0","0");
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        return true;
    }

    public void wechatPay(String payinfo) {
        Log.d("cocoss", payinfo);
        PayReq request = new PayReq();
        try {
            JSONTokener jt = new JSONTokener(payinfo);
            // Anything but a JSON object throws ClassCastException and lands in the catch. Missing
            // keys become empty strings through optString, so {"appId":"a"} sends appId "a" and
            // every other field empty.
            JSONObject jo = (JSONObject) jt.nextValue();
            request.appId = jo.optString("appId");
            request.partnerId = jo.optString("partnerId");
            request.prepayId = jo.optString("prepayId");
            request.packageValue = jo.optString("package");
            request.nonceStr = jo.optString("nonceStr");
            request.timeStamp = jo.optString("timeStamp");
            request.sign = jo.optString("sign");
            Boolean res = api.sendReq(request);

            Log.d("cocoss", "call api"+res);
            Log.d("cocoss", "call api"+request.appId);
            Log.d("cocoss", "call api"+request.partnerId);
            Log.d("cocoss", "call api"+request.prepayId);
            Log.d("cocoss", "call api"+request.packageValue);
            Log.d("cocoss", "call api"+request.nonceStr);
            Log.d("cocoss", "call api"+request.timeStamp);
            Log.d("cocoss", "call api"+request.sign);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("wechatpayjson数据不对");
        }
    }

    public static void callLuaFuncStr(final String strPayload)
    {
        // The Thread is never started; runOnGLThread uses it only as a Runnable, so the Lua
        // function runs on the GL thread. The cast requires gameContext to be a Cocos2dxActivity.
        Thread luaCall = new Thread() {
            @Override
            public  void run() {
                super.run();
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, strPayload);
            }
        };
        ((Cocos2dxActivity)gameContext).runOnGLThread(luaCall);
    }

    public Boolean doShare(String url, String picUrl, String title, String description,int inValue){
        luaCallback = inValue;
        if(!enabled) {
            callLuaFunc(-7,"not installed wechat","0","0");
            return false;
        }
        WXWebpageObject webpage = new  WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage wechatmsg = new  WXMediaMessage(webpage);
        wechatmsg.title = title;
        wechatmsg.description = description;

        BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.plugin_btn_close);
        wechatmsg.thumbData = WXUtil.getHtmlByteArray(picUrl);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, so a reading of 12345
        // gives "webpage12345".
        req.transaction = buildTransaction("webpage");
        req.message = wechatmsg;
        req.scene = 1;
        api.sendReq(req);

        return true;
    }

    public static void callLuaFunc(int errCode, String errStr, String transId,String openid)
    {
        JSONObject obj = new JSONObject();
        // A failed put is only printed; the keys added before it are still sent.
        try {
            obj.put("retCode", errCode);
            obj.put("errStr", errStr);
            obj.put("transId", transId);
            obj.put("openid", openid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Thread luaCall = new Thread() {
            @Override
            public  void run() {
                super.run();
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, obj.toString());
            }
        };
        ((Cocos2dxActivity)gameContext).runOnGLThread(luaCall);
    }
    private String buildTransaction(final String type) {

        // A null type yields only the millisecond digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
