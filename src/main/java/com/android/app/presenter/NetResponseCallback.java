/*
 * Two-outcome callback: onSuccess carries the loaded model, while onError reports a failure
 * without any detail.
 */
package com.android.app.presenter;

public interface NetResponseCallback<T> {

    /**
     * 请求成功时调用
     */
    void onSuccess(T model);


    /**
     * 请求失败时调用
     */
    void onError();
}
