/*
 * Keeps one greenDAO session for the signed-in account's own database file, and replaces it when
 * the uid changes.
 */
package com.norvatec.college.dao.helper;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.dao.user.DaoMaster;
import com.norvatec.college.dao.user.DaoSession;

/**
 * 账号数据库:每个账号一个库(college_user_<uid>.db),换账号时换库
 */
public class AccountDBHelper {

    private static AccountDBHelper instance;

    private DaoSession session;
    private long uid;

    public static synchronized AccountDBHelper getInstance() {
        if (instance == null) {
            instance = new AccountDBHelper();
        }
        return instance;
    }

    public synchronized DaoSession getSession() {
        long current = AccountHelper.getInstance().getUid();
        // Checked on every call, so after a switch from uid 12 to 34 the next call opens
        // college_user_34.db and replaces the cached session.
        if (session == null || current != uid) {
            uid = current;
            session = new DaoMaster(new DaoMaster.DevOpenHelper(App.getContext(), "college_user_" + uid + ".db")
                    .getWritableDb()).newSession();
        }
        return session;
    }
}
