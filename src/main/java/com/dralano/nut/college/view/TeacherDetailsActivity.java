/*
 * Shows an instructor's profile with tabs for online and offline courses. initView reads
 * instructor_id from the intent, requests details through the presenter, wires throttled button
 * clicks and registers for network changes. onInstructorLoaded stores the result, and
 * bindInstructorDetails fills the header, builds the course tabs and hooks up the title fade on
 * the app bar. instructorInfo stays null until a load succeeds. That null state blocks sharing and
 * lets a network change retry the request. onDestroy unregisters the observer that initView
 * registered.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.ViewStatePageAdapter;
import com.dralano.nut.college.bean.InstructorInfoBean;
import com.dralano.nut.college.databinding.ActivityTeacherDetailsLayoutBinding;
import com.dralano.nut.college.util.network.NetType;
import com.dralano.nut.college.util.network.annotation.NetWork;
import com.dralano.nut.college.view.fragment.OfflineCourseFragment;
import com.dralano.nut.college.view.fragment.OnlineCourseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.glide.ImageLoader;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.college.tag.TagAdapter;
import app.college.contract.InstructorContract;
import app.college.presenter.InstructorInfoPresenter;
import app.share.WeChatShare;
import app.navigation.PageNavigator;
import app.network.EventBus;

/**
 * 讲师详情页面
 **/
public class TeacherDetailsActivity extends BaseActivity<ActivityTeacherDetailsLayoutBinding, InstructorContract.InstructorView, InstructorInfoPresenter> implements InstructorContract.InstructorView {

    /**
     * Holds the two course fragments in tab order; they match tabTitles by index, and the list is
     * nulled in onDestroy.
     */
    public List<Fragment> fragments = new ArrayList<>(2);
    public String[] tabTitles = new String[]{"线上课", "线下课"};

    public int instructorId;
    public boolean dataLoaded = false;
    /**
     * Null until the presenter delivers a non-null result; share clicks and network retries both
     * check it.
     */
    public InstructorInfoBean instructorInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_details_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent as the request's instructor_id.
        instructorId = getIntent().getIntExtra("instructor_id", 0);
        requestInstructorDetails();
        bindClickListeners();
        // Paired with unregisterObserver in onDestroy.
        EventBus.getInstance().registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tabTitles = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        EventBus.getInstance().unregisterObserver(this);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar
                .with(this)
                .statusBarView(R.id.teacher_details_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    private void setupTabsAndAppBar() {
        if (!fragments.isEmpty()) {
            return;
        }
        fragments.add(OnlineCourseFragment.newInstance(instructorId));
        fragments.add(OfflineCourseFragment.newInstance(instructorId));
        ViewStatePageAdapter adapter = new ViewStatePageAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(adapter);
        // The limit equals the fragment count (2), so both tab pages stay created while switching.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setCurrentItem(0);
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles);
        mBinding.tabLayout.onPageSelected(0);
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title fades in as the header collapses past the name. Alpha is 0 while fully
                // expanded and 1 once fully collapsed or scrolled beyond the name's bottom.
                // Between the name's top and bottom it is offset divided by bottom. For example,
                // with the name at top 20 and bottom 80, offset 40 gives 40/80 = 0.5, and offset
                // 10 leaves alpha at 0.
                int offset = Math.abs(verticalOffset);
                float fraction = 0f;
                if (offset != 0) {
                    if (Math.abs(offset) < appBarLayout.getTotalScrollRange()) {
                        if (offset > mBinding.titleText.getTop()) {
                            int nameBottom = mBinding.titleText.getBottom();
                            if (offset > nameBottom) {
                                fraction = 1f;
                            } else {
                                fraction = (float) offset / nameBottom;
                            }
                        }
                    } else {
                        fraction = 1f;
                    }
                }
                mBinding.nameText.setAlpha(fraction);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // Each button reacts only to its first click in any one-second window, so rapid taps do
        // not open several popups or screens.
        addSubscription(RxView.clicks(mBinding.secondIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    // Sharing does nothing until details have loaded, because the poster image
                    // comes from them.
                    if (instructorInfo != null) {
                        WeChatShare.showImageSharePopup(mContext, instructorInfo.getShare_poster_image());
                    }
                }));
        addSubscription(RxView.clicks(mBinding.backIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> finish()));
        addSubscription(RxView.clicks(mBinding.firstIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> PageNavigator.openSearch(mContext, "讲师详情")));
        addSubscription(RxView.clicks(mBinding.followButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The intro is toggled first, then the label is compared with the expand
                    // string. If it showed expand, it switches to collapse with an up arrow;
                    // otherwise it switches back to expand with a down arrow.
                    mBinding.introText.toggle();
                    if (Objects.equals(
                            getResources().getString(R.string.expand),
                            mBinding.followButton.getText().toString())) {
                        setExpandButton(R.string.collapse, R.drawable.blue_arrow_up_icon);
                    } else {
                        setExpandButton(R.string.expand, R.drawable.blue_arrow_down_icon);
                    }
                }));
    }

    @NetWork(netType = NetType.AUTO)
    public void onNetworkChanged(NetType netType) {
        // WIFI falls through to the mobile cases, so every connected type re-requests when no
        // details have loaded yet, which retries a load that failed while offline.
        switch (netType) {
            case WIFI:
                LogUtils.info(TAG, "wifi");
            case CMNET:
            case CMWAP:
                LogUtils.info(TAG, "4G");
                if (instructorInfo == null) {
                    requestInstructorDetails();
                }
                break;
            case NONE:
                LogUtils.info(TAG, "无网络");
                break;
        }
    }

    @Override
    public InstructorInfoPresenter createPresenter() {
        return new InstructorInfoPresenter();
    }

    @Override
    public void showInstructorInfo(InstructorInfoBean instructor) {
        LogUtils.info(TAG, "讲师详情接口调用成功");
        // A null result is ignored and instructorInfo stays null, so a later network change can
        // still retry.
        if (instructor == null) return;
        this.instructorInfo = instructor;
        bindInstructorDetails();
    }

    private void bindInstructorDetails() {
        mBinding.appBarLayout.setVisibility(View.VISIBLE);
        setupTabsAndAppBar();
        mBinding.nameText.setText(ListUtil.isEmptyText(instructorInfo.getName())
                ? "" : instructorInfo.getName());
        // The title starts transparent; the offset listener added in setupTabsAndAppBar raises its
        // alpha as the header collapses.
        mBinding.nameText.setAlpha(0);
        if (ListUtil.isEmptyText(instructorInfo.getImage_url())) {
            mBinding.coverImage.setVisibility(View.GONE);
        } else {
            mBinding.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholderAndError(instructorInfo.getImage_url(), mBinding.coverImage,
                    R.drawable.default_avatar_image,
                    R.drawable.default_avatar_image);
        }
        mBinding.titleText.setText(ListUtil.isEmptyText(instructorInfo.getName())
                ? "" : instructorInfo.getName());
        if (ListUtil.isEmptyText(instructorInfo.getOccupation())) {
            mBinding.tagLayout.setVisibility(View.GONE);
        } else {
            mBinding.tagLayout.setVisibility(View.VISIBLE);
            // Full-width commas are converted to ASCII commas before splitting, so "a，b,c" yields
            // three tags; an empty occupation hides the tag layout instead.
            ArrayList<String> occupations = new ArrayList<>(Arrays.asList(instructorInfo.getOccupation().replace("，", ",").split(",")));
            TagAdapter tagAdapter = new TagAdapter(mContext, occupations, TagAdapter.STYLE_WHITE_ON_DARK);
            mBinding.tagLayout.setAdapter(tagAdapter);
        }
        String info = instructorInfo.getInfo();
        mBinding.introText.setExpandableText(ListUtil.isEmptyText(info) ? "" : info);
        // An empty or missing intro hides both the text and its expand button, and every bind
        // resets the button to the expand state.
        mBinding.introText.setVisibility(ListUtil.isEmptyText(info) ? View.GONE : View.VISIBLE);
        mBinding.followButton.setVisibility(ListUtil.isEmptyText(info) ? View.GONE : View.VISIBLE);
        setExpandButton(R.string.expand, R.drawable.blue_arrow_down_icon);
    }


    /**
     * Label and drawable are set together, so the click handler's text comparison stays in step
     * with the arrow shown.
     */
    private void setExpandButton(int textId, int resId) {
        mBinding.followButton.setText(getResources().getString(textId));
        mBinding.followButton.getHelper()
                .setIconNormalRight(ResourcesCompat.getDrawable(getResources(), resId, mContext.getTheme()));
    }


    private void requestInstructorDetails() {
        // Progress is shown before the request, and the request map carries only instructor_id, as
        // a string.
        showProgress();
        HashMap<String, String> map = new HashMap<>(1);
        map.put("instructor_id", String.valueOf(instructorId));
        mPresenter.loadInstructorInfo(map);
    }
}
