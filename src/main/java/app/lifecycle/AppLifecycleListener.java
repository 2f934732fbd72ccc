/*
 * Callback pair that is invoked when the app moves to the foreground or to the background.
 */
package app.lifecycle;

public interface AppLifecycleListener {
    //进入前台
    void onFront();

    //进入后台
    void onBack();
}
