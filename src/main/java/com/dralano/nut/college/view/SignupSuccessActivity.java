/*
 * Shows the confirmation screen after a course signup. `initView` reads a serialized
 * `SignupSuccessBean` from the launching intent, wires the back and contact buttons, and then
 * fills the course and registrant text. The contact button opens a WeChat mini program page whose
 * path comes from the bean with the course id substituted in. The click handler and the text fill
 * both use the bean field, which is dropped in `onDestroy`.
 */
package com.dralano.nut.college.view;

import android.content.Context;
import android.os.Bundle;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.SignupSuccessBean;
import com.dralano.nut.college.databinding.ActivitySignupSuccessLayoutBinding;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import com.dralano.lib_common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

public class SignupSuccessActivity extends BaseActivity<ActivitySignupSuccessLayoutBinding, LoadView, ViewPresenter<LoadView>> {

    public SignupSuccessBean signupBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup_success_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The bean arrives under the extra key "signupSuccessBean". It is null when that extra is
        // absent, and the later steps check for null.
        signupBean = (SignupSuccessBean) getIntent().getSerializableExtra("signupSuccessBean");
        bindClickActions();
        fillCourseInfo();
    }

    private void bindClickActions() {
        // `throttleFirst` passes the first tap in each one-second window and drops repeats, so a
        // double tap finishes only once.
        addSubscription(RxView.clicks(mBinding.signupSuccessBackIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> finishActivity()));

        addSubscription(RxView.clicks(mBinding.signupSuccessContactTeacherBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    // The course id must be a numeric string, because `parseInt` throws on text
                    // such as "A12". Empty ids and a missing bean are skipped here.
                    if (signupBean == null || StringUtils.isEmpty(signupBean.getCourse_id())) {
                        return;
                    }
                    launchMiniProgram(mContext, Integer.parseInt(signupBean.getCourse_id()));
                }));
    }

    private void setFormLabels() {
        mBinding.signupSuccessUserName.setText(String.format("%s：", getString(R.string.name)));
        mBinding.signupSuccessUserPhone.setText(String.format("%s：", getString(R.string.phone_number)));
        mBinding.signupSuccessUserRegion.setText(String.format("%s：", getString(R.string.location_region)));
        mBinding.signupSuccessUserOrganization.setText(String.format("%s：", getString(R.string.practicing_institutions)));
    }


    private void fillCourseInfo() {
        // Labels are set before the null check, so the form shows its field names even when no
        // bean was passed.
        setFormLabels();
        if (signupBean == null) {
            return;
        }
        mBinding.signupSuccessCourseNameValue.setText(signupBean.getCourse_name());
        mBinding.signupSuccessCourseTimeValue.setText(signupBean.getStart_time());
        mBinding.signupSuccessCoursePlaceValue.setText(signupBean.getAddress());
        mBinding.signupSuccessCourseInstructorValue.setText(signupBean.getInstructor_name());

        mBinding.signupSuccessUserNameEt.setText(signupBean.getMember_name());
        mBinding.signupSuccessUserPhoneEt.setText(signupBean.getMobile());
        // Joins province, city and county with no separator. MessageFormat renders a null argument
        // as the text "null".
        mBinding.signupSuccessUserRegionEt.setText(MessageFormat.format("{0}{1}{2}",
                signupBean.getProvince_name(),
                signupBean.getCity_name(),
                signupBean.getCounty_name()));
        mBinding.signupSuccessUserOrganizationEt.setText(signupBean.getCompany_name());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bean after the base teardown so the activity holds no reference to it.
        signupBean = null;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // 沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarView(R.id.signup_success_immersion_status_bar_view)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public void launchMiniProgram(Context context, int courseId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The bean's path is a MessageFormat pattern. For example, "pages/course?id={0}" with
        // courseId 42 gives "pages/course?id=42". `String.valueOf` keeps a large id such as 1234
        // from being formatted as "1,234". This line reads the `signupBean` field, so the method
        // needs a non-null bean even though the id is passed in.
        req.path = MessageFormat.format(signupBean.getPath(), String.valueOf(courseId));  //拉起小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
