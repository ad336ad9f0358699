// Stand-in for the WeChat sign-in SDK's platform enum, written for this app (WeChat only).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
