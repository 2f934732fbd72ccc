/*
 * Delivers connectivity-change broadcasts to registered objects by reflection. registerObserver
 * scans an object's methods once and stores the matching bindings in a shared map. onReceive works
 * out the current NetType, copies the map's keys under its lock and then invokes the matching
 * bindings outside the lock. An observer can therefore register or unregister during a callback
 * without corrupting the iteration. A failing callback is logged and does not stop the others.
 */
package com.dralano.nut.college.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dralano.nut.college.util.network.annotation.NetWork;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.MethodBinding;
import app.network.constant.NetworkConstants;

/**
 * 网络变化广播接收器:网络变化时调用已注册对象中带 @NetWork 的方法(参数为 NetType),
 * 注解的 netType 为 AUTO 时任何变化都通知,否则只在变为该类型时通知。
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * The map is keyed by the observer object, so registering the same object again replaces its
     * bindings instead of adding a second set. All access synchronizes on the map itself.
     */
    private final Map<Object, List<MethodBinding>> observers = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored; the action comparison ignores case.
        if (intent == null || !NetworkConstants.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            return;
        }
        NetType netType = getNetType(context);
        Log.d(NetworkConstants.TAG, "网络变化：" + netType);
        List<Object> targets;
        // The key set is copied so that the loop does not iterate the live map while callbacks may
        // change it.
        synchronized (observers) {
            targets = new ArrayList<>(observers.keySet());
        }
        for (Object target : targets) {
            List<MethodBinding> bindings;
            synchronized (observers) {
                bindings = observers.get(target);
            }
            // An observer removed after the snapshot was taken returns null here and is skipped.
            if (bindings == null) {
                continue;
            }
            for (MethodBinding binding : bindings) {
                // AUTO bindings fire on every change, including a change to NONE. A binding for
                // WIFI fires only when the new type is WIFI.
                if (binding.getNetType() == NetType.AUTO || binding.getNetType() == netType) {
                    invoke(target, binding.getMethod(), netType);
                }
            }
        }
    }

    /**
     * Classification: a null manager, no active network or a network that is not connected gives
     * NONE, and Wi-Fi gives WIFI. Every other type gives CMWAP if its extra info contains "wap" in
     * any case, otherwise CMNET.
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        return extra != null && extra.toLowerCase().contains("wap") ? NetType.CMWAP : NetType.CMNET;
    }

    public void registerObserver(Object object) {
        List<MethodBinding> bindings = new ArrayList<>();
        // Only methods declared on the object's own class are scanned, so annotated methods
        // inherited from a superclass are not bound. An object with no qualifying methods still
        // gets an entry with an empty list.
        for (Method method : object.getClass().getDeclaredMethods()) {
            NetWork netWork = method.getAnnotation(NetWork.class);
            Class<?>[] params = method.getParameterTypes();
            // A method qualifies only if it is annotated and takes exactly one NetType parameter;
            // other annotated methods are skipped without any error.
            if (netWork != null && params.length == 1 && params[0] == NetType.class) {
                bindings.add(new MethodBinding(object.getClass(), netWork.netType(), method));
            }
        }
        synchronized (observers) {
            observers.put(object, bindings);
        }
    }

    public void unregisterObserver(Object object) {
        synchronized (observers) {
            observers.remove(object);
        }
    }

    public void unregisterAllObservers() {
        synchronized (observers) {
            observers.clear();
        }
    }

    private static void invoke(Object target, Method method, NetType netType) {
        try {
            // setAccessible lets private handler methods be called, because getDeclaredMethods
            // also returns private methods.
            method.setAccessible(true);
            method.invoke(target, netType);
        } catch (Exception e) {
            // This also catches exceptions thrown inside the handler, which reflection wraps in
            // InvocationTargetException.
            Log.e(NetworkConstants.TAG, "通知网络变化失败：" + method.getName(), e);
        }
    }
}
