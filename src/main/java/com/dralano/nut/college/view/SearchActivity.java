/*
 * Search screen that shows saved search history as wrapping tags and switches to a result list
 * once a keyword is searched. A search starts from the keyboard's search action or a tapped tag.
 * performSearch saves the keyword to history and sends it as "title". showSearchResults fills the
 * result list and logs whether anything matched. Emptying the text box reloads history and returns
 * to the tag view. setResultViewsVisible toggles between the history group and the result list,
 * and setTagListVisible turns on a delete mode in which tapping a tag removes it.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.FlexboxAdapter;
import com.dralano.nut.college.adapter.SearchListAdapter;
import com.dralano.nut.college.bean.SearchBean;
import com.dralano.nut.college.databinding.ActivitySearchLayoutBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.startup.UserPrefs;
import app.util.DateUtils;
import app.core.common.util.KeyboardUtils;
import app.college.contract.SearchContract;
import app.college.presenter.SearchPresenter;
import app.navigation.PageNavigator;
import app.stats.UmengStats;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

public class SearchActivity extends BaseActivity<ActivitySearchLayoutBinding, SearchContract.SearchView, SearchPresenter>
        implements SearchContract.SearchView {

    /**
     * Intent extra giving where the search was opened from; its value is reported with each search
     * tracking event.
     */
    public static final String EXTRA_SOURCE_FROM = "sourceFrom";

    public String keyword;
    public FlexboxAdapter tagAdapter;
    public SearchListAdapter searchListAdapter;
    public String sourceFrom;
    /**
     * Set on every resume; result clicks report the time elapsed since then as a formatted
     * duration.
     */
    public long resumeTimeMillis;

    @Override
    public void initView(Bundle savedInstanceState) {
        sourceFrom = getIntent().getStringExtra(EXTRA_SOURCE_FROM);
        initResultList();

        initTagList();
        bindClickEvents();

        // The keyboard is raised at once on the search box so typing can start immediately.
        KeyboardUtils.showSoftInput(mContext, mBinding.searchEditText);
        bindEditorListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchListAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    private void initTagList() {
        // Without an item animator, tag removals and list resets redraw at once with no animation.
        mBinding.flexboxRecyclerView.setItemAnimator(null);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Tags flow left to right, wrap onto new lines and are packed toward the start.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mBinding.flexboxRecyclerView.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new FlexboxAdapter(false);
        ArrayList<String> searchHistoryTags = mPresenter.getSearchHistory();
        tagAdapter.setList(searchHistoryTags);
        mBinding.flexboxRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In delete mode a tap removes that entry from both the stored history and the
            // adapter. Otherwise the tag text becomes the keyword, is put in the box with the
            // cursor at its end, and is searched.
            if (tagAdapter.getShowDelete()) {
                mPresenter.removeSearchHistory(position);
                tagAdapter.removeAt(position);
            } else {
                setResultViewsVisible(false);
                keyword = (String) adapter.getItem(position);
                // This fires afterTextChanged, but the keyword is non-empty, so only the keyword
                // field is updated there.
                mBinding.searchEditText.setText(keyword);
                mBinding.searchEditText.setSelection(keyword.length());
                performSearch();
            }

            // Once the last tag is gone, the history group and the delete-all row are hidden and
            // the result list is shown instead.
            if (tagAdapter.getItemCount() == 0) {
                setResultViewsVisible(false);
                mBinding.deleteAllGroup.setVisibility(View.GONE);
            }
        });
        setResultViewsVisible(!searchHistoryTags.isEmpty());
    }

    private void bindEditorListeners() {
        mBinding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search IME action is consumed; other actions return false and keep their
            // default handling. An empty box shows a toast and sends nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = mBinding.searchEditText.getText().toString();
                if (keyword.isEmpty()) {
                    ToastUtils.showShort(mContext, "请输入搜索内容");
                } else {
                    performSearch();
                    // The keyword is non-empty here, so this switches the screen to the result
                    // list.
                    refreshSearchState();
                }
                return true;
            }

            return false;
        });

        mBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Emptying the box reloads history, so keywords saved by earlier searches appear
                // as tags. It also leaves delete mode and clears old results through
                // refreshSearchState. Non-empty text only updates keyword; searching waits for the
                // action key or a tag tap.
                if (keyword.isEmpty()) {
                    mPresenter.loadHistory();
                    ArrayList<String> history = mPresenter.getSearchHistory();
                    tagAdapter.setShowDelete(false);
                    tagAdapter.setList(history);
                    refreshSearchState();
                }
            }
        });
    }

    private void refreshSearchState() {
        // An empty keyword clears the old results and shows history; any other keyword shows the
        // result list.
        if (keyword.isEmpty()) {
            clearResults();
            setResultViewsVisible(true);
        } else {
            setResultViewsVisible(false);
        }
    }

    @SuppressLint("CheckResult")
    private void bindClickEvents() {
        // Back and the search button both hide the keyboard and close the screen. Each click
        // stream is throttled to one event per second and registered with addSubscription.
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> closeSearch()));
        addSubscription(RxView.clicks(mBinding.searchButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> closeSearch()));
        // The delete icon enters tag delete mode and the finish control leaves it.
        addSubscription(RxView.clicks(mBinding.historyDeleteIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> setTagListVisible(true)));
        addSubscription(RxView.clicks(mBinding.historyFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> setTagListVisible(false)));
        addSubscription(RxView.clicks(mBinding.deleteAllText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (tagAdapter != null) {
                        // Delete-all stores an empty string as the history, empties the tags, and
                        // hides both the history group and the delete-all row.
                        UserPrefs.getInstance().setSearchHistory("");
                        // The cast selects the Collection overload of setList for the null
                        // argument.
                        tagAdapter.setList((Collection<String>) null);
                        setResultViewsVisible(false);
                        mBinding.deleteAllGroup.setVisibility(View.GONE);
                    }
                }));
    }

    private void closeSearch() {
        KeyboardUtils.hideSoftInput(mActivity, mBinding.searchEditText);
        finishActivity();
    }

    private void setTagListVisible(boolean show) {
        // Delete mode shows the delete-all row and hides the delete icon. notifyDataSetChanged
        // redraws every tag so each one picks up the new mode.
        mBinding.deleteAllGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.historyDeleteIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        if (tagAdapter != null) {
            tagAdapter.setShowDelete(show);
            tagAdapter.notifyDataSetChanged();
        }
    }

    private void initResultList() {
        searchListAdapter = new SearchListAdapter();
        mBinding.searchRecyclerView.setAdapter(searchListAdapter);
        searchListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchBean item = searchListAdapter.getItem(position);
                // Type 1 opens the course without a tracking event. Types 2 to 6 each log a page
                // view with a label, the item id and the time since onResume, then open the
                // matching page. Other types are ignored.
                switch (item.getSearch_type()) {
                    case 1:
                        PageNavigator.openCourse(mContext, item.getSearch_id(), false, 0, 0, "", "", "", 0, false);
                        break;
                    case 2:
                    case 3:
                        UmengStats.trackPageView((item.getSearch_type() == 2 ? "专题课" : "体系课") + "_{" + item.getSearch_id() + "}", "搜索", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis));
                        PageNavigator.openSeriesCourse(mContext, item.getSearch_id(), item.getSearch_type(), false, 0, false);
                        break;
                    case 4:
                        UmengStats.trackPageView("讲师详情_{" + item.getSearch_id() + "}", "搜索", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis));
                        PageNavigator.openTeacherDetail(mContext, item.getSearch_id());
                        break;
                    case 5:
                        UmengStats.trackPageView("公开课_{" + item.getSearch_id() + "}", "搜索", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis));
                        // search_status must be a decimal integer string; anything else makes
                        // parseInt throw NumberFormatException.
                        PageNavigator.openPublicCourse(mContext, item.getChannelid(), Integer.parseInt(item.getSearch_status()));
                        break;
                    case 6:
                        UmengStats.trackPageView("线下课_{" + item.getSearch_id() + "}", "搜索", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis));
                        PageNavigator.openOfflineCourse(mContext, item.getSearch_id(), item.getSearch_name());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void performSearch() {
        // Every search is added to history before the request is sent with the keyword under
        // "title".
        mPresenter.saveSearchHistory(keyword);
        HashMap<String, String> param = new HashMap<>(1);
        param.put("title", keyword);
        mPresenter.search(param);
        // The progress shown here is dismissed at the start of showSearchResults.
        showProgress();
    }

    private void clearResults() {
        // Empties the adapter's own data list and hands it back, then removes any empty view so
        // the cleared list shows nothing.
        List<SearchBean> data = searchListAdapter.getData();
        data.clear();
        searchListAdapter.setList(data);
        if (searchListAdapter.hasEmptyView()) {
            searchListAdapter.removeEmptyView();
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void showSearchResults(@Nullable List<? extends SearchBean> searchBeans) {
        dismissProgress();

        // A null result leaves the list as it was but still switches to it. An empty result is
        // tracked as no match and shows the empty layout. A non-empty result removes any earlier
        // empty view before being set. Both tracking calls use the current keyword and sourceFrom.
        if (searchBeans != null) {
            if (searchBeans.size() < 1) {
                UmengStats.trackSearch(keyword, sourceFrom, "无匹配结果");
                searchListAdapter.setList(searchBeans);
                searchListAdapter.setEmptyView(R.layout.item_rv_search_course_empty_layout);
            } else {
                UmengStats.trackSearch(keyword, sourceFrom, "有匹配结果");
                if (searchListAdapter.hasEmptyView()) {
                    searchListAdapter.removeEmptyView();
                }
                searchListAdapter.setList(searchBeans);
            }
        }

        setResultViewsVisible(false);
    }

    private void setResultViewsVisible(boolean historyVisible) {
        // History shows only when requested and at least one tag exists. The result list always
        // takes the opposite state, and the delete-all row is hidden on every switch.
        mBinding.historyGroup.setVisibility(historyVisible && !tagAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.searchRecyclerView.setVisibility(historyVisible ? View.GONE : View.VISIBLE);
        mBinding.deleteAllGroup.setVisibility(View.GONE);
    }
}
