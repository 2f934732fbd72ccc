/*
 * Shows the cached courses of one package as a list, with a header row for the package itself, and
 * lets the user select courses and delete their caches. onCreate reads the package id from the
 * intent, creates the presenter and adapter, and starts loading. The presenter later calls
 * setData, which returns the screen to normal mode and clears any selection. The toolbar's edit
 * and done menus switch the adapter's edit flag and the bottom buttons. Clicks add or remove ids
 * in the adapter's selected set, and confirming delete passes that same set to the presenter.
 */
package com.norvatec.college.ui.cache.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.chat.ppt.LiveRoomPPTActivity;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 系列缓存视频列表
 */
public class CacheSeriesActivity extends BaseActivity implements ICacheThemeView {
    /**
     * Intent extra key for the package id, written by start and read back in onCreate.
     */
    private static final String KEY_PID = "PID";
    /**
     * Menu names that menuClick compares against to decide which mode to enter.
     */
    private static final String KEY_MENU_EDIT = "MENU_EDIT";
    private static final String KEY_MENU_COMPLETED = "MENU_COMPLETED";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.del_select_btn)
    SuTextView mDelSelectBtn;
    @BindView(R.id.bottom_btns_ly)
    RelativeLayout mBottomBtnsLy;
    @BindView(R.id.select_all_btn)
    SuTextView mSelectAllBtn;
    private Toolbar.Menu mEditMenu;
    private Toolbar.Menu mCompletedMenu;

    private CacheThemeAdapter mCacheThemeAdapter;
    private CacheThemePresenter mCacheThemePresenter;


    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_cache_theme);
        ButterKnife.bind(this);
        // Both menus are built once and swapped in and out of the toolbar by menuClick.
        mEditMenu = new Toolbar.Menu(KEY_MENU_EDIT, "编辑");
        mCompletedMenu = new Toolbar.Menu(KEY_MENU_COMPLETED, "完成");
        mCompletedMenu.fontColor = 0xFF29AFFF;
        mToolbar.onMenuClickListener(menu -> menuClick(menu.name))
                .onNavClickToFinish();
        // The id is handed unchanged to the presenter, which uses it to query both the package and
        // its downloaded courses.
        String pid = (String) getExtras().get(KEY_PID);
        mCacheThemePresenter = new CacheThemePresenter(this, pid);
        bindPresenter(mCacheThemePresenter);

        mCacheThemeAdapter = new CacheThemeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCacheThemeAdapter);
        // The position given to the listener counts the header row, so onPackageClick resolves it
        // through the adapter's getItem.
        mCacheThemeAdapter.setOnItemClickListener(this::onPackageClick);
        // Loading is asynchronous, so the list stays empty until the presenter calls setData.
        mCacheThemePresenter.loadData();
    }


    /**
     * Clears the toolbar menu, then adds the opposite menu. Only the done name leaves edit mode,
     * and any other name enters it. setData passes the done name to force normal mode.
     */
    private void menuClick(String menuName) {
        mToolbar.menuClear();
        if (KEY_MENU_COMPLETED.equals(menuName)) {  //完成编辑模式
            mToolbar.menuAdd(mEditMenu);
            mCacheThemeAdapter.setEdit(false);
            mBottomBtnsLy.setVisibility(View.GONE);
        } else {  //点击编辑按钮，开启编辑模式
            mBottomBtnsLy.setVisibility(View.VISIBLE);
            mToolbar.menuAdd(mCompletedMenu);
            mCacheThemeAdapter.setEdit(true);
        }
        mCacheThemeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击列表
     */
    private void onPackageClick(View view, int position) {
        CourseCache courseCache = mCacheThemeAdapter.getItem(position);
        // getItem returns null only for the header at position 0. getPackageCache reads data
        // stored by the finished load, which is what produced the header.
        if (courseCache == null) {  //点击已选头部进入该课程单页
            PackageCache packageCache = mCacheThemePresenter.getPackageCache();
            // Only TYPE_PACKAGE opens the course page as a series, and every other type opens it
            // as a single course.
            boolean isSeries = packageCache.getType() == PackageCache.TYPE_PACKAGE;
            CourseSeriesActivity.start(this, packageCache.getId(), isSeries);
            return;
        }
        //编辑模式
        if (mCacheThemeAdapter.isEdit()) {
            // This is the adapter's own set, so changing it changes what the adapter draws on the
            // next bind.
            Set<Long> selected = mCacheThemeAdapter.getSelected();
            Long courseId = courseCache.getCourseId();
            if (selected.contains(courseId)) {
                selected.remove(courseId);
            } else {
                selected.add(courseId);
            }
            mCacheThemeAdapter.notifyItemChanged(position);
            // The item count includes the header, so minus one is the number of courses. For
            // example, with 5 courses getItemCount is 6, and the label flips when 5 ids are
            // selected.
            if (selected.size() == mCacheThemeAdapter.getItemCount() - 1) {
                mSelectAllBtn.setText("取消全选");
            } else {
                mSelectAllBtn.setText("全选");
            }
            mDelSelectBtn.setText(String.format(Locale.getDefault(), "删除(%d)", selected.size()));
        } else {  //非编辑模式：开启播放
            LiveRoomPPTActivity.start(this, courseCache.getCourseId());
        }
    }

    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, CacheSeriesActivity.class);
        intent.putExtra(KEY_PID, pid);
        context.startActivity(intent);
    }

    @Override
    public void setData(PackageCache packageCache, List<CourseCache> courseCaches) {
        // Forces normal mode and hides the bottom buttons after every load, including the reload
        // that follows a delete.
        menuClick(KEY_MENU_COMPLETED);
        mToolbar.setTitle(packageCache.getTitle());
        mCacheThemeAdapter.setPackageCache(packageCache);
        mCacheThemeAdapter.setDataCollection(courseCaches);
        // Clears the selection so ids of deleted courses don't stay selected after the reload.
        mCacheThemeAdapter.clearAll();
        mSelectAllBtn.setText("全选");
        mDelSelectBtn.setText("删除");
        mCacheThemeAdapter.notifyDataSetChanged();
    }

    @Override
    public void delCacheTip(String text) {
        Toast.show(this, text);
    }

    @Override
    public void loading(String text) {
        AppCompat.showRefreshing(this, text);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @OnClick({R.id.select_all_btn, R.id.del_select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn:
                // Same all-selected test as onPackageClick: the selection count equals the item
                // count minus the header.
                if (mCacheThemeAdapter.getSelected().size() == mCacheThemeAdapter.getItemCount() - 1) {
                    mCacheThemeAdapter.clearAll();
                    mSelectAllBtn.setText("全选");
                    mDelSelectBtn.setText("删除");
                } else {
                    mCacheThemeAdapter.selectAll();
                    mSelectAllBtn.setText("取消全选");
                    mDelSelectBtn.setText("删除(" + mCacheThemeAdapter.getSelected().size() + ")");
                }
                mCacheThemeAdapter.notifyDataSetChanged();
                break;
            case R.id.del_select_btn:
                // The lambda below captures the live set, so the presenter receives whatever is
                // selected when the user confirms.
                Set<Long> selected = mCacheThemeAdapter.getSelected();
                // An empty selection only shows a toast and never opens the confirmation dialog.
                if (selected.size() == 0) {
                    Toast.show(this, "尚未选择！");
                    return;
                }
                TipDialog.Builder.newInstance(this)
                        .setMessage("确定删除选中课程的缓存？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v -> mCacheThemePresenter.delCourseCaches(selected))
                        .show();
                break;
        }
    }
}
