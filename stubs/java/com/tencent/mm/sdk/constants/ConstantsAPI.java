// Stand-in for the WeChat SDK: WeChat, a sign-in, share and pay service, is not part of this project.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WECHAT = 3;
}
