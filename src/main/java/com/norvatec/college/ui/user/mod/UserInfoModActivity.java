/*
 * Edits a user's real name and gender, either for a new account or an existing one, as chosen by
 * the IS_ADD extra. The gender menu and commit both change the User passed in the start extras
 * directly. commit checks the fields and hands the object to UserInfoModPresenter. The presenter
 * then calls this view's loading, error and navigation methods.
 */
package com.norvatec.college.ui.user.mod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.main.MainActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.widget.MenuDialog;
import com.norvatec.college.widget.Toolbar;

public class UserInfoModActivity extends BaseActivity implements IUserInfoModView {
    /**
     * 传入的User对象
     */
    private static final String KEY_USER_INFO = "USER_INFO";
    private static final String KEY_IS_ADD = "IS_ADD";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.realname_text_view)
    EditText mRealnameTextView;
    @BindView(R.id.sex_text_view)
    TextView mSexTextView;

    private UserInfoModPresenter mUserInfoModPresenter;
    private MenuDialog mDialog;
    /**
     * Must be supplied through start; showGender and commit call methods on it directly.
     */
    private User mUser;
    private boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_mod);
        ButterKnife.bind(this);
        final Extras extras = getExtras();
        // Defaults to true when the extra is absent, so a missing flag is treated as adding an
        // account.
        isAdd = extras.get(KEY_IS_ADD, true);
        mUser = extras.get(KEY_USER_INFO);

        mUserInfoModPresenter = new UserInfoModPresenter(this, AccountRepository.create());
        bindPresenter(mUserInfoModPresenter);
        setUser(mUser);
    }

    /**
     * Fills the name field, left blank for a null name, and shows the gender label that the
     * presenter maps from the code.
     */
    public void setUser(User user) {
        mRealnameTextView.setText(Optional.fromNullable(user.getRealName()).or(""));
        mSexTextView.setText(mUserInfoModPresenter.getSex(user.getGender()));
    }

    public static void start(Context context, User user, boolean isAdd) {
        final Intent starter = new Intent(context, UserInfoModActivity.class);
        starter.putExtra(KEY_IS_ADD, isAdd);
        starter.putExtra(KEY_USER_INFO, user);
        context.startActivity(starter);
    }

    @OnClick(R.id.sex_text_view)
    public void showGender() {
        // The menu is built on the first tap and reused on later ones.
        if (mDialog == null) {
            mDialog = MenuDialog.Builder.newInstance(this)
                    .setCanceledOnTouchOutside(true)
                    .setItems(new String[]{"男", "女"})
                    .setOnItemClickListenter((dialog, which) -> {
                        // Index 0 maps to gender 0 and any other index to 1, matching the labels
                        // in getSex.
                        mUser.setGender(which == 0 ? 0 : 1);
                        mSexTextView.setText(mUserInfoModPresenter.getSex(mUser.getGender()));
                    })
                    .create();
        }
        mDialog.show();
    }

    @OnClick(R.id.commit_btn)
    public void commit() {
        String realName = mRealnameTextView.getText().toString().trim();
        // The name is trimmed first, so one made only of spaces is rejected. Gender must also be
        // set, either on the incoming user or through the menu.
        if (StringUtil.isEmpty(realName)) {
            Toast.show(this, "请填写真实姓名");
            return;
        }
        if (mUser.getGender() == null) {
            Toast.show(this, "请选择性别");
            return;
        }
        // The trimmed name is written into mUser only after both checks pass, so a failed check
        // leaves the name unchanged.
        mUser.setRealName(realName);
        mUserInfoModPresenter.commit(isAdd, mUser);
    }

    @Override
    public void showLoading(String msg) {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showError(String message) {
        Toast.show(this, message);
    }

    @Override
    public void navToMain() {
        // Called by the presenter after a successful save to leave for MainActivity.
        App.clearAllActivity();
        MainActivity.start(this);
    }
}
