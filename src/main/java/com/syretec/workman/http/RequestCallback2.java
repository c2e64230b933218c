package com.syretec.workman.http;

/**
 * 网络请求回调接口,封装了网络请求开始、异常和结束等异步操作
 */
public interface RequestCallback2<T> {
    /**
     * 方法描述：HTTP请求前调用
     */
    void onStart();

    /**
     * 方法描述：HTTP请求失败时调用
     *
     * @param statusCode 状态码
     * @param message    提示内容
     * @param data       数据实体类
     */
    void onFailure(int statusCode, String message, Object data);

    /**
     * 方法描述：HTTP请求成功时调用
     *
     * @param data 数据实体类
     */
    void onSuccess(T data);

    /**
     * 方法描述：HTTP请求结束时调用
     */
    void onFinish();
}
