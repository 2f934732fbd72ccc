/*
 * A Consumer that logs each throwable it receives, with its stack trace, under its tag and does
 * not rethrow.
 */
package app.modules.common.crash;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava 全局错误处理:已取消的订阅之后才到达的异常(无法再交给观察者)只记录,不让应用崩溃。
 */
public class CrashHandler implements Consumer<Throwable> {
    private static final String TAG = "CrashHandler";

    @Override
    public void accept(Throwable throwable) {
        Log.e(TAG, "undeliverable error", throwable);
    }
}
