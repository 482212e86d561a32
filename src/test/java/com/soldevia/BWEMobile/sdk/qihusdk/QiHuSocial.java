/*
 * Each pay form writes a different record, orderId,price,ext2 for the nine-argument one and the
 * raw data for the other, so a test can tell which one ran.
 */
package com.soldevia.BWEMobile.sdk.qihusdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Test double for the qihu channel, which is part of another flavour: it records the pay calls. */
public class QiHuSocial {
    /**
     * Static and never cleared here; tests empty it before use.
     */
    public static final List<String> payCalls = new ArrayList<>();

    public QiHuSocial(Activity activity) {
    }

    public void pay(String orderId, String productId, String productName, String price, String userId,
                    String username, String callbackUrl, String ext1, String ext2) {
        payCalls.add(orderId + "," + price + "," + ext2);
    }

    public void pay(Activity activity, String data) {
        payCalls.add(data);
    }
}
