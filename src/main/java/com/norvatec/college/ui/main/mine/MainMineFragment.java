/*
 * Shows the signed-in user's profile page: avatar, name and tags, course and download counts, and
 * whether WeChat is bound to the device. Views are bound when the layout is inflated. A presenter
 * is then created and asked to load, and it reports back through the view methods here. The device
 * id stored as the bound-name view's tag is read again when the bind row is tapped and handed to
 * the presenter. getWechat wraps the share SDK's authorization callbacks in a Flowable that yields
 * one profile or an error.
 */
package com.norvatec.college.ui.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.data.bean.UMWechat;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserDevice;
import com.norvatec.college.ui.WebViewActivity;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.cache.series.CacheSeriesActivity;
import com.norvatec.college.ui.courses.mycourse.MyCourseActivity;
import com.norvatec.college.ui.main.account.MyAccountActivity;
import com.norvatec.college.ui.user.login.LoginActivity;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;

import java.util.Map;

public class MainMineFragment extends BaseFragment implements IMainMineView {
    @BindView(R.id.user_avatar_img)
    ImageView mUserAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_tag_text_view)
    TextView mUserTagTextView;
    @BindView(R.id.course_count_text_view)
    TextView mCourseCountTextView;
    @BindView(R.id.download_count_text_view)
    TextView mDownloadCountTextView;
    @BindView(R.id.bind_wechat_text_view)
    SuTextView bindWechatTextView;

    private MainMinePresenter mPresenter;
    /**
     * Returned by bind and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.bind_wechat_name_text_view)
    TextView mBindWechatNameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Binding happens before the presenter starts loading, so the view fields are already set
        // when any result arrives.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new MainMinePresenter(this);
        bindPresenter(mPresenter);
        mPresenter.loadData();
        return view;
    }

    @Override
    public void setUser(User user) {
        ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(mUserAvatarImg);
        mUserNameTv.setText(user.getRealName());
        setTagsOrHide(mUserTagTextView, user);
    }

    /**
     * Joins tags and title. For example, tags "A,B" with title "C" give "A,B,C", shown as "A | B |
     * C"; a title alone gives "C"; and when both are missing or empty the view is hidden. Commas
     * inside the tags also become separators.
     */
    private void setTagsOrHide(TextView target, User teacher) {
        StringBuilder tagBuilder = new StringBuilder();
        String grade = Optional.fromNullable(teacher.getTitle()).or("");
        String moreTags = Optional.fromNullable(teacher.getTags()).or("");
        if (TextUtils.isEmpty(moreTags))
            tagBuilder.append(grade);
        else {
            tagBuilder.append(moreTags);
            if (!TextUtils.isEmpty(grade)) {
                tagBuilder.append(",");
                tagBuilder.append(grade);
            }
        }
        if (TextUtils.isEmpty(tagBuilder)) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            target.setText(tagBuilder.toString().replace(",", " | "));
        }
    }

    @Override
    public void setData(Long buyCount, Long cacheCount, UserDevice userDevice) {
        mCourseCountTextView.setText(String.valueOf(buyCount));
        mDownloadCountTextView.setText(String.valueOf(cacheCount));
        // The device id is kept as the tag even when WeChat is unbound, because it is the id the
        // bind tap sends.
        if (userDevice == null || userDevice.getWxUnionid() == null) {
            if (userDevice != null)
                mBindWechatNameTextView.setTag(userDevice.getId());
            mBindWechatNameTextView.setText("未绑定");
        } else {
            mBindWechatNameTextView.setTag(userDevice.getId());
            mBindWechatNameTextView.setText(String.format("已绑定【%s】", userDevice.getWxNickname()));
            // Once WeChat is bound, the bind row loses its listener, so further taps no longer
            // reach onViewClicked.
            bindWechatTextView.setOnClickListener(null);
        }
    }

    @Override
    public void setUserDevice(UserDevice userDevice) {
        // Unlike setData, the unbound case here leaves the existing tag unchanged.
        if (userDevice == null || userDevice.getWxUnionid() == null) {
            mBindWechatNameTextView.setText("未绑定");
        } else {
            mBindWechatNameTextView.setTag(userDevice.getId());
            mBindWechatNameTextView.setText(String.format("已绑定【%s】", userDevice.getWxNickname()));
            bindWechatTextView.setOnClickListener(null);
        }
    }

    @Override
    public void setCacheCount(Long count) {
        mDownloadCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void showError(String msg) {
        Toast.show(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so view callbacks must not touch them past
        // this point.
        unbinder.unbind();
    }

    @OnClick({R.id.course_text_view, R.id.download_course_text_view, R.id.bind_wechat_text_view, R.id.account_text_view,
            R.id.exit_text_view, R.id.privacy_text_view, R.id.contact_text_view, R.id.about_text_view})
    public void onViewClicked(View view) {
        // One handler serves all eight rows listed in the annotation, and each case matches one of
        // those ids.
        switch (view.getId()) {
            case R.id.course_text_view:
                MyCourseActivity.start(getContext());
                break;
            case R.id.download_course_text_view:
                CacheSeriesActivity.start(getContext());
                break;
            case R.id.bind_wechat_text_view:
                // Reads back the device id that setData or setUserDevice stored as the tag; it is
                // null if neither has set one.
                Long deviceId = (Long) mBindWechatNameTextView.getTag();
                mPresenter.bindWechat(deviceId);
                break;
            case R.id.account_text_view:
                MyAccountActivity.start(getContext());
                break;
            case R.id.privacy_text_view:
                WebViewActivity.start(getContext(), "https://h5.sample-host.example/privacy.html", "示例应用隐私政策");
                break;
            case R.id.contact_text_view:
                // The support phone and WeChat id are read from the online config at tap time, so
                // the dialog shows the current values.
                String kefuTel = OnlineConfig.getInstance().getString(OnlineConfig.Key.kfTel);
                String kefuWeChat = OnlineConfig.getInstance().getString(OnlineConfig.Key.kfWechat);
                TipDialog.Builder.newInstance(getContext())
                        .setMessage("客服电话：" + kefuTel + "\n\n客服微信：" + kefuWeChat)
                        .setNegativeButton("关闭")
                        .setPositiveButton("复制微信", v -> {
                            DeviceUtils.copy2Clipboard(getContext(), kefuWeChat);
                            Toast.show(getContext(), "已复制");
                        })
                        .show();
                break;
            case R.id.about_text_view:
                WebViewActivity.start(getContext(), "file:///android_asset/about.html", "关于我们");
                break;
            case R.id.exit_text_view:
                TipDialog.Builder.newInstance(getActivity())
                        .setMessage("确认退出当前账号？")
                        .setPositiveButton("确定", v -> {
                            // The account is cleared before the hosting activity finishes and the
                            // login screen opens.
                            AccountHelper.getInstance().loadOut();
                            getActivity().finish();
                            LoginActivity.start(getContext());
                        })
                        .setNegativeButton("取消")
                        .show();
                break;
        }
    }

    @Override
    public Flowable<UMWechat> getWechat() {
        // Each call starts a fresh authorization, and every failure path ends the stream with an
        // RxException instead of completing empty.
        return RxUtils.create(emitter -> {
            // With no host activity the SDK cannot be called, so the stream fails at once with an
            // empty message.
            if (getActivity() == null) {
                emitter.onError(RxException.create(200, ""));
                return;
            }
            UMShareAPI api = UMShareAPI.get(getActivity());
            if (!api.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                emitter.onError(RxException.create(200, "没有安装微信"));
                return;
            }
            api.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    Toast.show(getActivity(), "开始绑定");
                }

                @Override
                public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                    // Copies the returned map into one profile; any key missing from the map
                    // becomes null.
                    UMWechat wechat = new UMWechat();
                    wechat.setOpenid(map.get("openid"));
                    wechat.setUnionid(map.get("unionid"));
                    wechat.setIconurl(map.get("iconurl"));
                    wechat.setGender(map.get("gender"));
                    wechat.setName(map.get("name"));
                    // Emits one item and then completes. The stored authorization is deleted
                    // afterwards, so it is not kept once the profile has been read.
                    emitter.onNext(wechat);
                    emitter.onComplete();
                    api.deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                    emitter.onError(RxException.create(throwable));
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia, int i) {
                    // A cancel is reported as an error, so subscribers handle it the same way as a
                    // failed bind.
                    emitter.onError(RxException.create(200, "取消登录"));
                }
            });
        });
    }
}
