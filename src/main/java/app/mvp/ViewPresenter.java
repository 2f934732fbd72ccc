package app.mvp;

/**
 * 绑定页面的 Presenter:attach 后 getView 返回页面,detach 后为 null 并释放订阅。
 */
public class ViewPresenter<V> extends DisposePresenter implements Marker {
    protected V mView;

    public void attach(V view) {
        this.mView = view;
    }

    public void detach() {
        mView = null;
        release();
    }

    public V getView() {
        return mView;
    }
}
