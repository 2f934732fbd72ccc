package app.mvp;

/**
 * 契约中 Presenter 接口的标记。
 */
public interface Marker {
}
