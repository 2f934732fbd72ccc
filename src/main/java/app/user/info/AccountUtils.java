/*
 * Copies a fetched UserInfoBean into the UserPrefs singleton and answers account questions from
 * what was stored. The role checks read the stored member type as a string. The isType helpers
 * only compare an int the caller passes in, so the two groups never consult each other.
 */
package app.user.info;

import com.dralano.nut.college.bean.UserInfoBean;

import app.startup.UserPrefs;
import app.core.common.util.ListUtil;
import app.file.AppContext;
import app.client.common.http.HttpManager;
import app.http.task.TaskFactory;

/**
 * 用户信息与角色相关的工具方法
 */
public class AccountUtils {

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(final UserInfoBean bean) {
        //保存用户信息
        UserPrefs.getInstance().setUserId(bean.getId());
        // Text fields are written only when non-empty per ListUtil.isEmptyText, so a blank value
        // keeps the earlier stored one. The id, level and points are always written.
        if (!ListUtil.isEmptyText(bean.getReal_name()))
            UserPrefs.getInstance().setRealName(bean.getReal_name()); //真实姓名
        if (!ListUtil.isEmptyText(bean.getTelephone()))
            UserPrefs.getInstance().setTelephone(bean.getTelephone()); //手机号码
        if (!ListUtil.isEmptyText(bean.getAvatar()))
            UserPrefs.getInstance().setAvatar(bean.getAvatar()); //用户头像
        if (!ListUtil.isEmptyText(bean.getMember_type()))
            UserPrefs.getInstance().setMemberType(bean.getMember_type());
        if (!ListUtil.isEmptyText(bean.getAdd_time()))
            UserPrefs.getInstance().setAddTime(bean.getAdd_time());
        if (!ListUtil.isEmptyText(bean.getLast_action_time()))
            UserPrefs.getInstance().setLastActionTime(bean.getLast_action_time());
        UserPrefs.getInstance().setLevel(bean.getLevel()); //用户等级
        if (!ListUtil.isEmptyText(bean.getToken()))
            UserPrefs.getInstance().setToken(bean.getToken()); //token
        if (!ListUtil.isEmptyText(bean.getTel()))
            UserPrefs.getInstance().setTel(bean.getTel()); //tel
        // After points, the subscription pair is saved, and last of all a TaskFactory task is
        // queued on HttpManager. It therefore starts only after every preference here has been
        // set.
        UserPrefs.getInstance().setPoints(bean.getPoints());
        //保存订阅状态
        saveSubscription(bean.getSubscriber_status(), bean.getSubscriber_enddate());
        /** 网络请求 */
        HttpManager.getInstance().execute(TaskFactory.create(AppContext.getContext()));
    }

    /**
     * 保存订阅状态
     */
    public static void saveSubscription(int subscriberStatus, String subscriberEndDate) {
        // Status is always written, but a blank end date leaves the stored date as it was.
        UserPrefs.getInstance().setSubscriberStatus(subscriberStatus);
        if (!ListUtil.isEmptyText(subscriberEndDate))
            UserPrefs.getInstance().setSubscriberEndDate(subscriberEndDate);
    }

    /**
     * 判断类型是否为 0
     */
    public static boolean isTypeZero(int memberType) {
        return memberType == 0;
    }

    /**
     * 判断类型是否为 1
     */
    public static boolean isTypeOne(int memberType) {
        return memberType == 1;
    }

    /**
     * 判断是否是高级会员
     */
    public static boolean isPremiumType(int memberType) {
        return memberType == 3 || memberType == 4;
    }

    /**
     * 判断类型是否为 1 或 2
     */
    public static boolean isTypeOneOrTwo(int memberType) {
        return memberType == 1 || memberType == 2;
    }

    /**
     * 保存微信授权信息
     */
    public static void saveAuthInfo(String nickName, String openid, String unionid) {
        // Passes all three on as given, without the emptiness check that saveUserInfo applies.
        UserPrefs.getInstance().setWechatNickName(nickName);
        UserPrefs.getInstance().setWechatOpenid(openid);
        UserPrefs.getInstance().setWechatUnionid(unionid);
    }

    /**
     * 是否是学生
     */
    public static boolean isStudentRole() {
        // Exact string match: "1" matches but "01" does not, and a null stored type gives false
        // instead of throwing.
        return "1".equals(UserPrefs.getInstance().getMemberType());
    }

    /**
     * 是否是老师
     */
    public static boolean isTeacherRole() {
        return "0".equals(UserPrefs.getInstance().getMemberType());
    }

    /**
     * 是否是管理员
     */
    public static boolean isAdminRole() {
        return "99".equals(UserPrefs.getInstance().getMemberType());
    }

    /**
     * 是否已经登录
     */
    public static boolean isLoggedIn() {
        return UserPrefs.getInstance().isLoggedIn();
    }

    /**
     * 是否已经登录，与 isLoggedIn 相同
     */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 保存登录返回的用户信息，与 saveUserInfo 相同
     */
    public static void saveUser(final UserInfoBean bean) {
        saveUserInfo(bean);
    }

    /**
     * 会员是否首次开通：1 为首次开通，其他(包括缺省的 0)为续费
     */
    public static boolean isActivate(int firstActivate) {
        return firstActivate == 1;
    }

    /**
     * 判断保存的用户ID是否等于给定值
     */
    public static boolean isCurrentStatus(final int status) {
        // Compares the stored user id with the argument, whatever its name suggests; for example,
        // a stored id of 42 and a status of 42 give true.
        return UserPrefs.getInstance().getUserId() == status;
    }

    /**
     * 单节课是否还要付费(课程 pay_status:0 未购买,1 已购买或免费)。名为 isPaid,调用方的意思是"付费课"
     * (要买才能看):为 true 时详情页显示购买栏、不显示下载
     */
    public static boolean isPaid(int payStatus) {
        return isTypeZero(payStatus);
    }

    /**
     * 播放时是否只能试看(前 5 分钟):未购买(pay_status 0)时为 true。会员回看传的 4 与加载失败时
     * 默认课程的 1 都不限制
     */
    public static boolean checkPayStatus(int payStatus) {
        return isTypeZero(payStatus);
    }

    /**
     * 体系/专题课(CourseListDataBean.pay_status:0 未购买,1 已购买或会员已选,2 已单独买了其中几节)
     * 是否显示"剩余支付"差价:已买部分单节课时为 true
     */
    public static boolean isDiscountShown(int payStatus) {
        return payStatus == 2;
    }

    /**
     * 体系/专题课是否显示"立即购买":一节都没买时为 true
     */
    public static boolean canBuyNow(int payStatus) {
        return isTypeZero(payStatus);
    }

    /**
     * 是否已拥有(已购买或会员已选):为 true 时隐藏购买栏、显示"开始学习"
     */
    public static boolean isMemberStatus(int payStatus) {
        return isTypeOne(payStatus);
    }

    /**
     * 开课活动商品(DiscountCoursePriceDetailBean.pay_status:1 可抢购,2 已买部分、补差价抢购,4 已购买,
     * 支付成功后本地即设为 4)是否补差价抢购
     */
    public static boolean isEndedStatus(int payStatus) {
        return payStatus == 2;
    }

    /**
     * 开课活动商品是否已购买(pay_status 4,会员回看的播放器课程也传 4)
     */
    public static boolean isPurchasedStatus(int payStatus) {
        return payStatus == 4;
    }

    /**
     * 会员选课列表里已拥有的课是花钱买的(pay_status 1,显示"已购买")还是会员选的(显示"已选")
     */
    public static boolean isPaidStatus(int payStatus) {
        return isTypeOne(payStatus);
    }

    /**
     * 下单后是否还要支付(订单 pay_status:0 待支付,1 无需支付/已支付)。订单查询的 hasPayed 同此
     * (0 未付,1 已付),确认订单页以 !needPay(hasPayed) 判断已付
     */
    public static boolean needPay(int payStatus) {
        return isTypeZero(payStatus);
    }

    /**
     * 保存会员状态与到期日(会员下单后)
     */
    public static void saveMemberStatus(int subscriberStatus, String subscriberEndDate) {
        saveSubscription(subscriberStatus, subscriberEndDate);
    }
}
