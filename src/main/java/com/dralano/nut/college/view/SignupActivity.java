/*
 * Sign-up form for a course or page chosen by the "page_id" and "page_type" extras. initView marks
 * the required fields, prefills name and phone from UserPrefs, then loads address options and the
 * sign-up details through the presenter. showSignupResult shows the course details, past sign-ups
 * and notice. Choosing an address through the picker or tapping a history entry fills the
 * province, city and county fields, which showSelectedAddress turns into the region text. The pay
 * button checks that the details have loaded and every field is filled, then opens order
 * confirmation with the form values.
 */
package com.dralano.nut.college.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SignupHistoryAdapter;
import com.dralano.nut.college.bean.SignupBean;
import com.dralano.nut.college.bean.SignupHistory;
import com.dralano.nut.college.bean.UserOptionsBean;
import com.dralano.nut.college.databinding.ActivitySignupLayoutBinding;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.SignupContract;
import app.college.presenter.AddressPresenter;
import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.core.common.util.KeyboardUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.startup.UserPrefs;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

public class SignupActivity extends BaseActivity<ActivitySignupLayoutBinding, SignupContract.SignupView, AddressPresenter> implements SignupContract.SignupView {
    /**
     * Set by showAddressOptions once the presenter has loaded them; until then chooseAddress does
     * nothing.
     */
    public List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> addressOptions;
    /**
     * The region is kept in these three fields, not read back from the region input; they are what
     * the pay button passes on.
     */
    public String province, city, county;
    /**
     * Stays null until showSignupResult runs, and the pay button ignores taps until then.
     */
    public SignupBean signupBean;
    public String
            pageId,
            pageType;
    public static final String REQUIRED_MARK = "*";
    public SignupHistoryAdapter historyAdapter;

    @Override
    public void showSignupResult(SignupBean signUp) {
        dismissProgress();
        mBinding.scrollView.setVisibility(View.VISIBLE);
        mBinding.payButton.setVisibility(View.VISIBLE);
        // Storing the bean is what allows the pay button to proceed.
        this.signupBean = signUp;
        // The discount price is placed into the button text through MessageFormat's {0} slot.
        mBinding.payButton.setText(MessageFormat.format("支付 ¥{0}", signUp.getDiscount_price()));
        mBinding.courseNameValue.setText(signUp.getCourse_name());
        mBinding.courseTimeValue.setText(signUp.getStart_time());
        mBinding.coursePlaceValue.setText(signUp.getAddress());
        mBinding.courseInstructorValue.setText(signUp.getInstructor_name());
        List<SignupHistory> signup_history_list = signUp.getSignup_history_list();
        mBinding.historyGroup.setVisibility(ListUtil.isEmpty(signup_history_list) ? View.GONE : View.VISIBLE);
        // An empty history list is passed as null, and the history group is hidden, so no stale
        // rows remain.
        historyAdapter.setList(ListUtil.isEmpty(signup_history_list) ? null : signup_history_list);
        mBinding.noticeTitle.setText(signUp.getSignup_notice_title());
        // The notice is rendered as HTML in the given text color and a size of 12.
        mBinding.noticeText.setHtmlText(signUp.getSignup_notice(), false, ContextCompat.getColor(mContext, R.color.color_73000000), 12.0F);
    }

    @Override
    public void showSelectedAddress(UserOptionsBean.ChildrenBean province, UserOptionsBean.ChildrenBean city, UserOptionsBean.ChildrenBean county) {
        LogUtils.debug(TAG, "selectAddressOptionsSuccess");
        // The three labels are kept only as plain text; province and city must be non-empty for
        // showSelectedAddress to show them, and a city without counties has an empty county.
        this.province = province.getLabel();
        this.city = city.getLabel();
        this.county = county.getLabel();
        showSelectedAddress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageId = getIntent().getStringExtra("page_id");
        pageType = getIntent().getStringExtra("page_type");
        bindLabels();
        // The company starts empty; fillForm also renders the region, which is blank here because
        // no address has been chosen yet.
        fillForm(UserPrefs.getInstance().getRealName(), UserPrefs.getInstance().getTel(), "");
        bindClickListeners();
        initHistoryList();
        showProgress();
        // Both requests start after one showProgress; only the sign-up result or error dismisses
        // it.
        mPresenter.loadAddressOptions();
        mPresenter.signUp(pageId, pageType);
    }

    private void initHistoryList() {
        historyAdapter = new SignupHistoryAdapter();
        mBinding.historyRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A history tap overwrites the three region fields and then refills the form from that
            // entry.
            SignupHistory historyItem = historyAdapter.getItem(position);
            // The history address replaces the current one; it shows if province and city are
            // non-empty, otherwise the region field is cleared.
            this.province = historyItem.getProvince_name();
            this.city = historyItem.getCity_name();
            this.county = historyItem.getCounty_name();
            // The phone number is passed as "" so the current phone input is kept; a name or
            // company that is empty in the entry also leaves that input as it is.
            fillForm(historyItem.getMember_name(), "", historyItem.getCompany_name());
        });
    }

    private void bindClickListeners() {

        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(a -> finishActivity()));
        addSubscription(RxView.clicks(mBinding.userRegionInput).throttleFirst(1, TimeUnit.SECONDS).subscribe(a -> chooseAddress()));
        addSubscription(RxView.clicks(mBinding.payButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Taps before the sign-up details have loaded are ignored without a message.
            if (signupBean == null) {
                return;
            }
            // A failed check has already shown a toast, so nothing more is done here.
            if (!validateForm()) {
                return;
            }
            String name = mBinding.userNameInput.getText().toString();
            String phone = mBinding.userPhoneInput.getText().toString();
            String org = mBinding.userOrganizationInput.getText().toString();
            // The region comes from the stored fields, not from the region input text.
            PageNavigator.openConfirmOrderWithDetails(mContext, pageId, pageType, name, phone, province, city, county, org);
        }));
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar
                .with(this)
                .statusBarView(R.id.sign_up_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showSignupError(int errerCode, String throwMsg) {
        dismissProgress();
        showFailToast(errerCode, throwMsg);
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void showAddressOptions(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> addressOptions) {
        // The list is only stored; the picker is not opened until the region field is tapped.
        this.addressOptions = addressOptions;
    }

    private boolean validateForm() {
        // An empty text means the form passed; any empty field sets one shared message.
        String text = "";
        // Every field whose label carries the required mark is checked here.
        if (ListUtil.isEmpty(mBinding.userNameInput.getText().toString())
                || ListUtil.isEmpty(mBinding.userPhoneInput.getText().toString())
                || ListUtil.isEmpty(mBinding.userRegionInput.getText().toString())
                || ListUtil.isEmpty(mBinding.userOrganizationInput.getText().toString())
        ) {
            text = "请先完善您的报名信息";
        }
        // All four inputs must be non-empty; only emptiness is checked, not the format of the
        // phone number.
        if (text.isEmpty()) {
            return true;
        }
        ToastUtils.showShort(mContext, text);
        return false;
    }

    /**
     * 点击选择地址
     */
    private void chooseAddress() {
        // Returns without feedback when the address options are not loaded yet or are empty.
        if (ListUtil.isEmpty(addressOptions)) {
            return;
        }
        KeyboardUtils.hideKeyboard(mActivity);
        // The keyboard is hidden first so it does not cover the picker; the choice arrives in
        // showSelectedAddress(province, city, county).
        mPresenter.showAddressPicker(getString(R.string.location_region), addressOptions);
    }

    private void bindLabels() {
        mBinding.userNameLabel.setText(buildRequiredLabel(R.string.name));
        mBinding.userPhoneLabel.setText(buildRequiredLabel(R.string.phone_number));
        mBinding.userRegionLabel.setText(buildRequiredLabel(R.string.location_region));
        mBinding.userOrganizationLabel.setText(buildRequiredLabel(R.string.practicing_institutions));
    }

    /**
     * Builds a label with the required mark in front of the resource text, with the red color set
     * through foregroundColor right after the mark is appended.
     */
    private SpannableStringBuilder buildRequiredLabel(@StringRes int labelRes) {
        return SpanBuilder.with("")
                .append(REQUIRED_MARK)
                .foregroundColor(getResources().getColor(R.color.color_FF0000))
                .append(getString(labelRes))
                .build();
    }

    private void fillForm(String name, String tel, String company) {
        // Each text input is overwritten only by a non-empty value, so text already typed survives
        // a call with empty arguments.
        if (!ListUtil.isEmpty(name)) {
            mBinding.userNameInput.setText(name);
        }
        if (!ListUtil.isEmpty(tel)) {
            mBinding.userPhoneInput.setText(tel);
        }
        // The region is always redrawn from the stored fields, whatever the arguments are.
        showSelectedAddress();
        if (!ListUtil.isEmpty(company)) {
            mBinding.userOrganizationInput.setText(company);
        }
    }

    private void showSelectedAddress() {
        if (!ListUtil.isEmpty(province) && !ListUtil.isEmpty(city)) {
            // Parts are joined with no separator, for example province "A", city "B", county "C"
            // gives "ABC", and a city without counties gives "AB".
            mBinding.userRegionInput.setText(MessageFormat.format("{0}{1}{2}", province, city, ListUtil.isEmpty(county) ? "" : county));
        } else {
            // With either province or city missing, the region input is cleared, so validateForm
            // will refuse the form.
            mBinding.userRegionInput.setText("");
        }
    }
}
