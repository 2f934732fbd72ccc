/*
 * Collects a phone number to bind to the identity passed in the launching intent (openid,
 * nickname, unionid, head image URL), then hands both to the verification-code screen. A text
 * watcher keeps the field in "XXX XXXX XXXX" form and enables the get-code button only while the
 * digits pass PhoneUtils.isValid. The tips area shows a customer-service phone and WeChat id, read
 * from UserPrefs or fetched from the server and cached there. The back image and the phone-login
 * link both close the screen.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.databinding.ActivityBindPhoneLayoutBinding;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.college.contract.CoursePlaceholderContract;
import app.college.presenter.CourseInfoPresenter;
import app.navigation.PageNavigator;
import app.core.college.feature.helper.SpanBuilder;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.startup.UserPrefs;
import app.main.feature.core.download.DownloadManager;
import app.core.common.util.KeyboardUtils;
import app.core.common.util.ListUtil;
import app.core.utils.PhoneUtils;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneLayoutBinding,
        CoursePlaceholderContract.CoursePlaceholderView, CourseInfoPresenter> implements CoursePlaceholderContract.CoursePlaceholderView {

    // 游标位置
    public int cursorPosition = 0;
    // 空格
    public final String space = " ";
    /**
     * getStringExtra replaces these empty defaults with null for any absent extra; all four are
     * forwarded unchanged to the verification screen.
     */
    public String openid = "";
    public String nickname = "";
    public String unionId = "";
    public String headImgUrl = "";

    /**
     * Customer-service contact shown in the tips area, taken from UserPrefs when cached.
     */
    public String phone;
    public String wechat;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            openid = intent.getStringExtra("openid");
            nickname = intent.getStringExtra("nickname");
            unionId = intent.getStringExtra("unionid");
            headImgUrl = intent.getStringExtra("headImgUrl");
        }
        // When no phone is cached, loadContactInfo fetches it and writes it back to UserPrefs, so
        // later opens skip the request.
        phone = UserPrefs.getInstance().getCustomerServiceTel();
        wechat = UserPrefs.getInstance().getCustomerServiceWechat();

        // 联系信息
        if (ListUtil.isEmpty(phone)) {
            loadContactInfo();
        } else {
            showContactInfo(phone, wechat);
        }

        bindClickListeners();
        addPhoneTextWatcher();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Pads the dedicated status-bar view instead of fitting system windows, and requests dark
        // status-bar icons.
        ImmersionBar.with(this)
                .statusBarView(R.id.bind_phone_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void addPhoneTextWatcher() {
        // The watcher enforces spaces at indexes 3 and 8 only, with none trailing. Any edit that
        // breaks this is undone by rewriting the whole text, which runs onTextChanged again on the
        // formatted text. cursorPosition carries the computed cursor from the outer pass into that
        // nested pass.
        mBinding.phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String currentText = s.toString();
                boolean rightFormat = true;
                //判断手机号码格式是否规范，true为是
                for (int i = 0; i < currentText.length(); i++) {
                    String c = currentText.substring(i, i + 1);
                    boolean isSpace = space.equals(c);
                    // A space is required at index 3 and 8 and forbidden anywhere else: "1234"
                    // fails at index 3, while "138 1234 5678" passes.
                    if ((i == 3 || i == 8) && !isSpace || (isSpace && (i != 3 && i != 8))) {
                        rightFormat = false;
                        break;
                    }
                    // A trailing space also fails. Deleting the digit after a separator, as in
                    // "123 4" to "123 ", therefore triggers a reformat that drops the space.
                    if (i == (currentText.length() - 1) && isSpace) {
                        rightFormat = false;
                        break;
                    }
                }

                //输入手机号
                if (!rightFormat) {
                    // Rebuilds from digits only; the separators are re-inserted just before
                    // setText.
                    StringBuilder stringBuilder = new StringBuilder(currentText.replaceAll(space, ""));
                    //输入
                    if (count == 1) {
                        // Single-character insert puts the cursor after the new digit, plus one if
                        // the digit landed where a separator belongs. Typing "4" after "123" gives
                        // start 3, so 3 + 1 + 1 = 5, just past "123 4".
                        cursorPosition = start;
                        if (start == 3 || start == 8) {
                            cursorPosition += 1;
                        }
                        cursorPosition += 1;
                    }
                    // For a multi-character insert the cursor goes after the last inserted digit.
                    else if (count > 1) {
                        // Counts the digits up to the end of the inserted text, then adds one per
                        // separator before them. Pasting "13812345678" into an empty field gives
                        // 11 digits, so 11 + 1 + 1 = 13, the end of "138 1234 5678".
                        int digits = currentText.substring(0, start + count).replaceAll(space, "").length();
                        cursorPosition = digits + (digits > 3 ? 1 : 0) + (digits > 7 ? 1 : 0);
                    }
                    //删除
                    else if (before == 1) {
                        // Backspace over a separator also removes the digit before it. Deleting
                        // the space in "123 4567" leaves "1234567"; deleting index 2 gives
                        // "124567", shown as "124 567" with the cursor at 2.
                        cursorPosition = start;
                        if (start == 3) {
                            stringBuilder.delete(start - 1, start);
                            cursorPosition -= 1;
                        } else if (start == 8) {
                            // With the separator at 8 removed, the builder holds no spaces, so the
                            // digit before that separator sits at start - 2.
                            stringBuilder.delete(start - 2, start - 1);
                            cursorPosition -= 1;
                        }

                        //末尾为空格时，光标多退1步
                        if (space.equals(currentText.substring(currentText.length() - 1))) {
                            // Deleting the digit after a separator leaves a trailing space that
                            // the rebuild drops. "123 4" losing "4" at start 4 becomes "123" with
                            // the cursor at 3.
                            cursorPosition = start - 1;
                        }
                    }

                    // Inserting at 3 first shifts the later digits, so index 8 already counts that
                    // space: "13812345678" becomes "138 12345678", then "138 1234 5678".
                    if (stringBuilder.length() > 3) {
                        stringBuilder.insert(3, space);
                    }
                    if (stringBuilder.length() > 8) {
                        stringBuilder.insert(8, space);
                    }
                    // setText replaces everything, so the nested call sees before as the old
                    // length and count as the new one. That sends it to the selection step below.
                    mBinding.phoneNumEdit.setText(stringBuilder.toString());
                    // The nested pass has already placed the cursor.
                    return;
                }

                //一次输入或删除多个字符时设置光标位置
                if (before > 1 || count > 1) {
                    // setSelection past the end of the text would throw IndexOutOfBoundsException,
                    // so an out-of-range cursor is skipped.
                    if (mBinding.phoneNumEdit.getText().toString().length() < cursorPosition) {
                        return;
                    }
                    mBinding.phoneNumEdit.setSelection(cursorPosition);
                    cursorPosition = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after both the outer and the nested pass. Validity is judged on the digits
                // with spaces stripped.
                mBinding.getCodeButton.setEnabled(PhoneUtils.isValid(getPhoneNumber()));
            }
        });
    }

    /**
     * throttleFirst drops further taps within one second of the first, so a double tap cannot
     * navigate twice.
     */
    private void bindClickListeners() {
        // 返回
        addSubscription(
                RxView.clicks(mBinding.backImage)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(obj -> finishActivity())
        );

        // 获取验证码
        addSubscription(
                RxView.clicks(mBinding.getCodeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
                    // Validity is checked again at tap time. On failure the user gets a toast, and
                    // the keyboard opens on the field.
                    if (PhoneUtils.isValid(getPhoneNumber())) {
                        PageNavigator.openGetVerificationCode(mContext, getPhoneNumber(), 1, true, openid, nickname, unionId, headImgUrl);
                    } else {
                        ToastUtils.showShort(mContext, "请输入正确的手机号");
                        KeyboardUtils.showKeyboard(mContext, mBinding.phoneNumEdit);
                    }
                })
        );

        // The phone-login link also just closes this screen.
        addSubscription(
                RxView.clicks(mBinding.phoneLoginText)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(obj -> finishActivity())
        );
    }

    /**
     * 拉联系信息
     */
    private void loadContactInfo() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The endpoint s/common/text is queried with t=kf. The reply supplies tel, weixin and
        // worktime.
        paramsMap.put("t", "kf");

        ApiRequest request = new ApiRequest("s/common/text")
                .setParams(paramsMap);
        HttpManager.send(request).enqueue(new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onFailure(int code, String message) {
                showFailToast(code, message);
            }

            @Override
            public void onSuccess(CommonAgreementTextBean response) {
                // All three values are cached so the next initView finds a phone and skips the
                // request. Worktime is stored but not shown here.
                UserPrefs.getInstance().setCustomerServiceTel(response.getTel());
                UserPrefs.getInstance().setCustomerServiceWechat(response.getWeixin());
                UserPrefs.getInstance().setCustomerServiceWorkTime(response.getWorktime());

                showContactInfo(response.getTel(), response.getWeixin());
            }
        });
    }

    @Override
    public CourseInfoPresenter createPresenter() {
        return new CourseInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    /**
     * Returns the field text with every space removed, e.g. "138 1234 5678" becomes "13812345678".
     * An empty field yields "".
     */
    public String getPhoneNumber() {
        String phoneNumber = mBinding.phoneNumEdit.getText().toString();
        if (phoneNumber.isEmpty()) {
            return "";
        }
        return phoneNumber.replace(" ", "");
    }

    // 联系信息
    private void showContactInfo(final String phoneNumber, final String wechatNumber) {
        Spannable tipsPhoneSpannableString = SpanBuilder
                .of("联系电话：")
                .append(phoneNumber)
                .color(ContextCompat.getColor(mContext, R.color.color_0E85F2))
                .bold()
                .clickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Tapping the phone span dials the number through
                        // DownloadManager.callPhone.
                        DownloadManager.callPhone(mContext, phoneNumber);
                    }
                })
                .build();
        mBinding.tipsPhoneText.setText(tipsPhoneSpannableString);
        // A TextView only forwards taps to a ClickableSpan when LinkMovementMethod is set.
        mBinding.tipsPhoneText.setMovementMethod(LinkMovementMethod.getInstance());

        Spannable tipsWechatSpannableString = SpanBuilder
                .of("微信号：")
                .append(wechatNumber)
                .color(ContextCompat.getColor(mContext, R.color.color_0E85F2))
                .bold()
                .clickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Tapping the WeChat span copies the id through
                        // DownloadManager.copyWechat.
                        DownloadManager.copyWechat(mContext, wechatNumber);
                    }
                })
                .build();
        mBinding.tipsWechatText.setText(tipsWechatSpannableString);
        mBinding.tipsWechatText.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
