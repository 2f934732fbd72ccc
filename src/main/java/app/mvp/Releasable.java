package app.mvp;

/**
 * 持有网络请求等资源、页面销毁时需释放的对象(契约中的 Model 接口)。
 */
public interface Releasable {
    void release();
}
