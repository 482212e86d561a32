// Stand-in for the WeChat SDK: WeChat, a sign-in, share and pay service, is not part of this project.
// A request travels to WeChat as the extras of an intent: its type, its transaction and its fields.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("type", getType());
        bundle.putString("transaction", transaction);
    }
}
