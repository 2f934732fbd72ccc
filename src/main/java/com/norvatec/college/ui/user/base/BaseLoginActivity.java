/*
 * Provides a shared login screen for a phone number plus a one-time code, with presenter callbacks
 * that show dialogs, open other screens and turn a WeChat authorization into an RxJava stream. A
 * subclass calls init with itself and its presenter, which binds the views, attaches the
 * presenter, restores the last phone number and adds text watchers. After that, onClick sends code
 * requests and login to the presenter. Both watchers and onResume apply the same rule to enable
 * the login button: the trimmed phone must pass the phone check and the code field must be
 * non-empty. A shared CaptchaHelper countdown drives the code buttons through a listener that is
 * attached in onResume and removed in onPause.
 */
package com.norvatec.college.ui.user.base;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.config.AppConfig;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.data.bean.UMWechat;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;
import com.norvatec.college.ui.WebViewActivity;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.main.MainActivity;
import com.norvatec.college.ui.user.mod.UserInfoModActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CaptchaHelper;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.norvatec.college.widget.TipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.Locale;
import java.util.Map;

public abstract class BaseLoginActivity extends BaseActivity implements IBaseLoginView {


    @BindView(R.id.phone_edt)
    EditText usernameEdt;
    @BindView(R.id.captcha_msg_btn)
    android.widget.TextView captchaMsgBtn;
    @BindView(R.id.checkcode_edt)
    EditText mPasswordEdt;
    @BindView(R.id.captcha_voice_btn)
    android.widget.TextView captchaVoiceBtn;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.login_agree_checkbox)
    CheckBox mAgreeCheckBox;

    private BaseLoginPresenter mLoginPresenter;
    private CaptchaHelper mCaptchaHelper;

    /**
     * init must run after the subclass sets its content view, because binding looks views up on
     * the activity. It must also run before the first onResume, since it assigns mCaptchaHelper,
     * which onResume dereferences.
     */
    public void init(Activity activity, BaseLoginPresenter loginPresenter) {
        ButterKnife.bind(activity);
        mLoginPresenter = loginPresenter;
        bindPresenter(loginPresenter);

        AccountHelper.getInstance().loadOut();
        String username = AppConfig.getStringExtra(AppConfig.AppKey.lastUsername);
        // The watchers are added before setText, so restoring the saved number already runs them
        // and sets the icon and the enabled state of the code buttons and login button.
        initWatcher();
        usernameEdt.setText(username);
        setEditTextCursorLocationEnd(usernameEdt);
        mCaptchaHelper = CaptchaHelper.getInstance();
    }

    /**
     * Editable is itself a Spannable, so the cast holds; a null text is skipped and the cursor is
     * left where it is.
     */
    public void setEditTextCursorLocationEnd(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null) {
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }

    private void initWatcher() {
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both code buttons are enabled, and the icon switched, only when the trimmed text
                // passes the phone check; the login button also needs a non-empty code field.
                String username = s.toString().trim();
                if (StringUtil.isPhoneNumber(username)) {
                    captchaMsgBtn.setEnabled(true);
                    captchaVoiceBtn.setEnabled(true);
                    usernameEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_tel_enable, 0, 0, 0);
                } else {
                    captchaVoiceBtn.setEnabled(false);
                    captchaMsgBtn.setEnabled(false);
                    usernameEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_tel_unenable, 0, 0, 0);
                }
                mLoginBtn.setEnabled(StringUtil.isPhoneNumber(username) && !TextUtils.isEmpty(mPasswordEdt.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        usernameEdt.addTextChangedListener(usernameWatcher);

        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check is on the untrimmed text, so a code made only of spaces enables the
                // login button, but the click handler trims it and then shows the enter-code
                // toast.
                if (TextUtils.isEmpty(s.toString())) {
                    mPasswordEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_password_unenable, 0, 0,
                            0);
                } else {
                    mPasswordEdt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_password_enable, 0, 0, 0);
                }
                mLoginBtn.setEnabled(StringUtil.isPhoneNumber(usernameEdt.getText().toString().trim()) && !TextUtils.isEmpty(mPasswordEdt.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mPasswordEdt.addTextChangedListener(passwordWatcher);
    }

    /**
     * One handler serves all five clickable views and dispatches by id; every early break leaves
     * the screen unchanged except for a toast.
     */
    @OnClick({R.id.login_agreement_btn, R.id.login_privacy_btn, R.id.login_btn, R.id.captcha_msg_btn, R.id
            .captcha_voice_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.captcha_msg_btn:
            case R.id.captcha_voice_btn:
                String username = usernameEdt.getText().toString().trim();
                if (!StringUtil.isPhoneNumber(username)) {
                    Toast.show(this, "请输入正确的手机号");
                    break;
                }
                // Both code buttons share the phone check above; the voice button asks the
                // presenter for a voice code and the message button for an SMS code.
                if (R.id.captcha_voice_btn == view.getId()) {
                    mLoginPresenter.getCaptcha(username, CaptchaStyle.voice);
                } else {
                    mLoginPresenter.getCaptcha(username, CaptchaStyle.sms);
                }
                break;
            case R.id.login_agreement_btn:
                WebViewActivity.start(this, "file:///android_asset/login_privacy.html", "星辰用户协议");
                break;
            case R.id.login_btn:
                String phone = usernameEdt.getText().toString().trim();
                if (!StringUtil.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                String code = mPasswordEdt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    break;
                }
                // Login is refused until the phone, the code and the agreement checkbox all pass,
                // checked in that order so only the first failure is shown. The phone is saved
                // before the presenter call so that init can restore it next time.
                if (!mAgreeCheckBox.isChecked()) {
                    showToast("请阅读并同意用户协议和隐私政策");
                    break;
                }
                AppConfig.saveStringExtra(AppConfig.AppKey.lastUsername, phone);
                mLoginPresenter.login(phone, code);
                break;
            case R.id.login_privacy_btn:
                WebViewActivity.start(this, "https://h5.app.example/privacy.html", "星辰隐私政策");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no countdown is running, the code buttons are re-enabled and their label reset,
        // because a finish that happened while the listener was removed in onPause never reached
        // captchaListener.
        if (!mCaptchaHelper.isRunning()) {
            captchaVoiceBtn.setEnabled(true);
            captchaMsgBtn.setEnabled(true);
            captchaMsgBtn.setText(R.string.login_captcha_tv);
        }
        // The listener is attached only while the screen is resumed, so countdown ticks do not
        // update a paused screen.
        mCaptchaHelper.setOnCaptchaLister(captchaListener);
        mLoginBtn.setEnabled(StringUtil.isPhoneNumber(usernameEdt.getText().toString().trim()) && !TextUtils.isEmpty(mPasswordEdt.getText().toString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptchaHelper.setOnCaptchaLister(null);
    }

    @Override
    public void showAskCaptcha() {
        // Starting the shared countdown drives captchaListener, which disables both code buttons
        // and shows the seconds left on each tick.
        mCaptchaHelper.startCount();
    }

    @Override
    public void navToMain() {
        App.clearAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Each tick disables both code buttons and formats the count into the resend label; for
     * example, 42 shows 42 in front of the fixed text. Finish re-enables both buttons and restores
     * the default label.
     */
    private CaptchaHelper.OnCaptchaListener captchaListener = new CaptchaHelper.OnCaptchaListener() {
        @Override
        public void onTimeTick(int count) {
            captchaVoiceBtn.setEnabled(false);
            captchaMsgBtn.setEnabled(false);
            captchaMsgBtn.setText(String.format(Locale.getDefault(), "%d秒后重新发送", count));
        }

        @Override
        public void onTimeStart() {

        }

        @Override
        public void onTimeFinish() {
            captchaVoiceBtn.setEnabled(true);
            captchaMsgBtn.setEnabled(true);
            captchaMsgBtn.setText(R.string.login_captcha_tv);
        }
    };

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            AppCompat.showRefreshing(this);
        } else {
            AppCompat.hideRefreshing(this);
        }
    }

    @Override
    public void showError(String message) {
        Toast.show(this, message);
    }

    @Override
    public void showCaptchaError(String message) {
        // The positive action reads the phone field as it is when tapped and asks the presenter
        // for a voice code for that number.
        TipDialog.Builder.newInstance(this)
                .setMessage(message)
                .setPositiveButton("语音验证码", v -> {
                    String username = usernameEdt.getText().toString().trim();
                    mLoginPresenter.getCaptcha(username, CaptchaStyle.voice);
                })
                .setNegativeButton("取消")
                .show();
    }

    @Override
    public Flowable<UMWechat> getWechat() {
        // Wraps the social SDK's callback-based authorization into a Flowable that emits one
        // UMWechat and then completes, or that errors. It fails at once with code 200 when WeChat
        // is not installed.
        return RxUtils.create((FlowableEmitter<UMWechat> emitter) -> {
            final UMShareAPI api = UMShareAPI.get(this);
            if (!api.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                emitter.onError(RxException.create(200, "没有安装微信"));
                return;
            }
            api.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // The five values are copied from the SDK's result map by key, and a key that
                    // is absent gives null.
                    UMWechat wechat = new UMWechat();
                    wechat.setOpenid(data.get("openid"));
                    wechat.setUnionid(data.get("unionid"));
                    wechat.setIconurl(data.get("iconurl"));
                    wechat.setGender(data.get("gender"));
                    wechat.setName(data.get("name"));
                    emitter.onNext(wechat);
                    emitter.onComplete();
                    // The stored WeChat authorization is deleted only after the result has been
                    // passed to the subscriber.
                    api.deleteOauth(BaseLoginActivity.this, SHARE_MEDIA.WEIXIN, null);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    emitter.onError(RxException.create(t));
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    // Cancelling is reported with the same code 200 as the not-installed case, so
                    // only the message tells the two apart.
                    emitter.onError(RxException.create(200, "取消登录"));
                }
            });
        });
    }

    @Override
    public void showNoUser(Long id, String telephone) {
        // For an unknown account, UserInfoModActivity opens with a User carrying only the id and
        // the phone and with the flag true; addMoreInfo opens the same screen with false.
        User user = new User();
        user.setId(id);
        user.setTelephone(telephone);
        UserInfoModActivity.start(this, user, true);
    }

    @Override
    public void showContactError(String message) {
        // The support phone and WeChat values come from online config and are added below the
        // message; the positive button copies only the WeChat value.
        String kfTel = OnlineConfig.getInstance().getString(OnlineConfig.Key.kfTel);
        String kfWechat = OnlineConfig.getInstance().getString(OnlineConfig.Key.kfWechat);
        TipDialog.Builder.newInstance(this)
                .setMessage(message + "\n\n客服电话：" + kfTel + "\n客服微信：" + kfWechat)
                .setNegativeButton("知道了")
                .setPositiveButton("复制微信", copyView -> {
                    DeviceUtils.copy2Clipboard(this, kfWechat);
                    Toast.show(this, "已复制");
                })
                .show();
    }

    @Override
    public void showDialogErrorDevice(String message) {
        TipDialog.Builder.newInstance(this)
                .setMessage(message)
                .setMessageGravity(Gravity.START)
                .setPositiveButton("知道了")
                .show();
    }

    @Override
    public Flowable<Integer> showFlowableDialog(String message, String okShow, String negativeShow) {
        // Turns a dialog into a Flowable of the chosen button, emitting 1 for positive or 2 for
        // negative and then completing. A null negativeShow leaves only the positive button, and
        // touches outside the dialog do not dismiss it.
        return RxUtils.create(emitter -> {
            TipDialog.Builder builder = TipDialog.Builder.newInstance(this)
                    .setMessage(message)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(okShow, positiveView -> {
                        emitter.onNext(1);
                        emitter.onComplete();
                    });
            if (negativeShow != null) {
                builder.setNegativeButton(negativeShow, v -> {
                    emitter.onNext(2);
                    emitter.onComplete();
                });
            }
            builder.show();
        });
    }

    @Override
    public void addMoreInfo(User user) {
        UserInfoModActivity.start(this, user, false);
    }
}
