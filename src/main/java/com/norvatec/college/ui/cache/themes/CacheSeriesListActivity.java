/*
 * Shows the cached course packages in a list and lets the user pick some for deletion. onCreate
 * wires up the toolbar, presenter and adapter, then asks the presenter to load. The presenter
 * answers through setData, loading, hideLoading and delCacheTip. The toolbar switches between an
 * edit menu and a completed menu, which flips the adapter's edit flag and shows or hides the
 * bottom buttons. The adapter's set of selected pids is shared state: item clicks, select-all and
 * delete all read or change that same set, and the activity keeps both button labels in step with
 * its size.
 */
package com.norvatec.college.ui.cache.themes;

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
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.cache.theme.CacheSeriesActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;

import java.util.List;
import java.util.Set;

public class CacheSeriesListActivity extends BaseActivity implements ICacheThemesView {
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

    /**
     * Menu names double as keys: menuClick compares the clicked menu's name against these to
     * decide which mode to enter.
     */
    private static final String KEY_MENU_EDIT = "MENU_EDIT";
    private static final String KEY_MENU_COMPLETED = "MENU_COMPLETED";

    /**
     * Only one of these two menus is on the toolbar at a time; menuClick swaps them.
     */
    private Toolbar.Menu mEditMenu, mCompletedMenu;

    private CacheThemesPresenter mCacheThemesPresenter;
    private CacheThemesAdapter mCacheThemesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_series_list);
        // Binding has to come before every use of the view fields below, or they are still null.
        ButterKnife.bind(this);

        mEditMenu = new Toolbar.Menu(KEY_MENU_EDIT, "编辑");
        mCompletedMenu = new Toolbar.Menu(KEY_MENU_COMPLETED, "完成");
        mCompletedMenu.fontColor = 0xFF29AFFF;
        mToolbar.menuAdd(mEditMenu);

        // Menu clicks are routed by name to menuClick, and the navigation button finishes the
        // activity.
        mToolbar.onMenuClickListener(menu -> CacheSeriesListActivity.this.menuClick(menu.name))
                .onNavClickToFinish();

        mCacheThemesPresenter = new CacheThemesPresenter(this);
        bindPresenter(mCacheThemesPresenter);

        mCacheThemesAdapter = new CacheThemesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCacheThemesAdapter);
        mCacheThemesAdapter.setOnItemClickListener(this::onPackageClick);

        // Loading is started last so that setData finds the adapter already attached.
        mCacheThemesPresenter.loadData();
    }

    private void menuClick(String name) {
        // The toolbar is cleared first so that exactly one menu remains after the branch. Any name
        // other than the completed key enters edit mode. Leaving edit mode hides the checkboxes
        // and bottom bar but keeps the selected set, so earlier picks reappear on the next edit.
        mToolbar.menuClear();
        if (KEY_MENU_COMPLETED.equals(name)) {
            mToolbar.menuAdd(mEditMenu);
            mCacheThemesAdapter.setEdit(false);
            mBottomBtnsLy.setVisibility(View.GONE);
        } else {
            mBottomBtnsLy.setVisibility(View.VISIBLE);
            mToolbar.menuAdd(mCompletedMenu);
            mCacheThemesAdapter.setEdit(true);
        }
        // A full refresh is needed because every row's checkbox visibility depends on the edit
        // flag.
        mCacheThemesAdapter.notifyDataSetChanged();
    }

    /**
     * In edit mode a click toggles the item's pid in the adapter's live set; otherwise it opens
     * the series screen for that pid.
     */
    private void onPackageClick(View view, int position) {
        PackageCache item = mCacheThemesAdapter.getItem(position);
        if (mCacheThemesAdapter.isEdit()) {
            Set<String> seleted = mCacheThemesAdapter.getSelected();
            String pid = item.getPid();
            if (seleted.contains(pid)) {
                seleted.remove(pid);
            } else {
                seleted.add(pid);
            }
            // Example: with 3 items, selecting the third raises the size to 3, so the button
            // switches to its cancel label; deselecting one drops the size to 2 and the label
            // returns. This holds only when pids are distinct.
            if (seleted.size() == mCacheThemesAdapter.getItemCount()) {
                mSelectAllBtn.setText("取消全选");
            } else {
                mSelectAllBtn.setText("全选");
            }
            mDelSelectBtn.setText("删除(" + seleted.size() + ")");
            // Only this row changed, so a single-item refresh is enough.
            mCacheThemesAdapter.notifyItemChanged(position);
        } else {
            CacheSeriesActivity.start(this, item.getPid());
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CacheSeriesListActivity.class);
        context.startActivity(intent);
    }

    /**
     * New data invalidates old pids, so the selection is emptied and both labels are reset before
     * the list is redrawn; edit mode itself is left as it was.
     */
    @Override
    public void setData(List<PackageCache> data) {
        mCacheThemesAdapter.clearAll();
        mCacheThemesAdapter.setDataCollection(data);
        mSelectAllBtn.setText("全选");
        mDelSelectBtn.setText("删除");
        mCacheThemesAdapter.notifyDataSetChanged();
    }

    @Override
    public void delCacheTip(String tip) {
        Toast.show(this, tip);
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
                // Works as a toggle: if every item is selected it clears, otherwise it selects
                // all. On an empty list 0 equals 0, so it takes the clearing branch.
                if (mCacheThemesAdapter.getSelected().size() == mCacheThemesAdapter.getItemCount()) {
                    mCacheThemesAdapter.clearAll();
                    mSelectAllBtn.setText("全选");
                    mDelSelectBtn.setText("删除");
                } else {
                    mCacheThemesAdapter.selectAll();
                    mSelectAllBtn.setText("取消全选");
                    mDelSelectBtn.setText("删除(" + mCacheThemesAdapter.getSelected().size() + ")");
                }
                mCacheThemesAdapter.notifyDataSetChanged();
                break;
            case R.id.del_select_btn:
                // The presenter receives this same set instance when the user confirms.
                Set<String> selected = mCacheThemesAdapter.getSelected();
                // An empty selection stops here with a toast and no dialog.
                if (selected.size() == 0) {
                    Toast.show(this, "尚未选择！");
                    return;
                }
                TipDialog.Builder.newInstance(this)
                        .setMessage("确定删除选中课程的缓存？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v -> {
                            mCacheThemesPresenter.delThemeCaches(selected);
                        })
                        .show();
                break;
        }
    }
}
