/*
 * Runs SDKManager.alipay through PayTask, whose answer status each test sets, and checks the toast
 * shown for each status, then PayResult's parsing of a full, a null and an unclosed answer.
 */
package com.soldevia.BWEMobile.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.soldevia.BWEMobile.Launch;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

    @After
    public void answerUnpaidAgain() {
        // setResultStatus writes a static field, so each test ends by putting back the 6001 answer
        // that other tests expect.
        PayTask.setResultStatus("6001");
    }

    /** Pays through the launched app and waits for the pay thread's answer to show its toast. */
    private static String payToast() throws InterruptedException {
        ShadowToast.reset();
        AppActivity.sdkManager.alipay("out_trade_no=1&total_fee=6");
        // The answer arrives from the pay thread, so up to 500 rounds of 10 ms (about five
        // seconds) are allowed before the latest toast is read; the result is null if no toast
        // came.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            // Idling the main looper runs the toast work that the pay thread posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void alipayToastsEachStatus() throws InterruptedException {
        Launch.app(false);
        assertEquals("支付失败", payToast());
        PayTask.setResultStatus("9000");
        assertEquals("支付成功", payToast());
        PayTask.setResultStatus("8000");
        assertEquals("支付结果确认中", payToast());
    }

    @Test
    public void payResultReadsEachPart() {
        PayResult paid = new PayResult("resultStatus={9000};memo={ok; done};result={a=1;b={2}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("a=1;b={2}", paid.getResult());
        PayResult empty = new PayResult(null);
        assertNull(empty.getResultStatus());
        assertNull(new PayResult("resultStatus={9000").getResultStatus());
    }
}
