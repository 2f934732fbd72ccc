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

public class LoadMoreView extends p.b.a.b.a.u.b {

    @NotNull
    @Override
    public View a(@NotNull ViewGroup parent) {
       // Inflated with the parent for layout params but not attached, since the adapter adds the
       // view itself.
       return  LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }
    @NotNull
    @Override
    public View b(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View c(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View d(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View a(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }
}
