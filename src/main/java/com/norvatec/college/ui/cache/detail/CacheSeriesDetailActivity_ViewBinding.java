/*
 * Connects CacheSeriesDetailActivity's fields to its views and routes clicks on the
 * delete-selected and select-all buttons to onViewClicked. The constructor looks up each required
 * view and throws if an id is missing or the view has another type; unbind nulls the fields and
 * detaches both listeners. Call unbind exactly once per binding.
 */
package com.norvatec.college.ui.cache.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

public class CacheSeriesDetailActivity_ViewBinding implements Unbinder {
  private CacheSeriesDetailActivity target;

  /**
   * Button views kept here so unbind can remove the click listeners from the same views.
   */
  private View delSelectBtnView;
  private View selectAllBtnView;

  @UiThread
  public CacheSeriesDetailActivity_ViewBinding(CacheSeriesDetailActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheSeriesDetailActivity_ViewBinding(final CacheSeriesDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBtnsLy = Utils.findRequiredViewAsType(source, R.id.bottom_btns_ly, "field 'mBottomBtnsLy'", RelativeLayout.class);
    // Looked up untyped first so the same view both fills the typed field and receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.del_select_btn, "field 'mDelSelectBtn' and method 'onViewClicked'");
    target.mDelSelectBtn = Utils.castView(view, R.id.del_select_btn, "field 'mDelSelectBtn'", SuTextView.class);
    delSelectBtnView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so rapid taps
    // call onViewClicked once; both buttons call the same handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  public void unbind() {
    CacheSeriesDetailActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mBottomBtnsLy = null;
    target.mDelSelectBtn = null;
    target.mSelectAllBtn = null;

    // Listeners are removed so the views no longer reference a handler that calls into the
    // activity.
    delSelectBtnView.setOnClickListener(null);
    delSelectBtnView = null;
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
  }
}
