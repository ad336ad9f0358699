package com.milanix.httputils;

/**
 * 网络请求封装工具类回调接口
 */
public interface APICallBack {

    /**
     * 请求返回成功回调接口
     * @param result 成功的返回值
     */
    void apiOnSuccess(String result);

    /**
     * 请求失败的返回错误信息回调接口
     * @param result 失败的返回错误信息
     */
    void apiOnFailure(String result);
}
