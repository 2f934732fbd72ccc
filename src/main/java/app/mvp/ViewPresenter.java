package app.mvp;

/**
 * 绑定页面的 Presenter:attach 后 getView 返回页面,detach 后为 null 并释放订阅。
 */
public class ViewPresenter<V> extends DisposePresenter implements Marker {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
        release();
    }

    public V getView() {
        return view;
    }
}
