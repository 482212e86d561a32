/*
 * Acts as the Java side of the game's payment and WeChat hooks. Constructing it wraps the
 * launching activity in a WXShare, opens AppActivity and closes the launcher. doInit must later
 * hand over the game context so WXShare can reach Lua. Login, share and WeChat Pay calls pass
 * straight to WXShare. pay runs an Alipay payment on a new thread and posts the result string to
 * mHandler, which shows a toast for the status; the lifecycle methods are empty.
 */
package com.soldevia.BWEMobile.sdk.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.soldevia.BWEMobile.LActivity;

import org.cocos2dx.lua.AppActivity;

public class DemoInit {
    private boolean loging = false;
    private Context mContext = null;
    private Context gameContext = null;
    private WXShare shareInstance = null;
    /**
     * mContext keeps the launcher activity even after it finishes here, because the Alipay task
     * and the toasts use it later.
     */
    public DemoInit(Activity inContext)
    {
        // 从activity设置初始化参数
        mContext = inContext;

        shareInstance = new WXShare(inContext);
        Intent intent = new Intent();
        intent.setClass(inContext,AppActivity.class);
        //开始跳转
        inContext.startActivity(intent);
        //结束掉自己
        inContext.finish();
    }

    public void doInit(Activity inContext, Context gameContext)
    {
       this.gameContext = gameContext;
       // WXShare.gameContext is static, so this sets the context for every WXShare callback; until
       // it runs, gameContext is null and the callbacks cannot reach Lua.
       this.shareInstance.gameContext = gameContext;
    }

	public void onNewIntent(Intent intent) {
    }
	public void onStop() {
    }
	public void onRestart() {
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Boolean WXLogin(Integer callback) {
        return shareInstance.WXLogin(callback);
    }

    public Boolean doShare(String url,String picUrl,String title,String description,Integer callback) {
       return shareInstance.doShare(url,picUrl,title,description,callback);
    }


	protected void loadNativeLib() {
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// The library name is read from the application's meta-data. Any failure, including a
			// missing key or library, is only printed, and loading is skipped.
			String nativeLibName = appInfo.metaData.getString("android.app.lib_name");
			System.loadLibrary(nativeLibName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void wechatPay(String payinfo) {
		shareInstance.wechatPay(payinfo);
    }

    protected void onDestroy() {
    }
	public void exit() {
	}
    public void onResume() {
    }

    public void onPause() {
    }

	public void exit(final Activity activity) {
	}

	 public void pay(final String payInfo) {
         Log.d("cocos2dx", "alipay called"+payInfo);
			// 在子线程中异步调用
			Runnable payRunnable = new Runnable() {

				// The run method casts mContext, so the activity given to the constructor must be
				// an LActivity. PayTask.pay blocks until the payment ends, which is why it runs on
				// its own thread.
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask((LActivity) mContext);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(payInfo, true);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
	 }

	 private static final int SDK_PAY_FLAG = 1;

	 /**
	  * The Handler is created without a Looper, so it binds to the thread that constructs
	  * DemoInit. Results from the pay thread are therefore handled and toasted there.
	  */
	 final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					} else {
						// “8000”代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

						} else {
							// 其他值就判断为支付失败
							Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
				default:
					break;
				}
			}
		};

    public static void showFloatButton(final Activity activity) {
		Log.d("PixelQuest", "exit called");

    }

	public void askExit(final Activity activity){
		Log.d("PixelQuest", "ask Exit called");

	}

}
