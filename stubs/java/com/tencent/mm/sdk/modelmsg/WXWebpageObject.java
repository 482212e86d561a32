// Stand-in for the WeChat SDK: WeChat, a sign-in, share and pay service, is not part of this project.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
