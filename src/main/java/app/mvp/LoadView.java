/*
 * Callbacks a page implements to show or hide progress and to report failures.
 */
package app.mvp;

/**
 * 页面基础接口:加载中提示与失败提示。
 */
public interface LoadView {
    void showProgress();

    void dismissProgress();

    void onFail(int code, String msg);
}
