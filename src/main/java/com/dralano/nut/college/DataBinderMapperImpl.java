/*
 * Maps a layout resource id to the data-binding class for that layout, so the data-binding runtime
 * can create a binding for an inflated view. Only the single-root getDataBinder does real work: a
 * switch over R.layout constants constructs the matching BindingImpl with the given component and
 * root view. It returns null for any other id. The multi-root lookup, the tag-to-layout lookup and
 * the BR-id-to-name conversion return null, 0 and null for every input.
 */
package com.dralano.nut.college;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralano.nut.college.databinding.ActivityAboutUsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityTeacherDetailsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityCacheCourseLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityCachingCourseLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityCourseDetailsLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentCoursePackageDetailsLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentCoursePackageListLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityBindPhoneLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityEditUserInfoLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityGetVerificationCodeLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityLoginLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityMainBindingImpl;
import com.dralano.nut.college.databinding.ActivitySingleClassDetailsBindingImpl;
import com.dralano.nut.college.databinding.FragmentPolyvPlayerLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentSingleCourseDetailsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivitySettingsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityRecommendManagementLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityAccountCancellationLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityWebviewLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityUserInfoFillingLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivitySelectTitleLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityFollowAreasLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentCourseListLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentCourseVpLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentHomeLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentMemberLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentMineLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentSingleCourseCommentsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityCommentReportLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityHotAndNewCourseListLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivitySearchLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityMessageLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityConfirmOrderLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityPaySuccessLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityCouponsBindingImpl;
import com.dralano.nut.college.databinding.FragmentCouponLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityAvailableRangeBindingImpl;
import com.dralano.nut.college.databinding.ActivityPayCourseLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityLearningRecordLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityAccountBalanceLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentCourseListVpBindingImpl;
import com.dralano.nut.college.databinding.FragmentCourseDetailsVpBindingImpl;
import com.dralano.nut.college.databinding.ActivitySignupSuccessLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivitySignupLayoutBindingImpl;
import com.dralano.nut.college.databinding.FragmentLiveCourseListLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityOpenCourseProductDetailsLayoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityOfflineCourseDetailsLyoutBindingImpl;
import com.dralano.nut.college.databinding.ActivityMemberBuyBindingImpl;
import com.dralano.nut.college.databinding.ActivitySelectCourseBindingImpl;
import com.dralano.nut.college.databinding.ActivitySelectCourseConfirmBindingImpl;
import com.dralano.nut.college.databinding.ActivityMemberExclusiveCourseBindingImpl;
import com.dralano.nut.college.databinding.ActivityPreviousPlaybackBindingImpl;
import com.dralano.nut.college.databinding.ActivityOpenCoursePlaybackDetailsBindingImpl;
import com.dralano.nut.college.databinding.ActivityOrderRecordBindingImpl;

/**
 * 数据绑定编译器生成的映射(按生成代码的样式手写):布局 id -> Binding 实现类。
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Called with the root view of an inflated layout; a null result means this mapper has no
     * binding for that layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, which the R.layout fields of this app module
        // are. Duplicate ids would not compile, so case order has no meaning, and a case can be
        // moved or added without affecting the others.
        switch (layoutId) {
            // Each case returns, so nothing falls through; every call builds a new binding object,
            // and no earlier binding is reused.
            case R.layout.activity_teacher_details_layout:
                return new ActivityTeacherDetailsLayoutBindingImpl(component, view);
            // Class names follow the layout file name in PascalCase plus BindingImpl:
            // activity_cache_course_layout becomes ActivityCacheCourseLayoutBindingImpl.
            case R.layout.activity_cache_course_layout:
                return new ActivityCacheCourseLayoutBindingImpl(component, view);
            case R.layout.activity_caching_course_layout:
                return new ActivityCachingCourseLayoutBindingImpl(component, view);
            case R.layout.activity_course_details_layout:
                return new ActivityCourseDetailsLayoutBindingImpl(component, view);
            // Fragment layouts map the same way as activity layouts; the fragment_ prefix only
            // turns into the Fragment prefix of the class name.
            case R.layout.fragment_course_package_details_layout:
                return new FragmentCoursePackageDetailsLayoutBindingImpl(component, view);
            case R.layout.fragment_course_package_list_layout:
                return new FragmentCoursePackageListLayoutBindingImpl(component, view);
            // A layout whose name ends in _layout keeps Layout in its class name, as in
            // ActivityEditUserInfoLayoutBindingImpl.
            case R.layout.activity_edit_user_info_layout:
                return new ActivityEditUserInfoLayoutBindingImpl(component, view);
            case R.layout.activity_get_verification_code_layout:
                return new ActivityGetVerificationCodeLayoutBindingImpl(component, view);
            case R.layout.activity_settings_layout:
                return new ActivitySettingsLayoutBindingImpl(component, view);
            case R.layout.activity_recommend_management_layout:
                return new ActivityRecommendManagementLayoutBindingImpl(component, view);
            case R.layout.activity_account_cancellation_layout:
                return new ActivityAccountCancellationLayoutBindingImpl(component, view);
            case R.layout.activity_bind_phone_layout:
                return new ActivityBindPhoneLayoutBindingImpl(component, view);
            case R.layout.activity_login_layout:
                return new ActivityLoginLayoutBindingImpl(component, view);
            // A name without the _layout suffix gets no Layout added: activity_main maps to
            // ActivityMainBindingImpl.
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_single_class_details:
                return new ActivitySingleClassDetailsBindingImpl(component, view);
            case R.layout.fragment_polyv_player_layout:
                return new FragmentPolyvPlayerLayoutBindingImpl(component, view);
            case R.layout.fragment_single_course_details_layout:
                return new FragmentSingleCourseDetailsLayoutBindingImpl(component, view);
            // fragment_course_list_layout and fragment_course_vp_layout are different resources,
            // and each id selects only its own class.
            case R.layout.fragment_course_list_layout:
                return new FragmentCourseListLayoutBindingImpl(component, view);
            case R.layout.fragment_course_vp_layout:
                return new FragmentCourseVpLayoutBindingImpl(component, view);
            case R.layout.fragment_home_layout:
                return new FragmentHomeLayoutBindingImpl(component, view);
            case R.layout.fragment_member_layout:
                return new FragmentMemberLayoutBindingImpl(component, view);
            case R.layout.fragment_mine_layout:
                return new FragmentMineLayoutBindingImpl(component, view);
            // The switch does not follow the import order: about_us is imported first but matched
            // here, and either order can change freely.
            case R.layout.activity_about_us_layout:
                return new ActivityAboutUsLayoutBindingImpl(component, view);
            case R.layout.activity_webview_layout:
                return new ActivityWebviewLayoutBindingImpl(component, view);
            case R.layout.activity_user_info_filling_layout:
                return new ActivityUserInfoFillingLayoutBindingImpl(component, view);
            case R.layout.activity_select_title_layout:
                return new ActivitySelectTitleLayoutBindingImpl(component, view);
            case R.layout.activity_follow_areas_layout:
                return new ActivityFollowAreasLayoutBindingImpl(component, view);
            // Every case passes the same two arguments unchanged; only the layout id decides which
            // class is built.
            case R.layout.fragment_single_course_comments_layout:
                return new FragmentSingleCourseCommentsLayoutBindingImpl(component, view);
            case R.layout.activity_comment_report_layout:
                return new ActivityCommentReportLayoutBindingImpl(component, view);
            case R.layout.activity_hot_and_new_course_list_layout:
                return new ActivityHotAndNewCourseListLayoutBindingImpl(component, view);
            case R.layout.activity_search_layout:
                return new ActivitySearchLayoutBindingImpl(component, view);
            case R.layout.activity_message_layout:
                return new ActivityMessageLayoutBindingImpl(component, view);
            case R.layout.activity_confirm_order_layout:
                return new ActivityConfirmOrderLayoutBindingImpl(component, view);
            case R.layout.activity_pay_success_layout:
                return new ActivityPaySuccessLayoutBindingImpl(component, view);
            // activity_coupons and fragment_coupon_layout are separate layouts with separate ids
            // and classes; similar names never share a case.
            case R.layout.activity_coupons:
                return new ActivityCouponsBindingImpl(component, view);
            case R.layout.fragment_coupon_layout:
                return new FragmentCouponLayoutBindingImpl(component, view);
            case R.layout.activity_available_range:
                return new ActivityAvailableRangeBindingImpl(component, view);
            case R.layout.activity_pay_course_layout:
                return new ActivityPayCourseLayoutBindingImpl(component, view);
            case R.layout.activity_learning_record_layout:
                return new ActivityLearningRecordLayoutBindingImpl(component, view);
            case R.layout.activity_account_balance_layout:
                return new ActivityAccountBalanceLayoutBindingImpl(component, view);
            // fragment_course_list_vp differs from fragment_course_list_layout only by its suffix;
            // they are distinct resources, each with its own case.
            case R.layout.fragment_course_list_vp:
                return new FragmentCourseListVpBindingImpl(component, view);
            case R.layout.fragment_course_details_vp:
                return new FragmentCourseDetailsVpBindingImpl(component, view);
            case R.layout.activity_signup_success_layout:
                return new ActivitySignupSuccessLayoutBindingImpl(component, view);
            case R.layout.activity_signup_layout:
                return new ActivitySignupLayoutBindingImpl(component, view);
            // Matching compares int values only; no layout names or strings are looked up at
            // runtime.
            case R.layout.fragment_live_course_list_layout:
                return new FragmentLiveCourseListLayoutBindingImpl(component, view);
            case R.layout.activity_open_course_product_details_layout:
                return new ActivityOpenCourseProductDetailsLayoutBindingImpl(component, view);
            // The name is written lyout in both the resource and the class name; renaming only one
            // of them makes this case fail to compile.
            case R.layout.activity_offline_course_details_lyout:
                return new ActivityOfflineCourseDetailsLyoutBindingImpl(component, view);
            case R.layout.activity_member_buy:
                return new ActivityMemberBuyBindingImpl(component, view);
            case R.layout.activity_select_course:
                return new ActivitySelectCourseBindingImpl(component, view);
            // activity_select_course and activity_select_course_confirm are separate cases; a
            // shared prefix does not matter, because matching is on ids, not names.
            case R.layout.activity_select_course_confirm:
                return new ActivitySelectCourseConfirmBindingImpl(component, view);
            case R.layout.activity_member_exclusive_course:
                return new ActivityMemberExclusiveCourseBindingImpl(component, view);
            case R.layout.activity_previous_playback:
                return new ActivityPreviousPlaybackBindingImpl(component, view);
            case R.layout.activity_open_course_playback_details:
                return new ActivityOpenCoursePlaybackDetailsBindingImpl(component, view);
            // The last listed layout; any other data-binding layout needs its own case and
            // BindingImpl import here, or getDataBinder returns null for it.
            case R.layout.activity_order_record:
                return new ActivityOrderRecordBindingImpl(component, view);
        }
        // Reached for any id without a case, including 0 and ids of layouts not listed above.
        return null;
    }

    /**
     * The lookup for a binding over several root views returns null for every id, so no binding is
     * produced this way for any of these layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is never a valid resource id, so no tag resolves to a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every BR id, so no id is turned into a property name.
        return null;
    }
}
