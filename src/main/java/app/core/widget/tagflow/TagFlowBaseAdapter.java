/*
 * Holds the tag data list and turns a position into a view by passing the item at that position to
 * the subclass's createTagView; the bind and unbind hooks do nothing unless overridden.
 */
package app.core.widget.tagflow;

import android.view.View;

import com.dralano.lib_common.widget.tagflowlayout.FlowLayout;

import java.util.List;

/**
 * 标签流式布局(TagFlowLayout)的适配器:子类按位置生成每个标签的视图。
 */
public abstract class TagFlowBaseAdapter<T> {
    /**
     * getItemCount treats a null list as empty, but getView reads the list without a check.
     */
    private final List<T> datas;

    public TagFlowBaseAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View createTagView(FlowLayout layout, int position, T item);

    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public View getView(FlowLayout layout, int position) {
        return createTagView(layout, position, datas.get(position));
    }

    public void onItemBind(int position, View view) {
    }

    public void onItemUnbind(int position, View view) {
    }
}
