/*
 * Keeps the signed-in operator and user in memory and in the account config. The login methods
 * write to both places. The getters read the config lazily and cache the result, and loadOut
 * clears memory, the config and the chat session together.
 */
package com.norvatec.college.common;

import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.StringUtil;

/**
 * 当前账号:操作员(用户中心登录结果)与用户(squirrelMember),存在账号配置(opt/account)里
 */
public class AccountHelper {

    private static final AccountHelper INSTANCE = new AccountHelper();

    private Operator operator;
    private User account;

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 用户中心登录成功:记下操作员
     */
    public void optLogin(Operator operator) {
        this.operator = operator;
        AccountConfig.saveExtra(AccountConfig.Key.opt, JSONHelper.toJSONString(operator));
    }

    /**
     * 找到(或补全)用户后登录
     */
    public void login(User user) {
        this.account = user;
        AccountConfig.saveExtra(AccountConfig.Key.account, JSONHelper.toJSONString(user));
    }

    /**
     * 退出登录:清掉账号配置,结束聊天(IM)登录
     */
    public void loadOut() {
        operator = null;
        account = null;
        AccountConfig.clear();
        // Memory and config are cleared before the chat logout, so hasLogin is already false by
        // then.
        IMHelper.getInstance().logout();
    }

    public Operator getOperator() {
        // A null cache triggers a config read, so an absent operator is looked up again on every
        // call until one is saved.
        if (operator == null) {
            String json = AccountConfig.getExtra(AccountConfig.Key.opt);
            // Empty stored JSON means there is no operator.
            operator = StringUtil.isEmpty(json) ? null : JSONHelper.fromJson(json, Operator.class);
        }
        return operator;
    }

    public User getAccount() {
        if (account == null) {
            String json = AccountConfig.getExtra(AccountConfig.Key.account);
            account = StringUtil.isEmpty(json) ? null : JSONHelper.fromJson(json, User.class);
        }
        return account;
    }

    public boolean hasLogin() {
        return getAccount() != null;
    }

    public long getUid() {
        User user = getAccount();
        // 0 stands for not logged in.
        return user == null ? 0L : user.getId();
    }

    /**
     * 有聊天账号的用户才登录聊天
     */
    public boolean needIM() {
        // hasLogin has already loaded the account, so the second getAccount call is served from
        // the cache.
        return hasLogin() && !StringUtil.isEmpty(getAccount().getTIMUsername());
    }

    /**
     * (猜测)操作员数据里没有管理员标记,按非管理员处理
     */
    public boolean isAdmin() {
        return false;
    }
}
