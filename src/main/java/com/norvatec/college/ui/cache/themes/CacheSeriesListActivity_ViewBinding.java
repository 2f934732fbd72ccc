/*
 * Finds the activity's annotated views in the layout, assigns them to its fields and attaches
 * click handlers to the select-all and delete buttons, both routed to onViewClicked. The two
 * button views are kept so that unbind can detach their listeners. unbind can run once; it clears
 * the target's fields and listeners.
 */
package com.norvatec.college.ui.cache.themes;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

public class CacheSeriesListActivity_ViewBinding implements Unbinder {
  private CacheSeriesListActivity target;

  private View selectAllBtnView;

  private View delSelectBtnView;

  @UiThread
  public CacheSeriesListActivity_ViewBinding(CacheSeriesListActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheSeriesListActivity_ViewBinding(final CacheSeriesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent, so a layout missing any of
    // these views fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.del_select_btn, "field 'mDelSelectBtn' and method 'onViewClicked'");
    target.mDelSelectBtn = Utils.castView(view, R.id.del_select_btn, "field 'mDelSelectBtn'", SuTextView.class);
    delSelectBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, which keeps a
    // rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomBtnsLy = Utils.findRequiredViewAsType(source, R.id.bottom_btns_ly, "field 'mBottomBtnsLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all_btn, "field 'mSelectAllBtn' and method 'onViewClicked'");
    target.mSelectAllBtn = Utils.castView(view, R.id.select_all_btn, "field 'mSelectAllBtn'", SuTextView.class);
    selectAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheSeriesListActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mDelSelectBtn = null;
    target.mBottomBtnsLy = null;
    target.mSelectAllBtn = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    delSelectBtnView.setOnClickListener(null);
    delSelectBtnView = null;
  }
}
