/*
 * Runs startActivityForResult from a headless retained Fragment and sends each result back to
 * whoever asked, either an RxJava PublishSubject or an OnResultHelper.Callback. The request code
 * is always the hashCode of that subject or callback, and it also serves as the key in the
 * matching map. onActivityResult looks the code up in both maps, removes any entry it finds and
 * delivers the result to it. On the Rx path nothing is launched until the returned Observable is
 * subscribed.
 */
package com.dralano.lib_common.utils.onresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.result.ActivityResult;
import app.result.OnResultHelper;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 用一个无界面的Fragment来发起startActivityForResult请求
 */
public class AvoidOnResultFragment extends Fragment {

    /**
     * Pending Rx requests, keyed by request code (the subject's hashCode); an entry lives only
     * until its result arrives.
     */
    public Map<Integer, PublishSubject<ActivityResult>> rxResults = new HashMap<>();

    /**
     * Pending callback requests, keyed by the callback's hashCode, which is also the request code
     * sent with the Intent.
     */
    public Map<Integer, OnResultHelper.Callback> callbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps both pending-request maps across activity recreation, so a
        // result that arrives later still finds its receiver.
        super.onCreate(savedInstanceState);
        // 避免activity 销毁和重建 状态不保持
        setRetainInstance(true);
    }

    public void startForResultCallback(Intent intent, OnResultHelper.Callback callback) {
        // Registering before launching guarantees the entry exists by the time onActivityResult
        // receives this code.
        callbacks.put(callback.hashCode(), callback);
        startActivityForResult(intent, callback.hashCode());
    }

    /**
     * 发起请求
     */
    public Observable<ActivityResult> startForResult(Intent intent) {
        final PublishSubject<ActivityResult> subject = PublishSubject.create();
        // The launch is deferred to subscription, so each subscribe registers the subject and
        // starts the activity again.
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                rxResults.put(subject.hashCode(), subject);
                startActivityForResult(intent, subject.hashCode());
            }
        });
    }

    /**
     * 接受返回结果并发射
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // remove(), not get(): each code is served once, and both maps are checked because the
        // code may belong to either path.
        PublishSubject<ActivityResult> subject = rxResults.remove(requestCode);
        if (subject != null) {
            subject.onNext(new ActivityResult(resultCode, data));
            // Completing after the single onNext means subscribers get exactly one ActivityResult
            // and then terminate.
            subject.onComplete();
        }
        OnResultHelper.Callback callback = callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}
