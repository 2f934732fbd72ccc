/*
 * Shows the signed-in user's avatar, name and tag line, plus counts of purchased and cached
 * courses, and reloads them on pull-down. UCenterPresenter drives it through IUCenterView: setUser
 * comes first, then either setData or showError, and both of those end the refresh animation.
 * ButterKnife fills the view fields in onCreateView and clears them in onDestroyView, so they may
 * only be touched between those calls. Tapping a count opens the matching list screen, while the
 * exit button asks for confirmation, signs out and returns to login.
 */
package com.norvatec.college.ui.ucenter;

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
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.cache.themes.CacheSeriesListActivity;
import com.norvatec.college.ui.base.SampleHeader;
import com.norvatec.college.ui.courses.mycourse.MyCourseActivity;
import com.norvatec.college.ui.user.login.LoginActivity;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;

public class UCenterFragment extends BaseFragment implements IUCenterView {


    @BindView(R.id.user_avatar_img)
    ImageView mUserAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;

    @BindView(R.id.user_tag_text_view)
    TextView mUserTagTextView;
    @BindView(R.id.course_count_text_view)
    SuTextView mCourseCountTextView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.cache_count_text_view)
    SuTextView mCacheCountTextView;

    private UCenterPresenter mPresenter;
    /**
     * Handle returned by ButterKnife.bind; unbinding it nulls the bound view fields and detaches
     * the click listeners.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ucenter, container, false);
        // Binding must come before the presenter or refresh layout are used, because the @BindView
        // fields stay null until then.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new UCenterPresenter(this);
        bindPresenter(mPresenter);
        mPullRefreshLayout.setPullEdges(PullRefreshLayout.PullEdges.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        // Each pull-down reruns the whole load, reading the account and both counts again.
        mPullRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData());
        // Called after the listener is attached, so a refresh it starts reaches loadData without
        // the user pulling.
        mPullRefreshLayout.callRefresh();
        return view;
    }

    @Override
    public void setUser(User user) {
        // The real name doubles as the placeholder argument for the circular avatar.
        ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(mUserAvatarImg);
        mUserNameTv.setText(user.getRealName());
        setTagsOrHide(mUserTagTextView, user);
    }

    /**
     * Joins tags and title with a comma, then shows every comma as " | ", so commas already inside
     * the tags string also become separators. Example: tags "A,B" and title "T" give "A,B,T",
     * shown as "A | B | T"; empty tags with title "T" give "T"; when both are null or empty the
     * view is hidden.
     */
    private void setTagsOrHide(TextView textView, User user) {
        StringBuilder tagBuilder = new StringBuilder();
        // Null fields become empty strings, so the checks below only need to test for emptiness.
        final String title = Optional.fromNullable(user.getTitle()).or("");
        final String tag = Optional.fromNullable(user.getTags()).or("");
        if (TextUtils.isEmpty(tag)) {
            tagBuilder.append(title);
        } else {
            tagBuilder.append(tag);
            if (!TextUtils.isEmpty(title)) {
                tagBuilder.append(",");
                tagBuilder.append(title);
            }
        }
        if (TextUtils.isEmpty(tagBuilder)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tagBuilder.toString().replace(",", " | "));
        }

    }

    @Override
    public void setData(Long courseBuyCount, Long courseCacheCount) {
        // Ends the pull-refresh indicator before filling in the counts; showError does the same,
        // so a failed load does not leave it spinning.
        mPullRefreshLayout.onFinishFreshAndLoad();
        mCourseCountTextView.setText(String.valueOf(courseBuyCount));
        mCacheCountTextView.setText(String.valueOf(courseCacheCount));
    }


    @Override
    public void showError(String msg) {
        mPullRefreshLayout.onFinishFreshAndLoad();
        Toast.show(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind a second time throws IllegalStateException from the binding.
        unbinder.unbind();
    }


    @OnClick({R.id.exit_btn, R.id.course_count_text_view, R.id.cache_count_text_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_btn:
                // Only the dialog's positive button signs out: it clears the account, finishes the
                // hosting activity, then starts the login screen.
                TipDialog.Builder.newInstance(getActivity())
                        .setMessage("确认退出当前账号？")
                        .setPositiveButton("确定", dialog -> {
                            AccountHelper.getInstance().loadOut();
                            getActivity().finish();
                            LoginActivity.start(getContext());
                        })
                        .setNegativeButton("取消")
                        .show();
                break;
            case R.id.course_count_text_view:
                MyCourseActivity.start(getContext());
                break;
            case R.id.cache_count_text_view:
                CacheSeriesListActivity.start(getContext());
                break;
        }
    }
}
