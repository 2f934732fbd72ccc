/*
 * Two-method callback through which a page reports failed or successful loading.
 */
package app.ui.callback;

/**
 * 用来回调当前页面加载在那个阶段
 */
public interface StatusCallback {
    void onFailure();
    void onSuccess();
}
