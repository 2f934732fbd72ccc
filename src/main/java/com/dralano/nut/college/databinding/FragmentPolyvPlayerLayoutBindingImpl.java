/*
 * Binds the player fragment layout. A static table gives the 23 views with ids slots 1 to 23, the
 * two-argument constructor has mapBindings fill a 24-slot array from the inflated root, and the
 * three-argument constructor casts each slot to its widget class and passes it to
 * FragmentPolyvPlayerLayoutBinding in parameter order. Slot 0 becomes rootLayout. No variables are
 * bound, so mDirtyFlags only records a pending pass, which invalidateAll sets and executeBindings
 * clears.
 */
package com.dralano.nut.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.R;

public class FragmentPolyvPlayerLayoutBindingImpl extends FragmentPolyvPlayerLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root. The highest slot, 23, sets the
        // array size of 24 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.single_class_details_video_view_layout, 1);
        sViewsWithIds.put(R.id.single_class_details_video_player, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.logo_layout, 4);
        sViewsWithIds.put(R.id.polyv_player_light_view, 5);
        sViewsWithIds.put(R.id.polyv_player_volume_view, 6);
        sViewsWithIds.put(R.id.polyv_player_progress_view, 7);
        sViewsWithIds.put(R.id.polyv_player_touch_speed_layout, 8);
        sViewsWithIds.put(R.id.polyv_marquee_view, 9);
        sViewsWithIds.put(R.id.polyv_player_media_controller, 10);
        sViewsWithIds.put(R.id.polyv_auxiliary_video_view, 11);
        sViewsWithIds.put(R.id.auxiliary_loading_progress, 12);
        sViewsWithIds.put(R.id.polyv_player_auxiliary_view, 13);
        sViewsWithIds.put(R.id.count_down_layout, 14);
        sViewsWithIds.put(R.id.count_down, 15);
        sViewsWithIds.put(R.id.skip_count_down_line, 16);
        sViewsWithIds.put(R.id.skip_count_down, 17);
        sViewsWithIds.put(R.id.polyv_player_first_start_view, 18);
        sViewsWithIds.put(R.id.flow_play_layout, 19);
        sViewsWithIds.put(R.id.flow_play_button, 20);
        sViewsWithIds.put(R.id.cancel_flow_play_button, 21);
        sViewsWithIds.put(R.id.polyv_player_play_error_view, 22);
        sViewsWithIds.put(R.id.polyv_player_play_route_view, 23);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentPolyvPlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings stores each view whose id is listed in sViewsWithIds at that view's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentPolyvPlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: single_class_details_video_player is slot 2, so bindings[2] is cast to
        // PolyvVideoView and arrives as singleClassDetailsVideoPlayer, which becomes videoView.
        // cancel_flow_play_button is slot 21, second in this list, and ends up in continueButton.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.dralano.nut.college.widget.polyv.view.PolyvLoadingLayout) bindings[3]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerLogoView) bindings[4]
            , (com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView) bindings[11]
            , (com.easefun.polyv.livecommon.module.modules.marquee.PLVMarqueeView) bindings[9]
            , (com.dralano.nut.college.widget.polyv.player.ad.PolyvPlayerAuxiliaryView) bindings[13]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerPreviewView) bindings[18]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerLightView) bindings[5]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerMediaController) bindings[10]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayErrorView) bindings[22]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayRouteView) bindings[23]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerProgressView) bindings[7]
            , (com.dralano.nut.college.widget.polyv.view.PolyvTouchSpeedLayout) bindings[8]
            , (com.dralano.nut.college.widget.polyv.player.PolyvPlayerVolumeView) bindings[6]
            , (com.easefun.polyvsdk.video.PolyvVideoView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (com.ruffian.library.widget.RView) bindings[16]
            );
        // The root's tag is cleared and setRootTag records this binding on it. invalidateAll comes
        // last, once all fields are set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit. requestRebind then schedules executeBindings to
                // clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as executeBindings, so true means the scheduled pass has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass only resets the flag, since no views take bound values.
            mDirtyFlags = 0;
        }
    }
}
