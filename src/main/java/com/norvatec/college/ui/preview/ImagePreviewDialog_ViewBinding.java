/*
 * Attaches ImagePreviewDialog's pager and button fields and its click handler to the inflated
 * layout, and detaches them again. The constructor looks up each required view by id, casts it to
 * the field type and sends clicks on both buttons to onViewClicked. unbind clears the fields and
 * listeners and works only once.
 */
package com.norvatec.college.ui.preview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class ImagePreviewDialog_ViewBinding implements Unbinder {

    private ImagePreviewDialog target;

    /**
     * Both clicked views are kept so unbind can remove the listeners it set.
     */
    private View view2131296721;
    private View view2131296341;

    public ImagePreviewDialog_ViewBinding(final ImagePreviewDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.photo_preview_viewpager,
                "field 'mViewpager'", ImagePreviewViewPager.class);
        View view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
        target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", TextView.class);
        view2131296721 = view;
        // DebouncingOnClickListener ignores a click that comes before the main thread re-enables
        // clicks, limiting double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onViewClicked'");
        target.mDelBtn = Utils.castView(view1, R.id.del_btn, "field 'mDelBtn'", TextView.class);
        view2131296341 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePreviewDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.mViewpager = null;
        target.mSaveBtn = null;
        target.mDelBtn = null;

        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
