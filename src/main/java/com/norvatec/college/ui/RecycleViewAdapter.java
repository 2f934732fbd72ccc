/*
 * Keeps items in one list and leaves layout and binding to subclasses. Each position is its own
 * view type, so the position reaches getItemLayoutView or getItemLayout, and the result of
 * onBindData decides whether the click and long-click listeners are attached. No data method here
 * calls a notify method, so callers must notify the adapter after changing items.
 */
package com.norvatec.college.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Made once in the constructor and never replaced; getData hands out this same list.
     */
    private List<T> mData;
    private OnItemActionListener mItemClickListener;
    private OnItemActionListener mItemLongClickListener;


    public RecycleViewAdapter() {
        this.mData = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // Out-of-range positions give null; with 3 items, -1 and 3 both do.
        return (position < 0 || position >= mData.size()) ? null : mData.get(position);
    }

    public void setItem(int position, T data) {
        mData.set(position, data);
    }

    /**
     * Raw Collection, so element types are unchecked; the list is cleared before the null check,
     * so passing null empties the adapter.
     */
    public void setDataCollection(Collection mData) {
        this.mData.clear();
        if (mData == null) {
            return;
        }
        this.mData.addAll(mData);
    }

    public void clear() {
        mData.clear();
    }

    public void remove(T item) {
        mData.remove(item);
    }

    public void remove(int position) {
        mData.remove(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(T mData) {
        this.mData.add(mData);
    }

    public void addData(int position, T data) {
        this.mData.add(position, data);
    }

    public void addDataCollection(Collection<T> mData) {
        if (mData == null) {
            return;
        }
        this.mData.addAll(mData);
    }

    /**
     * No null check here, unlike the overload without a position.
     */
    public void addDataCollection(int position, Collection mData) {
        this.mData.addAll(position, mData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The cast holds because onCreateViewHolder only makes ItemViewHolder. Listeners are
            // reset on every bind with the current position, so a reused holder never keeps an old
            // handler.
            boolean need = onBindData((ItemViewHolder) holder, position);
            ((ItemViewHolder) holder).setOnItemClickListener(need ? mItemClickListener : null, position);
            ((ItemViewHolder) holder).setOnItemLongClickListener(need ? mItemLongClickListener : null, position);
        } catch (Exception e) {
            // On a binding error both listeners are cleared, leaving the row shown but inert.
            e.printStackTrace();
            ((ItemViewHolder) holder).setOnItemClickListener(null, position);
            ((ItemViewHolder) holder).setOnItemLongClickListener(null, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Since view type equals position, holders are reused only for the same position, and
        // viewType in the create callbacks is a position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view from getItemLayoutView wins; otherwise the layout from getItemLayout is inflated
        // with attachToRoot false, since RecyclerView adds rows itself.
        View contentView = getItemLayoutView(parent, viewType);
        if (contentView == null) {
            // 构建一个LayoutInflater
            int layoutId = getItemLayout(viewType);
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            contentView = layoutInflater.inflate(layoutId, parent, false);
        }
        return new ItemViewHolder(contentView);
    }

    public void setOnItemClickListener(OnItemActionListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemActionListener onItemLongClickListener) {
        this.mItemLongClickListener = onItemLongClickListener;
    }

    /**
     * @return 返回值代表点击事件是否被监听
     */
    protected abstract boolean onBindData(ItemViewHolder holder, int position);

    protected abstract int getItemLayout(int viewType);

    protected View getItemLayoutView(ViewGroup parent, int viewType) {
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        private Object tag;

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
        }

        public Context getContext() {
            return convertView.getContext();
        }

        void setOnItemClickListener(final OnItemActionListener onItemClickListener, final int position) {
            if (onItemClickListener == null) {
                convertView.setOnClickListener(null);
                return;
            }
            //匿名内部类只能访问final局部变量
            convertView.setOnClickListener(view -> onItemClickListener.onAction(view, position));
        }

        void setOnItemLongClickListener(final OnItemActionListener onItemLongClickListener, final int position) {
            if (onItemLongClickListener == null) {
                convertView.setOnLongClickListener(null);
                return;
            }
            convertView.setOnLongClickListener(view -> {
                // Returning true consumes the long click, so no ordinary click follows it.
                onItemLongClickListener.onAction(view, position);
                return true;
            });
        }

        /**
         * Found views are cached by id; an id that finds nothing is searched again on each call.
         */
        public <V extends View> V findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            //noinspection unchecked
            return (V) view;
        }

        public View getConvertView() {
            return convertView;
        }

    }

    public interface OnItemActionListener {
        void onAction(View view, int position);
    }
}
