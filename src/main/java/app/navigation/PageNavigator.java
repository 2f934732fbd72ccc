/*
 * Opens the app's screens. Every method builds an explicit Intent for a screen under
 * com.dralano.nut.college and names it by class name, so this class does not need the target
 * Activity classes at compile time. Each extra is put under the key the target reads with
 * getIntent().getXxxExtra(key). When the context is not an Activity (an Application or Service
 * context, e.g. from a push callback), FLAG_ACTIVITY_NEW_TASK is added before starting. Methods
 * that take an ActivityResultLauncher start the screen through it, so the caller gets the result;
 * without a launcher they fall back to a plain start. Push clicks only pick page_type, id and url
 * out of the message extra and hand them to PageRouter; MessageReporter.jumpToTarget then opens
 * the target through the methods below.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.MemberSelectCourseBean;
import com.dralano.nut.college.bean.SettleCourseInfoBean;
import com.dralano.nut.college.bean.SignupSuccessBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.umlink.PageRouter;

/**
 * 描述：页面跳转的统一入口
 */
public class PageNavigator {

    /**
     * Tag for the warnings logged when no context is available to start a screen or handle a push
     * click.
     */
    public static final String TAG = "PageNavigator";

    /**
     * Joined in front of each relative screen name by intent(); the trailing dot turns
     * "view.LoginActivity" into a full class name, and "view.member.MemberBuyActivity" resolves
     * the same way under that prefix.
     */
    private static final String APP_PACKAGE = "com.dralano.nut.college.";

    // Extra keys that mirror the target screens' own constants (those classes are not compiled
    // together with this one, so the values are repeated here).
    /** LoginActivity.EXTRA_VERCODE_TYPE */
    private static final String EXTRA_VERCODE_TYPE = "vercodeType";
    /** SearchActivity.EXTRA_SOURCE_FROM */
    private static final String EXTRA_SOURCE_FROM = "sourceFrom";
    /** ConfirmOrderActivity.PACKAGE_TYPE_EXTRA_KEY / PACKAGE_ID_EXTRA_KEY */
    private static final String EXTRA_SINGLE_PACKAGE_TYPE = "single_package_type";
    /**
     * Written only by openConfirmOrderWithPackage, together with EXTRA_SINGLE_PACKAGE_TYPE.
     */
    private static final String EXTRA_SINGLE_PACKAGE_ID = "single_package_id";
    /** PaySuccessActivity.KEY_SIGNUP_SUCCESS_BEAN, KEY_SETTLE_COURSE_INFO, KEY_IS_FIRST_ACTIVATE, KEY_SUBSCRIBE_END_DATE */
    private static final String EXTRA_SIGNUP_SUCCESS_BEAN = "signupSuccessBean";
    /**
     * openPaySuccess puts each bean key only when its bean is non-null, but it always puts the
     * first-activate flag and the end date, even when the date is null.
     */
    private static final String EXTRA_SETTLE_COURSE_INFO = "settle_course_info";
    private static final String EXTRA_IS_FIRST_ACTIVATE = "isFirstActivate";
    private static final String EXTRA_SUBSCRIBE_END_DATE = "subscribeEndDate";
    /** SelectCourseConfirmActivity.EXTRA_ORDER_ID, EXTRA_BEAN_LIST, EXTRA_PACKAGE_COURSE_IDS, EXTRA_THEME_COURSE_IDS */
    private static final String EXTRA_ORDER_ID = "orderId";
    /**
     * The bean list goes in through putExtra(String, Serializable), since ArrayList is
     * Serializable; each element must still be a type that the Intent's Parcel can write.
     */
    private static final String EXTRA_BEAN_LIST = "beanList";
    private static final String EXTRA_PACKAGE_COURSE_IDS = "selectPackageCourseIds";
    private static final String EXTRA_THEME_COURSE_IDS = "selectThemeCourseIds";

    /** SingleClassDetailsActivity's courseType values: 2 专题 (theme_id), 3 体系 (package_id). */
    private static final int SINGLE_COURSE_TYPE_THEME = 2;
    /**
     * Only the ten-parameter openSingleClassDetails maps ids to these values; the video-aware
     * entries take courseType directly from the caller.
     */
    private static final int SINGLE_COURSE_TYPE_PACKAGE = 3;

    /** Push extras besides PageRouter's page_type / id keys (guess: named like MsgDataBean and s/push/msgread). */
    private static final String PUSH_PAGE_ID_KEY = "page_id";
    /**
     * page_url is tried before url, and page_id is used only when PageRouter's id key is empty;
     * see openPush.
     */
    private static final String PUSH_PAGE_URL_KEY = "page_url";
    private static final String PUSH_URL_KEY = "url";
    /**
     * pushid alone decides whether a read report is sent; msgid only fills in the report and falls
     * back to "0" when empty.
     */
    private static final String PUSH_MSG_ID_KEY = "msgid";
    private static final String PUSH_PUSH_ID_KEY = "pushid";

    // ==================================================
    // Login and account binding
    // ==================================================

    /**
     * 登录页；vercodeType 1 登录，2 更换手机号
     */
    public static void openLogin(Context context, int vercodeType) {
        // vercodeType goes in as an int, so the screen must read it with getIntExtra;
        // getStringExtra under the same key would return null.
        Intent intent = intent(context, "view.LoginActivity");
        intent.putExtra(EXTRA_VERCODE_TYPE, vercodeType);
        start(context, intent);
    }

    /**
     * 输入验证码页；微信绑定手机时 isBindPhone 为 true，并带上微信返回的资料
     */
    public static void openGetVerificationCode(Context context, String phone, int type, boolean isBindPhone,
                                               String openid, String nickname, String unionid, String headImgUrl) {
        // Every extra is put even when null, so outside the bind-phone flow the screen receives
        // null for the four profile fields.
        Intent intent = intent(context, "view.GetVerificationCodeActivity");
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("isBindPhone", isBindPhone);
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("unionid", unionid);
        intent.putExtra("headImgUrl", headImgUrl);
        start(context, intent);
    }

    /**
     * 微信未绑定账号时的绑定手机号页
     */
    public static void openBindPhone(Context context, String openid, String nickname, String unionid, String headImgUrl) {
        // Uses the same four profile keys as openGetVerificationCode.
        Intent intent = intent(context, "view.BindPhoneActivity");
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("unionid", unionid);
        intent.putExtra("headImgUrl", headImgUrl);
        start(context, intent);
    }

    // ==================================================
    // User info editing
    // ==================================================

    /**
     * 编辑个人资料
     */
    public static void openEditUserInfo(Context context, UserInfoBean userInfo) {
        // putExtra resolves to the Serializable or Parcelable overload according to UserInfoBean's
        // type; a null bean is put as a null value.
        Intent intent = intent(context, "view.EditUserInfoActivity");
        intent.putExtra("userInfoBean", userInfo);
        start(context, intent);
    }

    /**
     * 新用户登录后完善资料，与编辑个人资料是同一页
     */
    public static void openCompleteInfo(Context context, UserInfoBean userInfo) {
        // No extra marks the completion case, so from its intent alone the screen cannot tell it
        // apart from a plain edit.
        openEditUserInfo(context, userInfo);
    }

    /**
     * 跳过完善资料：回到首页，首页之上的资料页随之关闭
     */
    public static void skipUserInfo(Context context) {
        // Relies on backToMain's CLEAR_TOP to close every screen above the main page, including
        // the info screen.
        backToMain(context);
    }

    /**
     * 文字填写页（姓名、单位名称），结果以 type/value 返回给 launcher
     */
    public static void toEditTextPage(Context context, String title, String hintText, String value, int type,
                                      ActivityResultLauncher<Intent> launcher) {
        // The result reaches the caller only when launcher is non-null; otherwise launch() starts
        // the screen plainly and the type/value result is lost.
        Intent intent = intent(context, "view.UserInfoFillingActivity");
        intent.putExtra("title", title);
        intent.putExtra("hintText", hintText);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        launch(context, intent, launcher);
    }

    /**
     * 选项选择页（职称），结果以 type/value 返回给 launcher
     */
    public static void toSelectOptionPage(Context context, String title, List<UserOptionsBean.OptionsBean> options,
                                          String value, int type, ActivityResultLauncher<Intent> launcher) {
        Intent intent = intent(context, "view.SelectTitleActivity");
        intent.putExtra("title", title);
        // List itself is not Serializable; copying into an ArrayList makes putExtra pick the
        // Serializable overload, and a null list is put as null.
        intent.putExtra("data", options == null ? null : new ArrayList<>(options));
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        launch(context, intent, launcher);
    }

    /**
     * 关注领域页；isNew 为 1 时保存后回到首页，结果以 tagName 返回给 launcher
     */
    public static void toSelectTagPage(Context context, int isNew, ActivityResultLauncher<Intent> launcher) {
        // isNew goes in as an int; the result reaches the caller only through a non-null launcher.
        Intent intent = intent(context, "view.FollowAreasActivity");
        intent.putExtra("isNew", isNew);
        launch(context, intent, launcher);
    }

    // ==================================================
    // Main page
    // ==================================================

    /**
     * 回到首页：已有的首页实例留在栈中，其上的页面全部关闭
     */
    public static void backToMain(Context context) {
        Intent intent = intent(context, "view.MainActivity");
        // With CLEAR_TOP alone, an existing standard-mode MainActivity would be finished and
        // recreated; adding SINGLE_TOP hands this intent to the existing instance through
        // onNewIntent instead. When the task holds no instance, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    // ==================================================
    // Messages, search and course lists
    // ==================================================

    /**
     * 消息中心
     */
    public static void openMessages(Context context) {
        start(context, intent(context, "view.MessageActivity"));
    }

    /**
     * 搜索页；from 为统计用的来源页名称
     */
    public static void openSearch(Context context, String from) {
        // from is put even when null; the screen then reads null under the key.
        Intent intent = intent(context, "view.SearchActivity");
        intent.putExtra(EXTRA_SOURCE_FROM, from);
        start(context, intent);
    }

    /**
     * Same as openSearch under a second name.
     */
    public static void toSearch(Context context, String from) {
        openSearch(context, from);
    }

    /**
     * 首页各版块的课程列表；type 1、2 线上课，3 公开课，4 线下课，5 本周开课
     */
    public static void openCourseList(Context context, int type) {
        Intent intent = intent(context, "view.HotAndNewCourseListActivity");
        // type is put as an int; values outside 1 to 5 are passed through unchecked.
        intent.putExtra("type", type);
        start(context, intent);
    }

    // ==================================================
    // Single lesson (SingleClassDetailsActivity)
    // ==================================================

    /**
     * 单节课详情。themeId / packageId 非 0 时作为所属专题 / 体系传入；image 与 instructorName
     * 详情页不读取；newTask 为 true 时（推送等入口）在新任务中打开
     */
    public static void openSingleClassDetails(Context context, int courseId, boolean isPayCourse, int themeId,
                                              int packageId, String image, String courseName,
                                              String instructorName, int playPosition, boolean newTask) {
        // course_id, isPayCourse and playPosition are always put; the other extras are put only
        // under the conditions below.
        Intent intent = intent(context, "view.SingleClassDetailsActivity");
        intent.putExtra("course_id", courseId);
        intent.putExtra("isPayCourse", isPayCourse);
        // Package wins over theme: packageId 12 with themeId 5 puts courseType 3 and courseTypeId
        // 12. When both ids are 0 or negative, neither key is put.
        if (packageId > 0) {
            intent.putExtra("courseType", SINGLE_COURSE_TYPE_PACKAGE);
            intent.putExtra("courseTypeId", packageId);
        } else if (themeId > 0) {
            intent.putExtra("courseType", SINGLE_COURSE_TYPE_THEME);
            intent.putExtra("courseTypeId", themeId);
        }
        // An empty or null name is left out rather than put as an empty string; image and
        // instructorName are never put.
        if (!TextUtils.isEmpty(courseName)) {
            intent.putExtra("singleCourseName", courseName);
        }
        intent.putExtra("playPosition", playPosition);
        // Added here even from an Activity context; start() adds NEW_TASK on its own only for
        // non-Activity contexts.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * This and the three methods below forward every argument unchanged to openSingleClassDetails.
     */
    public static void openCourseDetail(Context context, int courseId, boolean isPayCourse, int themeId,
                                        int packageId, String image, String courseName,
                                        String instructorName, int playPosition, boolean newTask) {
        openSingleClassDetails(context, courseId, isPayCourse, themeId, packageId, image, courseName,
                instructorName, playPosition, newTask);
    }

    public static void openCourse(Context context, int courseId, boolean isPayCourse, int themeId,
                                  int packageId, String image, String courseName,
                                  String instructorName, int playPosition, boolean newTask) {
        openSingleClassDetails(context, courseId, isPayCourse, themeId, packageId, image, courseName,
                instructorName, playPosition, newTask);
    }

    public static void openCourseWithOptions(Context context, int courseId, boolean isPayCourse, int themeId,
                                             int packageId, String image, String courseName,
                                             String instructorName, int playPosition, boolean newTask) {
        openSingleClassDetails(context, courseId, isPayCourse, themeId, packageId, image, courseName,
                instructorName, playPosition, newTask);
    }

    /**
     * Shares its name with the eleven-parameter overload below; the argument types alone decide
     * which one runs, and only that one writes polyvId and bitrate.
     */
    public static void openSingleClassDetailsWithName(Context context, int courseId, boolean isPayCourse, int themeId,
                                                      int packageId, String image, String courseName,
                                                      String instructorName, int playPosition, boolean newTask) {
        openSingleClassDetails(context, courseId, isPayCourse, themeId, packageId, image, courseName,
                instructorName, playPosition, newTask);
    }

    /**
     * 单节课详情，带所属课程与视频信息（课程目录、下载弹窗、本地缓存）；isMustFromLocal 只播本地缓存
     */
    public static void openSingleClassDetailsWithName(Context context, int courseId, int courseType, int courseTypeId,
                                                      String polyvId, int bitrate, boolean isMustFromLocal,
                                                      int playPosition, boolean isPayCourse,
                                                      CourseDetailsBean packageInfo, String courseName) {
        // Unlike the ten-parameter entries, courseType and courseTypeId are always put, even when
        // 0, and singleCourseName is put even when empty or null.
        Intent intent = singleClassIntent(context, courseId, courseType, courseTypeId, polyvId, bitrate,
                isMustFromLocal, playPosition, isPayCourse, packageInfo);
        intent.putExtra("singleCourseName", courseName);
        start(context, intent);
    }

    /**
     * 同上，从课程目录打开，结果返回给 launcher
     */
    public static void openSingleClassDetailsForResult(Context context, int courseId, int courseType, int courseTypeId,
                                                       String polyvId, int bitrate, boolean isMustFromLocal,
                                                       int playPosition, boolean isPayCourse,
                                                       CourseDetailsBean packageInfo,
                                                       ActivityResultLauncher<Intent> launcher) {
        // Same extras as the overload above, except singleCourseName; the result returns to
        // launcher when it is non-null.
        Intent intent = singleClassIntent(context, courseId, courseType, courseTypeId, polyvId, bitrate,
                isMustFromLocal, playPosition, isPayCourse, packageInfo);
        launch(context, intent, launcher);
    }

    /**
     * Shared by the two video-aware entries so both write identical keys; packageInfo is left out
     * when null instead of being put as null.
     */
    private static Intent singleClassIntent(Context context, int courseId, int courseType, int courseTypeId,
                                            String polyvId, int bitrate, boolean isMustFromLocal,
                                            int playPosition, boolean isPayCourse, CourseDetailsBean packageInfo) {
        // Opens the same screen as openSingleClassDetails, but with the caller's courseType
        // instead of one derived from ids.
        Intent intent = intent(context, "view.SingleClassDetailsActivity");
        intent.putExtra("course_id", courseId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("courseTypeId", courseTypeId);
        intent.putExtra("polyvId", polyvId);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("isMustFromLocal", isMustFromLocal);
        intent.putExtra("playPosition", playPosition);
        intent.putExtra("isPayCourse", isPayCourse);
        if (packageInfo != null) {
            intent.putExtra("packageInfo", packageInfo);
        }
        return intent;
    }

    // ==================================================
    // Course collections: 体系课 / 专题课 (CourseDetailsActivity)
    // ==================================================

    /**
     * 体系 / 专题课详情；type 3 体系，2 专题；newTask 为 true 时（推送等入口）在新任务中打开
     */
    public static void openCourseDetails(Context context, int courseId, int type, boolean isPayCourse,
                                         int isNewCourse, boolean newTask) {
        Intent intent = intent(context, "view.CourseDetailsActivity");
        // This screen reads its id under "id", while the single-lesson screen uses "course_id".
        intent.putExtra("id", courseId);
        intent.putExtra("type", type);
        intent.putExtra("isPayCourse", isPayCourse);
        // isNewCourse is an int flag, unlike the boolean isPayCourse.
        intent.putExtra("isNewCourse", isNewCourse);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * This and the four methods below forward unchanged to openCourseDetails.
     */
    public static void openCourseCollection(Context context, int courseId, int type, boolean isPayCourse,
                                            int isNewCourse, boolean newTask) {
        openCourseDetails(context, courseId, type, isPayCourse, isNewCourse, newTask);
    }

    public static void openSeriesCourse(Context context, int courseId, int type, boolean isPayCourse,
                                        int isNewCourse, boolean newTask) {
        openCourseDetails(context, courseId, type, isPayCourse, isNewCourse, newTask);
    }

    public static void toCourseDetail(Context context, int courseId, int type, boolean isPayCourse,
                                      int isNewCourse, boolean newTask) {
        openCourseDetails(context, courseId, type, isPayCourse, isNewCourse, newTask);
    }

    public static void openCourseOfType(Context context, int courseId, int type, boolean isPayCourse,
                                        int isNewCourse, boolean newTask) {
        openCourseDetails(context, courseId, type, isPayCourse, isNewCourse, newTask);
    }

    /**
     * One of three openCourse overloads chosen by argument types: six parameters open this
     * collection page, ten open the single-lesson page, and (Context, int, String) opens the
     * offline-course page.
     */
    public static void openCourse(Context context, int courseId, int type, boolean isPayCourse,
                                  int isNewCourse, boolean newTask) {
        openCourseDetails(context, courseId, type, isPayCourse, isNewCourse, newTask);
    }

    // ==================================================
    // Offline courses and sign-up
    // ==================================================

    /**
     * 线下课详情；title 可为空，详情加载后再显示课程名
     */
    public static void openOfflineCourseDetails(Context context, int courseId, String title) {
        // title is put even when null.
        Intent intent = intent(context, "view.OfflineCourseDetailsActivity");
        intent.putExtra("course_id", courseId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * Same as openOfflineCourseDetails(Context, int, String) under another name.
     */
    public static void openOfflineCourse(Context context, int courseId, String title) {
        openOfflineCourseDetails(context, courseId, title);
    }

    /**
     * 适用范围中的线下课（课程类型 0）
     */
    public static void openCourse(Context context, int courseId, String title) {
        // Overload resolution reaches this method whenever the third argument is a String title.
        openOfflineCourseDetails(context, courseId, title);
    }

    /**
     * 报名页；pageType 5 线下课，11 公开课商品中的报名课
     */
    public static void openSignup(Context context, String pageId, String pageType) {
        Intent intent = intent(context, "view.SignupActivity");
        // page_id and page_type are Strings here but ints in openAvailableRange(Context, int,
        // int); each screen must use the matching getter, since getIntExtra on a String extra
        // returns the default.
        intent.putExtra("page_id", pageId);
        intent.putExtra("page_type", pageType);
        start(context, intent);
    }

    /**
     * 公开课商品中的报名课：先填报名信息再下单
     */
    public static void openOfflineCourseDetails(Context context, String pageId, String pageType) {
        // Overloaded with the int-id version above: a String pageId opens sign-up, while an int
        // courseId opens the offline detail page.
        openSignup(context, pageId, pageType);
    }

    /**
     * 公开课商品直接下单，支付结果（100001 + order_id）返回给 launcher
     */
    public static void openOfflineCourseDetailsForResult(Context context, String pageId, String pageType,
                                                         ActivityResultLauncher<Intent> launcher) {
        // Skips sign-up and goes straight to the confirm-order screen, unlike the method above.
        openConfirmOrderForResult(context, pageId, pageType, launcher);
    }

    // ==================================================
    // Orders, payment and coupons
    // ==================================================

    /**
     * 确认订单；pageType 1 单节课，3/4 体系/专题，7 会员，11 公开课商品；支付结果返回给 launcher
     */
    public static void openConfirmOrderForResult(Context context, String pageId, String pageType,
                                                 ActivityResultLauncher<Intent> launcher) {
        // The payment result reaches the caller only when launcher is non-null; a null launcher
        // starts the screen plainly.
        launch(context, confirmOrderIntent(context, pageId, pageType), launcher);
    }

    /**
     * 单节课下单，带所属体系 / 专题
     */
    public static void openConfirmOrderWithPackage(Context context, String pageId, String pageType,
                                                   int packageType, int packageId,
                                                   ActivityResultLauncher<Intent> launcher) {
        Intent intent = confirmOrderIntent(context, pageId, pageType);
        // Only this confirm-order entry adds the package type and id extras, on top of the plain
        // confirm-order intent.
        intent.putExtra(EXTRA_SINGLE_PACKAGE_TYPE, packageType);
        intent.putExtra(EXTRA_SINGLE_PACKAGE_ID, packageId);
        launch(context, intent, launcher);
    }

    /**
     * 报名后下单，带报名表中的信息
     */
    public static void openConfirmOrderWithDetails(Context context, String pageId, String pageType, String memberName,
                                                   String mobile, String provinceName, String cityName,
                                                   String countyName, String companyName) {
        // Each sign-up field is put even when null.
        Intent intent = confirmOrderIntent(context, pageId, pageType);
        intent.putExtra("member_name", memberName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("province_name", provinceName);
        intent.putExtra("city_name", cityName);
        intent.putExtra("county_name", countyName);
        intent.putExtra("company_name", companyName);
        // Started plainly, so the payment result does not reach the caller, unlike the
        // launcher-based confirm-order entries.
        start(context, intent);
    }

    private static Intent confirmOrderIntent(Context context, String pageId, String pageType) {
        // Shared base for all confirm-order entries; page_id and page_type are always Strings
        // here.
        Intent intent = intent(context, "view.ConfirmOrderActivity");
        intent.putExtra("page_id", pageId);
        intent.putExtra("page_type", pageType);
        return intent;
    }

    /**
     * 支付成功页；报名课传 signupSuccessBean，其余传 settleCourseInfo
     */
    public static void openPaySuccess(Context context, SignupSuccessBean signupSuccessBean,
                                      SettleCourseInfoBean settleCourseInfo, int isFirstActivate,
                                      String subscribeEndDate) {
        Intent intent = intent(context, "view.PaySuccessActivity");
        // Both beans are put when both are non-null, and neither is put when both are null.
        if (signupSuccessBean != null) {
            intent.putExtra(EXTRA_SIGNUP_SUCCESS_BEAN, signupSuccessBean);
        }
        if (settleCourseInfo != null) {
            intent.putExtra(EXTRA_SETTLE_COURSE_INFO, settleCourseInfo);
        }
        // isFirstActivate is an int put on every call, so the screen always finds the key.
        intent.putExtra(EXTRA_IS_FIRST_ACTIVATE, isFirstActivate);
        intent.putExtra(EXTRA_SUBSCRIBE_END_DATE, subscribeEndDate);
        start(context, intent);
    }

    /**
     * 我的优惠券
     */
    public static void openCoupons(Context context) {
        start(context, intent(context, "view.CouponsActivity"));
    }

    /**
     * 优惠券适用范围
     */
    public static void openAvailableRange(Context context, int pageType, int pageId) {
        Intent intent = intent(context, "view.AvailableRangeActivity");
        // Ints under the same keys that openSignup and the confirm-order entries fill with
        // Strings.
        intent.putExtra("page_type", pageType);
        intent.putExtra("page_id", pageId);
        start(context, intent);
    }

    // ==================================================
    // Membership
    // ==================================================

    /**
     * 会员购买页；页面自己从 UserPrefs 读取会员状态，memberStatus 不传给页面
     */
    public static void openMemberBuy(Context context, int memberStatus) {
        start(context, intent(context, "view.member.MemberBuyActivity"));
    }

    /**
     * 会员专属课程
     */
    public static void openMemberExclusiveCourse(Context context) {
        start(context, intent(context, "view.member.MemberExclusiveCourseActivity"));
    }

    /**
     * 会员选课
     */
    public static void openSelectCourse(Context context) {
        start(context, intent(context, "view.member.SelectCourseActivity"));
    }

    /**
     * 会员选课确认
     */
    public static void openSelectCourseConfirm(Context context, ArrayList<MemberSelectCourseBean.DataBean> beanList,
                                               String packageCourseIds, String themeCourseIds, int orderId) {
        Intent intent = intent(context, "view.member.SelectCourseConfirmActivity");
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        // Serializable overload again, and a null beanList is stored as a null value; the order id
        // is an int, and the two id lists are caller-built Strings whose format is not checked
        // here.
        intent.putExtra(EXTRA_BEAN_LIST, beanList);
        intent.putExtra(EXTRA_PACKAGE_COURSE_IDS, packageCourseIds);
        intent.putExtra(EXTRA_THEME_COURSE_IDS, themeCourseIds);
        start(context, intent);
    }

    /**
     * 往期回放列表
     */
    public static void openPreviousPlayback(Context context) {
        start(context, intent(context, "view.member.PreviousPlaybackActivity"));
    }

    /**
     * 公开课回放详情
     */
    public static void openOpenCoursePlayback(Context context, String playbackId) {
        Intent intent = intent(context, "view.member.OpenCoursePlaybackDetailsActivity");
        // playbackId is a String under "id", whereas openCourseDetails puts an int under "id".
        intent.putExtra("id", playbackId);
        start(context, intent);
    }

    /**
     * 订单记录
     */
    public static void openOrderRecord(Context context) {
        start(context, intent(context, "view.member.OrderRecordActivity"));
    }

    // ==================================================
    // Mine: learning, cache and settings
    // ==================================================

    /**
     * 已购课程
     */
    public static void openPayCourse(Context context) {
        start(context, intent(context, "view.PayCourseActivity"));
    }

    /**
     * 学习记录
     */
    public static void openLearningRecord(Context context) {
        start(context, intent(context, "view.LearningRecordActivity"));
    }

    /**
     * 缓存课程；页面列出全部缓存，courseId 不传给页面
     */
    public static void openCacheCourse(Context context, int courseId) {
        start(context, intent(context, "view.CacheCourseActivity"));
    }

    /**
     * 缓存的单节课列表；type 1 正在缓存，2 某一课包，结果返回给 launcher
     */
    public static void openSingleCourseCache(Context context, int type, String title, ArrayList<SingleCourseEntity> list,
                                             int typeId, ActivityResultLauncher<Intent> launcher) {
        Intent intent = intent(context, "view.SingleCourseCacheActivity");
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        // The whole entity list travels inside the Intent, so a very long list can exceed the
        // system's transaction size limit and make the start fail.
        intent.putExtra("list", list);
        launch(context, intent, launcher);
    }

    /**
     * 设置，结果（如退出登录）返回给 launcher
     */
    public static void openSettings(Context context, ActivityResultLauncher<Intent> launcher, String tel,
                                    String nickname) {
        // launcher comes second here, before the strings, unlike the other entries that take a
        // launcher.
        Intent intent = intent(context, "view.SettingsActivity");
        intent.putExtra("tel", tel);
        intent.putExtra("nickname", nickname);
        launch(context, intent, launcher);
    }

    /**
     * 关于我们，带协议与备案信息
     */
    public static void openAboutUs(Context context, CommonAgreementTextBean aboutUsData) {
        Intent intent = intent(context, "view.AboutUsActivity");
        // The agreement bean goes through putExtra's Parcelable or Serializable overload according
        // to its type; null is put as null.
        intent.putExtra("aboutUsData", aboutUsData);
        start(context, intent);
    }

    /**
     * 注销账号
     */
    public static void openAccountCancellation(Context context) {
        start(context, intent(context, "view.AccountCancellationActivity"));
    }

    /**
     * 个性化推荐管理
     */
    public static void openRecommendManagement(Context context) {
        start(context, intent(context, "view.RecommendManagementActivity"));
    }

    /**
     * 举报评论
     */
    public static void openCommentReport(Context context) {
        start(context, intent(context, "view.CommentReportActivity"));
    }

    // ==================================================
    // Teachers
    // ==================================================

    /**
     * 讲师详情
     */
    public static void openTeacherDetails(Context context, int instructorId) {
        Intent intent = intent(context, "view.TeacherDetailsActivity");
        intent.putExtra("instructor_id", instructorId);
        start(context, intent);
    }

    /**
     * This and the two methods below forward unchanged to openTeacherDetails.
     */
    public static void openTeacherDetail(Context context, int instructorId) {
        openTeacherDetails(context, instructorId);
    }

    public static void openInstructor(Context context, int instructorId) {
        openTeacherDetails(context, instructorId);
    }

    public static void openInstructorDetailActivity(Context context, int instructorId) {
        openTeacherDetails(context, instructorId);
    }

    // ==================================================
    // Web pages (WebViewActivity: "t" agreement key, or "url" with optional "title")
    // ==================================================

    /**
     * 协议 / 须知文本页；agreementKey 为 ua 用户协议、pt 隐私协议、subscribe_agreement 会员协议、purchage 购课须知
     */
    public static void openWebPageWithTitle(Context context, String agreementKey) {
        Intent intent = intent(context, "view.WebViewActivity");
        // Puts only the "t" key; no url or title extra is written.
        intent.putExtra("t", agreementKey);
        start(context, intent);
    }

    /**
     * This and the two methods below forward the key unchanged; openWebPage(Context, String) takes
     * an agreement key, while the three-parameter openWebPage takes a title and url.
     */
    public static void openPage(Context context, String agreementKey) {
        openWebPageWithTitle(context, agreementKey);
    }

    public static void openWebPage(Context context, String agreementKey) {
        openWebPageWithTitle(context, agreementKey);
    }

    public static void openAgreement(Context context, String agreementKey) {
        openWebPageWithTitle(context, agreementKey);
    }

    /**
     * 网页；title 为空时显示网页自己的标题
     */
    public static void openWebPage(Context context, String title, String url) {
        // Uses whatever context the caller has; NEW_TASK comes only from start(), and only for
        // non-Activity contexts.
        start(context, webIntent(context, title, url));
    }

    /**
     * Same as openWebPage(Context, String, String).
     */
    public static void openWeb(Context context, String title, String url) {
        openWebPage(context, title, url);
    }

    /**
     * 网页，在新任务中打开（推送、深链等入口）
     */
    public static void openWebPageInNewTask(Context context, String title, String url) {
        Intent intent = webIntent(context, title, url);
        // Added whatever the context type, unlike start(), which adds it only for non-Activity
        // contexts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    /**
     * 网页，标题取自网页（播放器广告链接）
     */
    public static void openUrl(Context context, String url) {
        // A null title makes webIntent leave out the title key.
        start(context, webIntent(context, null, url));
    }

    private static Intent webIntent(Context context, String title, String url) {
        // Both web variants use WebViewActivity; the "url" path and the "t" agreement path never
        // share an intent.
        Intent intent = intent(context, "view.WebViewActivity");
        intent.putExtra("url", url);
        // An empty or null title is left out, so the screen sees no title key rather than an empty
        // string; url is put even when null.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        return intent;
    }

    // ==================================================
    // Open courses: discount goods and the Polyv live room
    // ==================================================

    /**
     * 直播间中的公开课商品详情；productName 页面不读取
     */
    public static void openOpenCourseProductDetails(Context context, int goodsId, String productName,
                                                    int openCourseId, int productId) {
        Intent intent = intent(context, "view.OpenCourseProductDetailsActivity");
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("opencourse_id", openCourseId);
        intent.putExtra("productId", productId);
        // Only the three ids are put, each as an int.
        start(context, intent);
    }

    /**
     * 公开课直播间（保利威云课堂）；status 为公开课状态，直播或回放由直播间判断
     */
    public static void openLiveCourse(Context context, String channelId, int status) {
        // The relative name is still joined to APP_PACKAGE, so the live-room class must sit under
        // that prefix like the other screens.
        Intent intent = intent(context, "livecloudclass.scenes.PLVLCCloudClassActivity");
        intent.putExtra("channelId", channelId);
        // status is put as an int; channelId is put even when null.
        intent.putExtra("status", status);
        start(context, intent);
    }

    /**
     * Same as openLiveCourse under another name.
     */
    public static void openPublicCourse(Context context, String channelId, int status) {
        openLiveCourse(context, channelId, status);
    }

    /**
     * Although they share names with openAvailableRange(Context, int, int) and openSignup(Context,
     * String, String), this overload and the next one open the live room; the argument types alone
     * decide, so openSignup(ctx, "12", 1) opens the live room while openSignup(ctx, "12", "5")
     * opens sign-up.
     */
    public static void openAvailableRange(Context context, String channelId, int status) {
        openLiveCourse(context, channelId, status);
    }

    public static void openSignup(Context context, String channelId, int status) {
        openLiveCourse(context, channelId, status);
    }

    // ==================================================
    // Push notification clicks
    // ==================================================

    /**
     * 启动页处理的厂商通道推送点击（启动页已先回到首页）
     */
    public static void openPushMessage(Context context, String activity, Map<String, String> extra, String title) {
        // bringAppToFront is false: a click that names neither a page type nor an activity does
        // nothing.
        openPush(context, activity, extra, title, false);
    }

    /**
     * 应用运行中的推送点击；消息未指定目标页时把应用带回首页
     */
    public static void openPushPage(Context context, String activity, Map<String, String> extra, String title) {
        // bringAppToFront is true: a click that names neither a page type nor an activity returns
        // to the main page.
        openPush(context, activity, extra, title, true);
    }

    /**
     * An extra carrying page_type is handed to PageRouter, which opens it through
     * MessageReporter.jumpToTarget (type, id, url, title). Otherwise a message naming an activity
     * opens that class with the extras copied in.
     */
    private static void openPush(Context context, String activity, Map<String, String> extra, String title,
                                 boolean bringAppToFront) {
        // Returns before the read report as well, so a click without a context is neither reported
        // nor routed.
        if (context == null) {
            Log.w(TAG, "push click without a context: " + activity);
            return;
        }
        if (extra != null) {
            // The read report is sent before routing, so it goes out whichever branch handles the
            // click.
            String pushId = extra.get(PUSH_PUSH_ID_KEY);
            if (!TextUtils.isEmpty(pushId)) {
                String msgId = extra.get(PUSH_MSG_ID_KEY);
                // An empty msgid is sent as "0"; for example, extras holding only pushid "p1"
                // report ("0", "p1").
                MessageReporter.reportPushRead(TextUtils.isEmpty(msgId) ? "0" : msgId, pushId);
            }
            // Any non-empty page-type value takes the PageRouter path; its content is not checked
            // here.
            String pageType = extra.get(PageRouter.PAGE_TYPE_KEY);
            if (!TextUtils.isEmpty(pageType)) {
                // Example: {PAGE_TYPE_KEY: "3", page_id: "88"} without PageRouter's id key gives
                // pageId "88"; when both ids are empty, the second value, "" or null, is passed.
                String pageId = firstNonEmpty(extra.get(PageRouter.ID_KEY), extra.get(PUSH_PAGE_ID_KEY));
                // page_url wins over url: {page_url: "a", url: "b"} passes "a".
                String url = firstNonEmpty(extra.get(PUSH_PAGE_URL_KEY), extra.get(PUSH_URL_KEY));
                PageRouter.setLaunchParams(pageType, pageId, url, title);
                PageRouter.openDirectly(context);
                // Once the page type has routed the click, the activity name and the remaining
                // extras are ignored.
                return;
            }
        }
        // activity is checked only when the page-type branch has not returned.
        if (!TextUtils.isEmpty(activity)) {
            // Here activity is a full class name, not joined to APP_PACKAGE; every extra, pushid
            // and msgid included, is copied.
            Intent intent = new Intent().setClassName(context, activity);
            if (extra != null) {
                // Each value is put with putExtra(String, String), so the screen reads them with
                // getStringExtra.
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            start(context, intent);
        } else if (bringAppToFront) {
            backToMain(context);
        }
    }

    private static String firstNonEmpty(String first, String second) {
        // ("", "x") gives "x", ("a", "x") gives "a", and two empty values give the second one,
        // which may be null.
        return TextUtils.isEmpty(first) ? second : first;
    }

    // ==================================================
    // Helpers
    // ==================================================

    /**
     * An explicit Intent for a screen named relative to the app package, e.g. "view.LoginActivity".
     */
    private static Intent intent(Context context, String activity) {
        if (context == null) {
            // start() drops it; setClassName(Context, ...) would throw on a null context.
            return new Intent();
        }
        // setClassName(Context, String) takes the component's package from the context, so the
        // runtime package name is used while the class name keeps the fixed APP_PACKAGE prefix.
        return new Intent().setClassName(context, APP_PACKAGE + activity);
    }

    private static void start(Context context, Intent intent) {
        // intent() and start() both accept a null context, so an entry that goes through start()
        // logs a warning instead of throwing.
        if (context == null) {
            // When the intent came from intent() with a null context, it has no component, so the
            // warning shows null.
            Log.w(TAG, "no context to start " + intent.getComponent());
            return;
        }
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK when an activity is started from an Application or Service
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts through the launcher so the caller receives the result; a missing launcher falls back
     * to a plain start.
     */
    private static void launch(Context context, Intent intent, ActivityResultLauncher<Intent> launcher) {
        if (launcher == null) {
            start(context, intent);
            return;
        }
        // The launcher starts from its own registered host, so context is not used and no NEW_TASK
        // flag is added on this path.
        launcher.launch(intent);
    }
}
