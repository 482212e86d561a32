/*
 * Receives WeChat's callback intent, hands it to the WeChat API for dispatch to onReq or onResp,
 * and then closes itself. onResp turns a login result into a JSON string carrying the returned
 * code, shows a toast for failed payments, and reports other results through WXShare.callLuaFunc.
 * Both Lua paths use the callback handle and game context kept in WXShare's static fields, so
 * WXShare must have been set up by then.
 */
package com.soldevia.BWEMobile.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);

            //获取启动的Intent
            Intent intent = getIntent();

            //初始化
            api = WXAPIFactory.createWXAPI(WXEntryActivity.this, APP_ID, false);
            Log.d("cocosss","calleddemomomo");
            Log.d("cocosss",APP_ID+intent.toString());

            //后续操作
            api.handleIntent(intent, WXEntryActivity.this);
            // The activity finishes on both the normal and the throwing path, so it never stays on
            // screen.
            try {
                intent.getStringExtra("try");
            }catch (Throwable e){
                this.finish();
                return;
            }
            this.finish();
            return;

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("cocosss","onreq");
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("cocoss","on response");
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH
                && baseResp instanceof SendAuth.Resp) {
            // Only a login response of type SendAuth.Resp is read here. For example, errCode 0,
            // errStr null and code "abc" give {"retCode":0,"code":"abc"}, because put with a null
            // value leaves the key out.
            SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            //获取微信传回的code
            JSONObject obj = new JSONObject();
            try {
                obj.put("retCode", newResp.errCode);
                obj.put("errStr", newResp.errStr);
                obj.put("code", newResp.code);
                WXShare.callLuaFuncStr(obj.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WECHAT) {
                Log.d("cocoss", "onPayFinish,errCode=" + baseResp.errCode + baseResp.toString() + baseResp.errStr);
                // Successful payments give no feedback here; only a non-OK code shows WeChat's
                // error text.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    Toast.makeText(this, baseResp.errStr, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Share and any other response types reach Lua with retCode, errStr, transId and
                // openid.
                WXShare.callLuaFunc(baseResp.errCode, baseResp.errStr, baseResp.transaction, baseResp.openId);
            }
        }
        // This switch only logs, and it runs for every response type after the handling above.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("cocossss","auth denied");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("cocossss","user cancel");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.d("cocossss","errok");
                break;
            default:
                Log.d("cocossss","default"+baseResp.errStr  +baseResp.errCode);
                break;
        }
    }
}
