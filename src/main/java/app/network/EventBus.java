/*
 * Singleton that holds the Application and a NetworkStateReceiver. init registers that receiver
 * for connectivity-change broadcasts, and the observer methods pass registration and removal on to
 * it. init must be called before getApplication, which otherwise throws. register and unregister
 * are aliases for registerObserver and unregisterObserver.
 */
package app.network;

import android.app.Application;
import android.content.IntentFilter;

import com.dralano.nut.college.util.network.NetworkStateReceiver;

import app.network.constant.NetworkConstants;

public class EventBus {

    /**
     * Lazily created by getInstance with a double-checked lock on the class; volatile so a thread
     * that reads it as non-null sees a fully constructed object.
     */
    public volatile static EventBus instance;
    public Application application;
    public NetworkStateReceiver receiver = new NetworkStateReceiver();

    public static EventBus getInstance() {

        if (instance == null) {

            synchronized (EventBus.class) {

                if (instance == null) {

                    instance = new EventBus();
                }
            }

        }
        return instance;
    }


    public Application getApplication() {

        if (application == null) {

            throw new RuntimeException("please call init method in your app");
        }
        return application;
    }

    public void unregisterObserver(Object object) {

        receiver.unregisterObserver(object);
    }

    public void release() {

        receiver.unregisterAllObservers();

    }

    public void init(Application application) {

        this.application = application;

        IntentFilter filter = new IntentFilter();
        filter.addAction(NetworkConstants.CONNECTIVITY_ACTION);
        this.application.registerReceiver(receiver, filter);
    }

    public void registerObserver(Object object) {

        receiver.registerObserver(object);
    }

    public void register(Object object) {
        registerObserver(object);
    }

    public void unregister(Object object) {
        unregisterObserver(object);
    }


}
