/*
 * Process-wide facade that forwards push calls to a delegate and remembers the last alias so it
 * can be re-sent or cancelled later. init must run before any other call, because every forwarding
 * method dereferences the delegate created there. isSuccess tracks the alias state: it is null
 * after stopPush, false while an alias request is pending, and otherwise set by MIMessageReceiver
 * through setStatus.
 */
package com.norvatec.college.push;

import android.content.Context;

import app.file.LogUtils;

public class PushHelper implements IPushHelper {
    private IPushHelper mPushHelper;
    private String lastAlias;
    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    private volatile static PushHelper instance;
    private Boolean isSuccess=null;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mPushHelper = new MIPushHelper(context);
    }

    @Override
    public void debug(boolean debug) {
        mPushHelper.debug(debug);
    }

    @Override
    public void setAlias(String mAlias) {
        lastAlias =mAlias;
        // Registration is started before the alias is set, so this one call both registers and
        // binds.
        isSuccess=false;
        mPushHelper.startPush();
        mPushHelper.setAlias(mAlias);
        LogUtils.d("setAlias :"+lastAlias);
    }

    @Override
    public void cancelAlias(String alias) {
        // alias must not be null. Only a matching remembered alias is forgotten; any other alias
        // is still sent for removal.
        if(alias.equals(lastAlias)){
            lastAlias=null;
        }
        mPushHelper.cancelAlias(alias);
    }

    /**
     * Does nothing when no alias is remembered, for example after an earlier cancel.
     */
    public void cancelAlias() {
        if(lastAlias!=null) {
            mPushHelper.cancelAlias(lastAlias);
            lastAlias=null;
        }
    }

    @Override
    public void startPush() {
        mPushHelper.startPush();
    }

    @Override
    public void stopPush(){
        mPushHelper.stopPush();
        isSuccess=null;
    }

    /**
     * Re-sends the remembered alias without restarting registration, and does nothing if none was
     * set or it was cancelled.
     */
    public void syncAlias(){
        if(lastAlias==null){
            return;
        }else {
            LogUtils.d("syncAlias :"+lastAlias);
            mPushHelper.setAlias(lastAlias);
        }
    }

    public void setStatus(boolean mIsSuccess){
        isSuccess=mIsSuccess;
    }
}
