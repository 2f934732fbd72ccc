/*
 * Supplies the load-more footer for a list adapter: one override inflates view_load_more, and the
 * others return its end, fail, loading and complete child views by id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralano.lib_common.R;

import org.jetbrains.annotations.NotNull;

public class LoadMoreView extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
       // Inflated with the parent for layout params but not attached, since the adapter adds the
       // view itself.
       return  LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }
    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }
}
