/*
 * A screen listing the cached courses of one package or theme, identified by a string pid passed
 * in the intent. onCreate binds the views, builds the toolbar's edit and done menus, creates the
 * presenter for that pid, attaches the adapter and then loads. The presenter's setData call resets
 * the screen to non-edit mode with an empty selection. In edit mode, tapping course rows toggles
 * course ids in the adapter's shared selected set, and the bottom buttons select or clear all rows
 * or delete the selection after confirmation. Tapping the header row opens the package or theme
 * page.
 */
package com.norvatec.college.ui.cache.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CacheSeriesDetailActivity extends BaseActivity implements ICacheSeriesDetailView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_btns_ly)
    RelativeLayout mBottomBtnsLy;
    @BindView(R.id.del_select_btn)
    SuTextView mDelSelectBtn;
    @BindView(R.id.select_all_btn)
    SuTextView mSelectAllBtn;

    /**
     * start stores the String pid under this key, and onCreate reads it back with a cast.
     */
    private static final String KEY_PID = "PID";
    /**
     * Menu names are compared in menuClick. Only the done name leaves edit mode; any other name
     * enters it.
     */
    private static final String KEY_MENU_EDIT = "MENU_EDIT";
    private static final String KEY_MENU_COMPLETED = "MENU_COMPLETED";
    private CacheSeriesDetailPresenter mCacheSeriesDetailPresenter;
    private CacheSeriesDetailAdapter mCacheSeriesAdapter;
    private Toolbar.Menu mEditMenu, mCompletedMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_theme);
        ButterKnife.bind(this);
        mEditMenu = new Toolbar.Menu(KEY_MENU_EDIT, "编辑");
        mCompletedMenu = new Toolbar.Menu(KEY_MENU_COMPLETED, "完成");
        // The done menu is drawn in a fixed color of its own.
        mCompletedMenu.fontColor = 0xFF29AFFF;
        mToolbar.onMenuClickListener(menu -> {
            menuClick(menu.name);
        });

        String pid = (String) getExtras().get(KEY_PID);
        bindPresenter(mCacheSeriesDetailPresenter = new CacheSeriesDetailPresenter(this, pid));

        mCacheSeriesAdapter = new CacheSeriesDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCacheSeriesAdapter);
        mCacheSeriesAdapter.setOnItemClickListener((view, i) -> {
            onPackageClick(view, i);
        });
        // Loading comes last because the presenter's setData callback writes into the toolbar and
        // the adapter, and both are ready by this point.
        mCacheSeriesDetailPresenter.loadData();
    }

    /**
     * The toolbar shows one menu at a time: after done it shows edit, and after edit it shows done
     * plus the bottom buttons. notifyDataSetChanged makes each course row rebind so that its
     * checkbox appears or hides.
     */
    private void menuClick(String name) {
        mToolbar.menuClear();
        if (KEY_MENU_COMPLETED.equals(name)) {
            mToolbar.menuAdd(mEditMenu);
            mCacheSeriesAdapter.setEdit(false);
            mBottomBtnsLy.setVisibility(View.GONE);
        } else {
            mBottomBtnsLy.setVisibility(View.VISIBLE);
            mToolbar.menuAdd(mCompletedMenu);
            mCacheSeriesAdapter.setEdit(true);
        }
        mCacheSeriesAdapter.notifyDataSetChanged();
    }

    private void onPackageClick(View view, int position) {
        CourseCache mCourseCache = mCacheSeriesAdapter.getItem(position);
        // A null item is the package header at position 0. Tapping it opens the series page
        // whether or not edit mode is on.
        if (mCourseCache == null) {
            PackageCache packageCache = mCacheSeriesDetailPresenter.getPackageCache();

            CourseSeriesActivity.start(this, packageCache.getId(), packageCache.getType() == PackageCache.TYPE_PACKAGE);
            return;
        }
        // In edit mode a tap toggles the course id in the adapter's live selected set. That set is
        // the same object the delete button later reads.
        if (mCacheSeriesAdapter.isEdit()) {
            Set<Long> selected = mCacheSeriesAdapter.getSelected();
            Long courseId = mCourseCache.getCourseId();
            if (selected.contains(courseId)) {
                selected.remove(courseId);
            } else {
                selected.add(courseId);
            }
            mCacheSeriesAdapter.notifyItemChanged(position);
            // Subtracting 1 excludes the header row from the item count. For example, a header
            // plus 4 courses gives a count of 5, so the button switches to its cancel label once 4
            // ids are selected.
            if (selected.size() == (mCacheSeriesAdapter.getItemCount() - 1)) {
                mSelectAllBtn.setText("取消全选");
            } else {
                mSelectAllBtn.setText("全选");
            }
            mDelSelectBtn.setText(String.format(Locale.getDefault(), "删除(%d)", selected.size()));
        } else {
            // Outside edit mode, a tap plays the cached course, with true passed as the second
            // argument.
            CoursePlayActivity.start(this, mCourseCache.getCourseId(), true);
        }
    }

    public static void start(Context context, String theme) {
        Intent starter = new Intent(context, CacheSeriesDetailActivity.class);
        starter.putExtra(KEY_PID, theme);
        context.startActivity(starter);
    }

    @Override
    public void delCacheTip(String msg) {
        Toast.show(this, msg);
    }

    @Override
    public void loading(String msg) {
        AppCompat.showRefreshing(this, msg);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void setData(PackageCache packageCache, List<CourseCache> data) {
        // Forcing the done state here leaves edit mode and hides the bottom buttons on every load,
        // including the reload that follows a delete.
        menuClick(KEY_MENU_COMPLETED);
        mToolbar.setTitle(packageCache.getTitle());
        mCacheSeriesAdapter.setPackageCache(packageCache);
        mCacheSeriesAdapter.setDataCollection(data);
        // The selection is cleared after the new data is set, so ids of deleted courses do not
        // stay selected.
        mCacheSeriesAdapter.clearAll();
        mSelectAllBtn.setText("全选");
        mDelSelectBtn.setText("删除");
        mCacheSeriesAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.del_select_btn, R.id.select_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_select_btn:
                Set<Long> selected = mCacheSeriesAdapter.getSelected();
                // With nothing selected, a toast is shown and no dialog opens.
                if (selected.size() == 0) {
                    Toast.show(this, "尚未选择！");
                    break;
                }
                TipDialog.Builder.newInstance(this)
                        .setMessage("确定删除选中课程的缓存？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v -> {
                            // This passes the adapter's own selected set. It stays unchanged until
                            // the reload's setData clears it.
                            mCacheSeriesDetailPresenter.delCourseCaches(selected);
                        })
                        .show();
                break;
            case R.id.select_all_btn:
                // This uses the same header-excluding comparison as a row tap: if every course is
                // selected it clears them all, otherwise it selects them all and shows the count.
                if (mCacheSeriesAdapter.getSelected().size() == (mCacheSeriesAdapter.getItemCount() - 1)) {
                    mCacheSeriesAdapter.clearAll();
                    mSelectAllBtn.setText("全选");
                    mDelSelectBtn.setText("删除");
                } else {
                    mCacheSeriesAdapter.selectAll();
                    mSelectAllBtn.setText("取消全选");
                    mDelSelectBtn.setText(String.format("删除(%d)", mCacheSeriesAdapter.getSelected().size()));
                }
                mCacheSeriesAdapter.notifyDataSetChanged();
                break;
        }
    }
}
