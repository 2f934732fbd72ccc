/*
 * Keeps one lazily opened greenDAO session for the app-wide file college_app.db, which does not
 * depend on the signed-in account.
 */
package com.norvatec.college.dao.helper;

import com.norvatec.college.App;
import com.norvatec.college.dao.app.DaoMaster;
import com.norvatec.college.dao.app.DaoSession;

/**
 * 程序数据库(下载记录),与账号无关
 */
public class AppDBHelper {

    private static final String DB_NAME = "college_app.db";
    private static AppDBHelper instance;

    private DaoSession session;

    public static synchronized AppDBHelper getInstance() {
        if (instance == null) {
            instance = new AppDBHelper();
        }
        return instance;
    }

    public synchronized DaoSession getSession() {
        // Opened on the first request and reused afterwards; synchronized stops two threads from
        // opening it twice.
        if (session == null) {
            session = new DaoMaster(new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME).getWritableDb()).newSession();
        }
        return session;
    }
}
