/*
 * Typed getters and setters over several named SharedPrefs files, reached through a lazily created
 * singleton. Each accessor opens a new SharedPrefs on the context given to setContext, which
 * AppInitializer.init supplies, so setContext must run before any other call. The token and
 * userInfo files hold login data that AppDataCleaner.clearUserPrefs wipes. firstRun, install,
 * privacyAgreement, app_config and similar files are cleared only by clearAllPrefs, and the
 * account_status file by neither. Missing keys fall back to the defaults passed here, or to
 * SharedPrefs' own defaults where none is passed.
 */
package app.startup;

import android.content.Context;
import android.text.TextUtils;

import app.util.SharedPrefs;

public class UserPrefs {

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the inner check stops two threads that both saw null from creating two
     * instances.
     */
    public volatile static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * AppInitializer.init passes the Application, which lives as long as this singleton.
     */
    public Context context;

    public boolean isShowOpenNotify() {
        // Reports true until false has been stored, and again after clearAllPrefs empties
        // firstRun.
        return new SharedPrefs(context, "firstRun").getBoolean("showOpenNotify", true);

    }

    public void setShowOpenNotify(boolean showOpenNotify) {
        new SharedPrefs(context, "firstRun").putBoolean("showOpenNotify", showOpenNotify);

    }

    public boolean isPrivacyAgreed() {
        // Defaults to false, so agreement counts only once it is stored; clearAllPrefs removes it.
        return new SharedPrefs(context, "privacyAgreement").getBoolean("agreePrivacyAgreement", false);

    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        new SharedPrefs(context, "privacyAgreement").putBoolean("agreePrivacyAgreement", privacyAgreed);

    }

    public boolean isFirstLaunch() {
        // firstLaunch and firstInstall both default to true but live in different files (firstRun
        // and install); clearUserPrefs leaves both alone.
        return new SharedPrefs(context, "firstRun").getBoolean("firstLaunch", true);

    }

    public void markFirstLaunchDone() {
        // Only ever writes false; the flag reads true again only after clearAllPrefs empties
        // firstRun.
        new SharedPrefs(context, "firstRun").putBoolean("firstLaunch", false);

    }

    public boolean isFirstInstall() {
        return new SharedPrefs(context, "install").getBoolean("firstInstall", true);

    }

    public void markInstalled() {

        // Likewise writes only false, to the install file.
        new SharedPrefs(context, "install").putBoolean("firstInstall", false);
    }

    public boolean isMemberFirstShow() {
        // No default is passed, so an absent key gives whatever the single-argument SharedPrefs
        // getBoolean returns.
        return new SharedPrefs(context, "firstRun").getBoolean("memberFirstShow");

    }

    public void setMemberFirstShow(boolean memberFirstShow) {
        new SharedPrefs(context, "firstRun").putBoolean("memberFirstShow", memberFirstShow);

    }

    public void reset() {
    }

    public String getDeviceToken() {

        // Kept in firstRun rather than userInfo, so the device token survives clearUserPrefs and
        // only clearAllPrefs removes it.
        return new SharedPrefs(context, "firstRun").getString("deviceToken", "");
    }

    public void setDeviceToken(String deviceToken) {

        new SharedPrefs(context, "firstRun").putString("deviceToken", deviceToken);
    }

    public void setToken(String token) {
        // The token file is the only input to isLoggedIn; clearUserPrefs empties it, which then
        // reads as logged out.
        new SharedPrefs(context, "token").putString("token", token);
    }

    public String getToken() {
        return new SharedPrefs(context, "token").getString("token", "");
    }

    public synchronized boolean isLoggedIn() {
        // Logged in means a non-empty stored token. A missing key, which gives the default "", and
        // a stored empty string both count as logged out, and TextUtils.isEmpty treats null the
        // same way.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 是否已登录，与 isLoggedIn 相同
     */
    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 是否保存了 token，与 isLoggedIn 相同
     */
    public boolean hasToken() {
        return isLoggedIn();
    }

    public long getVideoPlayPosition(String key) {
        // The caller chooses the key, with one entry per key; a key never saved returns 0.
        return new SharedPrefs(context, "saveVideoPlayPosition").getLong(key, 0);
    }

    public void setVideoPlayPosition(String key, long currentPosition) {
        new SharedPrefs(context, "saveVideoPlayPosition").putLong(key, currentPosition);
    }

    public String getSearchHistory() {
        // The whole history is one string under one key. The caller decides its format, and
        // setSearchHistory overwrites it whole.
        return new SharedPrefs(context, "search_history").getString("keySearchHistory", "");
    }

    public void setSearchHistory(String history) {
        new SharedPrefs(context, "search_history").putString("keySearchHistory", history);
    }

    public int getSkipVersion() {
        // No default is passed, so an absent key gives SharedPrefs' own int default.
        return new SharedPrefs(context, "app_config").getInt("skip_version_update");
    }

    public void setSkipVersion(int versionCode) {
        new SharedPrefs(context, "app_config").putInt("skip_version_update", versionCode);
    }

    public String getCollegeUuid() {
        return new SharedPrefs(context, "app_config").getString("college_uuid", "");
    }

    public void setCollegeUuid(String uuid) {
        new SharedPrefs(context, "app_config").putString("college_uuid", uuid);
    }

    public String getCustomerServiceTel() {
        // The three customer service values share the customerServiceInfo file and default to
        // empty strings.
        return new SharedPrefs(context, "customerServiceInfo").getString("customerServiceTel", "");
    }


    public void setCustomerServiceTel(String customerServiceTel) {
        new SharedPrefs(context, "customerServiceInfo").putString("customerServiceTel", customerServiceTel);
    }


    public String getCustomerServiceWechat() {
        return new SharedPrefs(context, "customerServiceInfo").getString("customerServiceWechat", "");

    }

    public void setCustomerServiceWechat(String customerServiceWechat) {
        new SharedPrefs(context, "customerServiceInfo").putString("customerServiceWechat", customerServiceWechat);
    }

    public String getCustomerServiceWorkTime() {
        return new SharedPrefs(context, "customerServiceInfo").getString("customerServiceWorkTime", "");
    }

    public void setCustomerServiceWorkTime(String customerServiceWorkTime) {
        new SharedPrefs(context, "customerServiceInfo").putString("customerServiceWorkTime", customerServiceWorkTime);
    }

    public int getAccountStatus() {

        // This account_status is a key inside userInfo, separate from the account_status file that
        // holds the restriction flags below.
        return new SharedPrefs(context, "userInfo").getInt("account_status");
    }

    public void setAccountStatus(int accountStatus) {

        new SharedPrefs(context, "userInfo").putInt("account_status", accountStatus);
    }

    public void setAccountRestricted(boolean restricted) {

        new SharedPrefs(context, "account_status").putBoolean("accountRestricted", restricted);
    }

    public boolean isAccountRestricted() {

        return new SharedPrefs(context, "account_status").getBoolean("accountRestricted", false);
    }

    public void setLoginLimited(boolean limited) {
        // limitLogin sits with accountRestricted in the account_status file, which neither
        // AppDataCleaner method clears, so both flags survive logout.
        new SharedPrefs(context, "account_status").putBoolean("limitLogin", limited);
    }

    public boolean isLoginLimited() {
        return new SharedPrefs(context, "account_status").getBoolean("limitLogin", false);
    }

    public String getRealName() {

        // The key real_namae must stay exactly as written, or values already stored under it can
        // no longer be read.
        return new SharedPrefs(context, "userInfo").getString("real_namae", "");
    }

    public void setRealName(String realName) {

        new SharedPrefs(context, "userInfo").putString("real_namae", realName);
    }

    public String getNickname() {

        return new SharedPrefs(context, "userInfo").getString("nickname", "");
    }

    public void setNickname(String nickname) {

        new SharedPrefs(context, "userInfo").putString("nickname", nickname);
    }

    public String getAvatar() {

        return new SharedPrefs(context, "userInfo").getString("avatar", "");
    }

    public void setAvatar(String avatar) {

        new SharedPrefs(context, "userInfo").putString("avatar", avatar);
    }

    public String getSubscriberEndDate() {

        return new SharedPrefs(context, "userInfo").getString("subscriberEndDate", "");
    }

    public void setSubscriberEndDate(String subscriberEndDate) {

        new SharedPrefs(context, "userInfo").putString("subscriberEndDate", subscriberEndDate);
    }

    public int getSubscriberStatus() {

        // Int fields that pass 0 explicitly return 0 when absent; level, isnew, bindRecordId and
        // account_status use the single-argument getter instead.
        return new SharedPrefs(context, "userInfo").getInt("subscriberStatus", 0);
    }

    public void setSubscriberStatus(int subscriberStatus) {

        new SharedPrefs(context, "userInfo").putInt("subscriberStatus", subscriberStatus);
    }

    public int getPoints() {

        return new SharedPrefs(context, "userInfo").getInt("points", 0);
    }

    public void setPoints(int points) {

        new SharedPrefs(context, "userInfo").putInt("points", points);
    }

    public int getUserId() {

        return new SharedPrefs(context, "userInfo").getInt("userId", 0);
    }

    public void setUserId(int userId) {

        new SharedPrefs(context, "userInfo").putInt("userId", userId);
    }

    public String getMemberType() {

        return new SharedPrefs(context, "userInfo").getString("member_type", "");
    }

    public void setMemberType(String memberType) {

        new SharedPrefs(context, "userInfo").putString("member_type", memberType);
    }

    public int getLevel() {
        return new SharedPrefs(context, "userInfo").getInt("level");
    }

    public void setLevel(int level) {

        new SharedPrefs(context, "userInfo").putInt("level", level);
    }

    public String getAddTime() {

        return new SharedPrefs(context, "userInfo").getString("add_time", "");
    }

    public void setAddTime(String addTime) {

        new SharedPrefs(context, "userInfo").putString("add_time", addTime);
    }

    public String getLastActionTime() {

        return new SharedPrefs(context, "userInfo").getString("last_action_time", "");
    }

    public void setLastActionTime(String lastActionTime) {

        new SharedPrefs(context, "userInfo").putString("last_action_time", lastActionTime);
    }

    public long getBindTime() {
        // bind_time uses the single-argument getLong, unlike getVideoPlayPosition, which passes 0.
        return new SharedPrefs(context, "userInfo").getLong("bind_time");
    }

    public void setBindTime(long bindTime) {

        new SharedPrefs(context, "userInfo").putLong("bind_time", bindTime);
    }

    public String getWechatOpenid() {

        return new SharedPrefs(context, "userInfo").getString("wechatOpenid", "");
    }

    public void setWechatOpenid(String wechatOpenid) {

        new SharedPrefs(context, "userInfo").putString("wechatOpenid", wechatOpenid);
    }

    public String getWechatUnionid() {

        return new SharedPrefs(context, "userInfo").getString("wechatUnionid", "");
    }

    public void setWechatUnionid(String wechatUnionid) {

        new SharedPrefs(context, "userInfo").putString("wechatUnionid", wechatUnionid);
    }

    public int getIsNew() {
        return new SharedPrefs(context, "userInfo").getInt("isnew");
    }

    public void setIsNew(int isNew) {
        new SharedPrefs(context, "userInfo").putInt("isnew", isNew);
    }

    public String getOpenid() {
        return new SharedPrefs(context, "userInfo").getString("openid", "");
    }

    public void setOpenid(String openid) {
        new SharedPrefs(context, "userInfo").putString("openid", openid);
    }

    public String getHeadImgUrl() {
        return new SharedPrefs(context, "userInfo").getString("headimgurl", "");
    }

    public void setHeadImgUrl(String headImgUrl) {
        new SharedPrefs(context, "userInfo").putString("headimgurl", headImgUrl);
    }

    public String getWechatNickName() {
        return new SharedPrefs(context, "userInfo").getString("wechatNickName", "");
    }

    public void setWechatNickName(String wechatNickName) {
        new SharedPrefs(context, "userInfo").putString("wechatNickName", wechatNickName);
    }

    public String getTel() {
        // tel and telephone are separate keys with separate values; setting one does not update
        // the other.
        return new SharedPrefs(context, "userInfo").getString("tel", "");
    }

    public void setTel(String tel) {
        new SharedPrefs(context, "userInfo").putString("tel", tel);
    }

    public String getTelephone() {
        return new SharedPrefs(context, "userInfo").getString("telephone", "");
    }

    public void setTelephone(String telephone) {
        new SharedPrefs(context, "userInfo").putString("telephone", telephone);
    }

    public int getGender() {
        return new SharedPrefs(context, "userInfo").getInt("gender", 0);
    }

    public void setGender(int gender) {
        new SharedPrefs(context, "userInfo").putInt("gender", gender);
    }

    public void setRecommendSwitch(boolean enabled) {
        // Reads true when never set, so clearAllPrefs brings the switch back on.
        new SharedPrefs(context, "recommendManagementSwitch").putBoolean("RecommendManagementSwitchData", enabled);
    }

    public boolean isRecommendSwitchOn() {
        return new SharedPrefs(context, "recommendManagementSwitch").getBoolean("RecommendManagementSwitchData", true);
    }

    public int getBindRecordId() {
        return new SharedPrefs(context, "userInfo").getInt("bindRecordId");
    }

    public void setBindRecordId(int bindRecordId) {
        new SharedPrefs(context, "userInfo").putInt("bindRecordId", bindRecordId);
    }

    public String getUMLinkData() {
        // Stored in userInfo, so clearUserPrefs removes it along with the login data.
        return new SharedPrefs(context, "userInfo").getString("torvoDexData", "");
    }

    public void setUMLinkData(String umLinkData) {
        new SharedPrefs(context, "userInfo").putString("torvoDexData", umLinkData);
    }

    public String getInAppNotifyShowRecord() {
        // Kept in firstRun, so it survives clearUserPrefs.
        return new SharedPrefs(context, "firstRun").getString("inAppNotifyShowRecord", "");
    }

    public void setInAppNotifyShowRecord(String inAppNotifyShowRecord) {
        new SharedPrefs(context, "firstRun").putString("inAppNotifyShowRecord", inAppNotifyShowRecord);
    }

    public String getPolyvAppId() {
        // Also kept in userInfo, so it is cleared with the other user data.
        return new SharedPrefs(context, "userInfo").getString("polyv_appid", "");
    }

    public void setPolyvAppId(String polyvAppId) {
        new SharedPrefs(context, "userInfo").putString("polyv_appid", polyvAppId);
    }
}
