/*
 * Lists the cached series and topic packages, and lets the user switch between browsing and a
 * multi-select edit mode for deleting caches. onCreate wires up the toolbar menu, the presenter
 * and the adapter, then asks the presenter to load. The presenter calls back setData, loading,
 * hideLoading and delCacheTip. Selection state lives in the adapter's set of pids. This activity
 * reads and changes that set directly and mirrors its size into the select-all and delete button
 * labels.
 */
package com.norvatec.college.ui.cache.series;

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
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.cache.detail.CacheSeriesDetailActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;

import java.util.List;
import java.util.Set;

/**
 * 系列课程缓存管理
 */
public class CacheSeriesActivity extends BaseActivity implements ICacheSeriesView {

    /**
     * Menu names that menuClick compares to tell which toolbar item was tapped. Any name other
     * than KEY_MENU_COMPLETED is treated as the edit item.
     */
    private static final String KEY_MENU_COMPLETED = "MENU_COMPLETED";
    private static final String KEY_MENU_EDIT = "MENU_EDIT";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_all_btn)
    SuTextView mSelectAllBtn;
    @BindView(R.id.del_select_btn)
    SuTextView mDelSelectBtn;
    @BindView(R.id.bottom_btns_ly)
    RelativeLayout mBottomBtnsLy;

    private CacheSeriesAdapter mCacheSeriesAdapter;
    /**
     * Both menu objects are built once and swapped in and out of the toolbar, so the toolbar holds
     * exactly one of them at a time.
     */
    private Toolbar.Menu mEditMenu;
    private Toolbar.Menu mCompletedMenu;

    private CacheSeriesPresenter mCacheSeriesPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CacheSeriesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_series_list);
        ButterKnife.bind(this);

        mEditMenu = new Toolbar.Menu(KEY_MENU_EDIT, "编辑");
        mCompletedMenu = new Toolbar.Menu(KEY_MENU_COMPLETED, "完成");
        mCompletedMenu.fontColor = 0xFF29AFFF;
        // Only the edit item is shown at first; the list starts in browse mode.
        mToolbar.menuAdd(mEditMenu);
        mToolbar.onMenuClickListener(menu -> menuClick(menu.name));

        mCacheSeriesPresenter = new CacheSeriesPresenter(this);
        bindPresenter(mCacheSeriesPresenter);

        mCacheSeriesAdapter = new CacheSeriesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCacheSeriesAdapter);
        // Row taps go to onPackageClick, which either toggles selection or opens the detail
        // screen, depending on the adapter's edit flag.
        mCacheSeriesAdapter.setOnItemClickListener((view, position) -> onPackageClick(view, position));

        // Loading runs asynchronously. The list fills only when the presenter calls setData.
        mCacheSeriesPresenter.loadData();
    }

    private void menuClick(String menu) {
        // The toolbar is cleared first so that adding the opposite item leaves one menu item, not
        // two.
        mToolbar.menuClear();
        // Leaving edit mode hides the bottom buttons but keeps the selected set and button labels
        // as they are, so entering edit mode again shows the earlier checks.
        if (KEY_MENU_COMPLETED.equals(menu)) {
            mToolbar.menuAdd(mEditMenu);
            mCacheSeriesAdapter.setEdit(false);
            mBottomBtnsLy.setVisibility(View.GONE);
        } else {
            mBottomBtnsLy.setVisibility(View.VISIBLE);
            mToolbar.menuAdd(mCompletedMenu);
            mCacheSeriesAdapter.setEdit(true);
        }
        // A full refresh is needed because every row's checkbox visibility depends on the edit
        // flag.
        mCacheSeriesAdapter.notifyDataSetChanged();
    }

    private void onPackageClick(View view, int position) {
        PackageCache item = mCacheSeriesAdapter.getItem(position);
        // In edit mode a tap toggles the row's pid in the adapter's live set; outside edit mode it
        // opens the detail screen for that pid.
        if (mCacheSeriesAdapter.isEdit()) {
            // 多选模式
            Set<String> selected = mCacheSeriesAdapter.getSelected();
            String pid = item.getPid();
            if (selected.contains(pid)) {
                selected.remove(pid);
            } else {
                selected.add(pid);
            }
            // Compares the set size with the row count. With 3 rows and all 3 pids selected, the
            // label becomes 取消全选. If two rows share a pid, the set can never reach the row count.
            if (selected.size() == mCacheSeriesAdapter.getItemCount()) {
                mSelectAllBtn.setText("取消全选");
            } else {
                mSelectAllBtn.setText("全选");
            }
            // The count is shown inside the label, e.g. two selections give 删除(2).
            mDelSelectBtn.setText("删除(" + selected.size() + ")");
            // Only the tapped row is rebound, since only its checkbox changed.
            mCacheSeriesAdapter.notifyItemChanged(position);
        } else {
            // 打开详情
            CacheSeriesDetailActivity.start(this, item.getPid());
        }
    }

    @Override
    public void setData(List<PackageCache> packageCaches) {
        // A new list may lack earlier pids, so the selection and both labels are reset before the
        // data is swapped in. The edit flag and menu are left as they are.
        mCacheSeriesAdapter.clearAll();
        mSelectAllBtn.setText("全选");
        mDelSelectBtn.setText("删除");
        mCacheSeriesAdapter.setDataCollection(packageCaches);
        mCacheSeriesAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.select_all_btn, R.id.del_select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn:
                // Acts as a toggle: when everything is already selected it clears the selection,
                // otherwise it selects every row's pid and shows the count.
                if (mCacheSeriesAdapter.getSelected().size() == mCacheSeriesAdapter.getItemCount()) {
                    mCacheSeriesAdapter.clearAll();
                    mSelectAllBtn.setText("全选");
                    mDelSelectBtn.setText("删除");
                } else {
                    mCacheSeriesAdapter.selectAll();
                    mSelectAllBtn.setText("取消全选");
                    mDelSelectBtn.setText("删除(" + mCacheSeriesAdapter.getSelected().size() + ")");
                }
                mCacheSeriesAdapter.notifyDataSetChanged();
                break;
            case R.id.del_select_btn:
                // The lambda below captures the adapter's own set, not a copy, so the presenter
                // deletes whatever that set holds when the user confirms.
                Set<String> selected = mCacheSeriesAdapter.getSelected();
                // An empty selection only shows a toast; no dialog or delete call is made.
                if (selected.size() == 0) {
                    Toast.show(this, "尚未选择！");
                    return;
                }
                TipDialog.Builder.newInstance(this)
                        .setMessage("确定删除选中课程的缓存？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v -> mCacheSeriesPresenter.delThemeCaches(selected))
                        .show();
                break;
        }
    }
}
