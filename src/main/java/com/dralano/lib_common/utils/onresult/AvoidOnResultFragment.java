package com.dralano.lib_common.utils.onresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.core.util.result.ActivityResult;
import app.core.util.result.ResultCallback;

import x.b.c1.e_2;
import x.b.r0.c_2;
import x.b.u0.g_2;
import x.b.z_2;

/**
 * 用一个无界面的Fragment来发起startActivityForResult请求
 */
public class AvoidOnResultFragment extends Fragment {

    public Map<Integer, e_2<ActivityResult>> rxResults = new HashMap<>();

    public Map<Integer, ResultCallback.Callback> callbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 避免activity 销毁和重建 状态不保持
        setRetainInstance(true);
    }

    public void startForResultCallback(Intent intent, ResultCallback.Callback callback) {
        callbacks.put(callback.hashCode(), callback);
        startActivityForResult(intent, callback.hashCode());
    }

    /**
     * 发起请求
     */
    public z_2<ActivityResult> startForResult(Intent intent) {
        final e_2<ActivityResult> subject = e_2.g();
        return subject.doOnSubscribe(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) throws Exception {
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
        e_2<ActivityResult> subject = rxResults.remove(requestCode);
        if (subject != null) {
            subject.onNext(new ActivityResult(resultCode, data));
            subject.onComplete();
        }
        ResultCallback.Callback callback = callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
