/*
 * Drives a two-section channel picker in a grid RecyclerView, backed by a list of
 * LabelSelectionItem whose item type (1 unselected, 2 selected, 3 and 4 section titles, 5 fixed)
 * picks the view holder and its behaviour. A long press or the "my" title's action button enters
 * edit mode. In edit mode, tapping a selected item sends it back to the head of the unselected
 * section, and dragging is handed to an ItemDragListener; leaving edit mode reports the three
 * label lists to a SelectionListener. Adding takes two steps: a tap on an unselected item stores
 * it as pending and fires onItemAdded, and the caller must then call setPendingChannelId, which
 * moves it after the last selected item and gives it the new id. Both kinds of move change the
 * shared list, notify the adapter and slide a bitmap snapshot of the moved view toward its new
 * cell.
 */
package app.label.selection;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.R;
import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.lib_common.widget.selection.Label;
import com.dralano.lib_common.widget.selection.LabelSelectionItem;

import java.util.ArrayList;
import java.util.List;

import app.file.LogUtils;

public class LabelSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * In edit mode, the minimum time between touch-down and a move on a selected item's name
     * before a drag starts.
     */
    public static final long DRAG_DELAY_MILLIS = 100L;
    /**
     * Duration of the snapshot slide played when an item changes section.
     */
    public static final long ANIMATION_DURATION_MILLIS = 400L;
    /**
     * Flag and action texts on the "my" title: browse mode shows TAP_TO_ENTER with EDIT, and edit
     * mode shows DRAG_TO_REORDER with DONE.
     */
    public static final String TEXT_TAP_TO_ENTER = "点击进入频道";
    public static final String TEXT_DRAG_TO_REORDER = "拖动调整频道顺序";
    public static final String TEXT_DONE = "完成";
    public static final String TEXT_EDIT = "编辑";

    public ItemDragListener dragListener;
    public ItemClickListener clickListener;
    public ChannelActionListener actionListener;
    public SelectionListener selectionListener;

    /**
     * Position order defines both sections: selected and fixed items sit after the "my" title, and
     * unselected items sit after the other title.
     */
    public List<LabelSelectionItem> items;

    /**
     * Taken from the first parent passed to onCreateViewHolder; the move code casts its layout
     * manager to GridLayoutManager.
     */
    public RecyclerView recyclerView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Holder of the type-3 title; updateEditing and the long-press handlers write its texts, so
     * that item must have been created before edit mode changes.
     */
    public TitleViewHolder titleHolder;

    /**
     * Touch-down time shared by every selected item, reset to 0 on up or cancel.
     */
    public long lastTouchTime;
    /**
     * When true, remove icons show on selected items, taps on them remove them from the selection,
     * and dragging is enabled.
     */
    public boolean editing;

    //===================临时保存一个点击
    public UnselectedViewHolder pendingHolder;
    public LabelSelectionItem pendingItem;
    /**
     * Id that moveItem writes onto the item moved into the selection.
     */
    public int pendingChannelId;

    /**
     * A null list becomes a new empty list; otherwise the given list itself is kept, so later
     * moves change the caller's list.
     */
    public LabelSelectionAdapter(List<LabelSelectionItem> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public void setActionListener(ChannelActionListener itemActionListener) {
        this.actionListener = itemActionListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDragListener(ItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    /**
     * Returns the live list, title items included, in its current order.
     */
    public List<LabelSelectionItem> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type also serves as the view type, so creation and binding switch on the same
        // values.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final LabelSelectionItem item = items.get(position);
        // Title types 3 and 4 only set text here; the "my" title's button listener was attached
        // once, at creation.
        switch (viewHolder.getItemViewType()) {
            case 5: // 固定
                bindFixedItem((SelectedViewHolder) viewHolder, item);
                break;

            case 2: // 已选
                bindSelectedItem((SelectedViewHolder) viewHolder, item);
                break;

            case 1: // 未选
                bindUnselectedItem((UnselectedViewHolder) viewHolder, item);
                break;

            case 4: // 其他标题
                TitleViewHolder.getTitleView((TitleViewHolder) viewHolder).setText(item.getTitle());
                break;

            case 3: // 我的标题
                TitleViewHolder.getTitleView((TitleViewHolder) viewHolder).setText(item.getTitle());
                break;
        }
    }

    /**
     * Fixed items keep their place: a long press only enters edit mode, and taps are forwarded
     * only outside edit mode.
     */
    private void bindFixedItem(final SelectedViewHolder holder, final LabelSelectionItem item) {
        SelectedViewHolder.getNameView(holder).setText(item.getLabel().getName());
        SelectedViewHolder.getNameView(holder).getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF6F7F9));

        SelectedViewHolder.getNameView(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LabelSelectionAdapter.this.editing) {
                    updateEditing(true);
                    TitleViewHolder.getFlagView(titleHolder).setText(TEXT_DRAG_TO_REORDER);
                    TitleViewHolder.getActionView(titleHolder).setText(TEXT_DONE);
                }
                return true;
            }
        });

        SelectedViewHolder.getNameView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LabelSelectionAdapter.this.editing && clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Listeners are rebound on every bind so the closures capture this holder and item; the remove
     * icon follows the editing flag.
     */
    private void bindSelectedItem(final SelectedViewHolder holder, final LabelSelectionItem item) {
        SelectedViewHolder.getNameView(holder).setText(item.getLabel().getName());
        if (editing) {
            SelectedViewHolder.getRemoveView(holder).setVisibility(View.VISIBLE);
        } else {
            SelectedViewHolder.getRemoveView(holder).setVisibility(View.GONE);
        }

        // Shared by the name and the remove icon: in edit mode a tap removes the item from the
        // selection, otherwise it is forwarded.
        View.OnClickListener clickHandler = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (LabelSelectionAdapter.this.editing) {
                    //点击移动到未选择
                    moveToUnselected(holder, item);
                } else {
                    //点击
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                }
            }
        };
        SelectedViewHolder.getRemoveView(holder).setOnClickListener(clickHandler);
        //单击
        SelectedViewHolder.getNameView(holder).setOnClickListener(clickHandler);
        // Returns false throughout so click and long-click handling still run; outside edit mode
        // it ignores events.
        SelectedViewHolder.getNameView(holder).setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (!editing) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指落在条目上
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastTouchTime = 0L;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: down at t and a move at t+150 ms gives 150 > 100, so a drag
                        // starts; each later move before up or cancel calls onDragStart again.
                        if ((System.currentTimeMillis() - lastTouchTime) > DRAG_DELAY_MILLIS) {
                            //满足拖动的条件
                            if (dragListener != null) {
                                dragListener.onDragStart(holder);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // A long press enters edit mode if needed and starts the drag at once, without the delay
        // used on the touch path.
        SelectedViewHolder.getNameView(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LabelSelectionAdapter.this.editing) {
                    updateEditing(true);
                    TitleViewHolder.getFlagView(titleHolder).setText(TEXT_DRAG_TO_REORDER);
                    TitleViewHolder.getActionView(titleHolder).setText(TEXT_DONE);
                }
                if(dragListener != null){
                    dragListener.onDragStart(holder);
                }
                return true;
            }
        });
    }

    /**
     * Tapping an unselected item only records it and notifies; the move into the selection waits
     * for setPendingChannelId.
     */
    private void bindUnselectedItem(final UnselectedViewHolder holder, final LabelSelectionItem item) {
        UnselectedViewHolder.getNameView(holder).setText(item.getLabel().getName());
        //单击
        UnselectedViewHolder.getNameView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存当前要添加的变量
                pendingHolder = holder;
                pendingItem = item;
                // The pending state is stored even without a listener, but then nothing asks for
                // the move.
                if (actionListener == null) return;
                LogUtils.log("adapter", "添加");
                actionListener.onItemAdded(item.getLabel().getId());
            }
        });
    }

    /**
     * Counts selected (2) and fixed (5) items; the move code takes it modulo the span count to see
     * how full the last selected row is.
     */
    public int countSelected() {
        // 统计已选和固定的条目数
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            final LabelSelectionItem item = items.get(i);
            if (item.getItemType() == 2 ||
                    item.getItemType() == 5) {
                count++;
            }
        }
        return count;
    }

    /**
     * Index of the head of the unselected section, or -1 if that section is empty.
     */
    private int findFirstUnselectedIndex() {
        for (int i = 0; i < items.size(); i++) {
            final LabelSelectionItem item = items.get(i);
            if (item.getItemType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the last selected or fixed item, or -1 if there is none.
     */
    private int findLastSelectedIndex() {
        for (int i = items.size() - 1; i >= 0; i--) {
            final LabelSelectionItem item = items.get(i);
            if (item.getItemType() == 2 ||
                    item.getItemType() == 5) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reports the removal, reinserts the item just before the first unselected item and, if that
     * target view is attached, animates a snapshot there.
     */
    private void moveToUnselected(SelectedViewHolder holder, LabelSelectionItem item) {
        int pos1 = findFirstUnselectedIndex();
        int pos2 = holder.getAdapterPosition();

        // 频道移除的回调接口
        if (actionListener != null) {
            actionListener.onItemRemoved(item.getLabel().getId());
        }

        // findViewByPosition gives null for -1 or an off-screen position, and indexOfChild then
        // returns -1, so the animation runs only when the target view is attached.
        final View v1 = recyclerView.getLayoutManager().findViewByPosition(pos1);
        final View v2 = recyclerView.getLayoutManager().findViewByPosition(pos2);
        if (recyclerView.indexOfChild(v1) >= 0 && pos1 != -1) {
            int toX = 0, toY = 0;
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            toX = v1.getLeft();
            toY = v1.getTop();
            // countSelected still includes this item. With 4 spans and 9 selected or fixed items,
            // 9 % 4 == 1, so the item is alone on the last row and the target rises one view
            // height as that row disappears.
            if (countSelected() % spanCount == 1) {
                toY -= v1.getHeight();
            }
            item.setItemType(1);
            // pos2 lies before pos1, so removing it shifts the first unselected item to pos1 - 1.
            // Example: in [title, A, B, C, title, D], tapping C at 3 with D at 5 puts C at 4, just
            // before D.
            revertItemMove(pos2, pos1 - 1);
            animateToPosition(v2, toX, toY);
        } else {
            item.setItemType(1);
            if(pos1 == -1){
                // With no unselected items, size - 1 after the removal places the item at the end
                // of the list.
                pos1 = items.size();
            }
            revertItemMove(pos2, pos1 - 1);
        }
    }

    /**
     * Runs from setPendingChannelId: places the pending item right after the last selected item
     * and animates it to the next grid cell when the last selected view is attached.
     */
    private void moveUnselectedToSelected(UnselectedViewHolder holder, LabelSelectionItem item) {
        // 找到最后一个选中的频道
        int last = findLastSelectedIndex();
        int ox = holder.getAdapterPosition();

        final View lastView = recyclerView.getLayoutManager().findViewByPosition(last);
        final View currentView = recyclerView.getLayoutManager().findViewByPosition(ox);
        if (recyclerView.indexOfChild(lastView) >= 0 && last != -1) {
            int toX, toY;
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            //动画用view的大小
            toX = lastView.getLeft() + lastView.getWidth();
            toY = lastView.getTop();

            // countSelected does not yet include this item. A multiple of the span count, such as
            // 8 with 4 spans, means the last row is full, so the target becomes the start of the
            // row below, under the view spanCount - 1 positions before the last selected one.
            if (countSelected() % spanCount == 0) {
                final View firstView = recyclerView.getLayoutManager()
                        .findViewByPosition(findLastSelectedIndex() - (spanCount - 1));
                if (firstView != null) {
                    toX = firstView.getLeft();
                    toY = firstView.getTop() + firstView.getHeight();
                }
            }
            item.setItemType(2);
            // ox comes after last, so removing it first does not shift last + 1.
            moveItem(ox, last + 1);
            animateToPosition(currentView, toX, toY);
        } else {
            item.setItemType(2);
            // With nothing selected or fixed, the item goes to index 1, just after position 0.
            if (last == -1) {
                last = 0;
            }
            moveItem(ox, last + 1);
        }
    }

    /**
     * Overlays a bitmap copy of sourceView on the RecyclerView's parent and slides it by the
     * offset from sourceView's position to (toX, toY); the real view stays invisible until the
     * slide ends.
     */
    private void animateToPosition(final View sourceView, int toX, int toY) {
        final ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        final ImageView currentView = createDragImage(parentView, sourceView);

        //系统的位移动画
        final TranslateAnimation tlAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toX - sourceView.getLeft(),
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toY - sourceView.getTop());
        tlAnim.setDuration(ANIMATION_DURATION_MILLIS);
        tlAnim.setFillAfter(true);//view 执行动画之后，View 保持动画结束时状态

        // Hides the original so that only the moving snapshot is seen.
        sourceView.setVisibility(View.INVISIBLE);

        //动画监听
        tlAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            // Removes the snapshot, which fill-after would otherwise leave at the end point, and
            // shows the source view again.
            @Override public void onAnimationEnd(Animation animation) {
                parentView.removeView(currentView);
                if (sourceView.getVisibility() != View.VISIBLE) {
                    sourceView.setVisibility(View.VISIBLE);
                }
            }
        });
        currentView.startAnimation(tlAnim);
    }

    /**
     * Rebuilds the drawing cache so the copy shows the current content; Bitmap.createBitmap copies
     * it before the cache is disabled.
     */
    private ImageView createDragImage(ViewGroup parent, View sourceView) {
        sourceView.destroyDrawingCache();
        sourceView.setDrawingCacheEnabled(true);

        ImageView imageView = new ImageView(sourceView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(sourceView.getDrawingCache());
        imageView.setImageBitmap(bitmap);
        sourceView.setDrawingCacheEnabled(false);

        int[] location = new int[2];
        sourceView.getLocationOnScreen(location);
        int[] location2 = new int[2];
        recyclerView.getLocationOnScreen(location2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the view's x on screen; the top margin is its y measured from the
        // RecyclerView's top on screen.
        lp.setMargins(location[0], location[1] - location2[1], 0, 0);
        parent.addView(imageView, lp);
        return imageView;
    }

    /**
     * Returns true only if edit mode was on and has now been left, which also reports the
     * selection.
     */
    public boolean cancelEditing() {
        if (editing) {
            updateEditing(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the mode is unchanged. Leaving edit mode sets the browse texts and
     * dispatches the lists before the flag flips; then the remove icon of each attached child is
     * toggled.
     */
    private void updateEditing(boolean editing) {
        if (this.editing == editing) {
            return;// 一样就不管
        }
        if (editing) {
            TitleViewHolder.getFlagView(titleHolder).setText(TEXT_DRAG_TO_REORDER);
            TitleViewHolder.getActionView(titleHolder).setText(TEXT_DONE);
        } else {
            TitleViewHolder.getFlagView(titleHolder).setText(TEXT_TAP_TO_ENTER);
            TitleViewHolder.getActionView(titleHolder).setText(TEXT_EDIT);
            dispatchSelectionChanged();
        }
        this.editing = editing;
        final int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            // 遍历每个view,显示隐藏删除按钮
            final View child = recyclerView.getChildAt(i);
            ImageView iv = child.findViewById(R.id.iv_remove);//隐藏还是占位
            if (iv != null) {
                // INVISIBLE keeps the icon's space, unlike the GONE set at bind time; fixed items
                // find no icon because it was detached at creation.
                iv.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Replaces the list without copying and redraws everything; the editing flag and pending
     * fields are kept.
     */
    public void setData(List<LabelSelectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Moves an item to toPos and stamps it with pendingChannelId, keeping its previous id in
     * userChannelId so that revertItemMove can restore it.
     */
    private void moveItem(int fromPos, int toPos) {
        final LabelSelectionItem fromItem = items.get(fromPos);
        items.remove(fromPos);
        //============ 交换id
        LogUtils.log("Label===================>"+ pendingChannelId);
        int oldId = fromItem.getLabel().getId();
        fromItem.getLabel().setUserChannelId(oldId);// 保存原id
        fromItem.getLabel().setId(pendingChannelId);
        LogUtils.log("Label===========____+>id==>"+fromItem.getLabel().getId() + "\nuserChannelId==>"+fromItem.getLabel().getUserChannelId());
        items.add(toPos, fromItem);
        notifyItemMoved(fromPos, toPos);
        // Rebinds the moved row so it is drawn with its new item type.
        notifyItemChanged(toPos);
    }

    /**
     * Inverse of moveItem: restores the id saved in userChannelId and resets that field to 0.
     */
    private void revertItemMove(int fromPos, int toPos) {
        final LabelSelectionItem fromItem = items.get(fromPos);
        items.remove(fromPos);
        int oldId = fromItem.getLabel().getUserChannelId();
        fromItem.getLabel().setId(oldId);
        fromItem.getLabel().setUserChannelId(0);//清掉
        items.add(toPos, fromItem);
        notifyItemMoved(fromPos, toPos);
        notifyItemChanged(toPos);
    }

    /**
     * Sorts labels by item type, keeping list order; title items 3 and 4 are skipped. Does nothing
     * without a listener.
     */
    private void dispatchSelectionChanged() {
        if (selectionListener != null) {
            final ArrayList<Label> fixedList = new ArrayList<>();
            final ArrayList<Label> selectedList = new ArrayList<>();
            final ArrayList<Label> unselectedList = new ArrayList<>();

            //获取所有数据
            for (LabelSelectionItem item : items) {
                if (item.getItemType() == 2) {
                    selectedList.add(item.getLabel());
                } else if (item.getItemType() == 1) {
                    unselectedList.add(item.getLabel());
                } else if (item.getItemType() == 5) {
                    fixedList.add(item.getLabel());
                }
            }
            selectionListener.onSelectionChanged(selectedList, unselectedList, fixedList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept; context is refreshed on every call.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) parent;
        }
        context = parent.getContext();
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 2: // 已选
                holder = new SelectedViewHolder(inflater.inflate(R.layout.item_label_selected, parent, false));
                break;

            case 5: // 固定
                holder = new SelectedViewHolder(inflater.inflate(R.layout.item_label_selected, parent, false));
                // Fixed items reuse the selected layout with grey text and detach their remove
                // icon, so it never shows and updateEditing never finds it.
                SelectedViewHolder.getNameView((SelectedViewHolder) holder)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_FFA3A3A3));
                final ViewParent p = SelectedViewHolder.getRemoveView(
                        (SelectedViewHolder) holder).getParent();
                if (p != null) {
                    ((ViewGroup) p).removeView(SelectedViewHolder.getRemoveView((SelectedViewHolder) holder));
                }
                break;

            case 1: // 未选
                holder = new UnselectedViewHolder(
                        inflater.inflate(R.layout.item_label_unselected, parent, false));
                break;

            case 3: // 我的标题
                holder = new TitleViewHolder(inflater.inflate(R.layout.item_label_title, parent, false));
                // The "my" title's holder is remembered for edit-mode text updates, and its action
                // button toggles edit mode.
                titleHolder = (TitleViewHolder) holder;
                TitleViewHolder.getFlagView(titleHolder).setVisibility(View.VISIBLE);
                TitleViewHolder.getActionView(titleHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LabelSelectionAdapter.this.editing) {
                            updateEditing(false);
                            TitleViewHolder.getFlagView(titleHolder).setText(TEXT_TAP_TO_ENTER);
                            TitleViewHolder.getActionView(titleHolder).setText(TEXT_EDIT);
                        } else {
                            TitleViewHolder.getFlagView(titleHolder).setText(TEXT_DRAG_TO_REORDER);
                            TitleViewHolder.getActionView(titleHolder).setText(TEXT_DONE);
                            updateEditing(true);
                        }
                    }
                });
                break;

            case 4: // 其他标题
                holder = new TitleViewHolder(inflater.inflate(R.layout.item_label_title, parent, false));
                // The other section's title shows only its text.
                TitleViewHolder.getActionView((TitleViewHolder) holder).setVisibility(View.GONE);
                TitleViewHolder.getFlagView((TitleViewHolder) holder).setVisibility(View.GONE);
                break;
        }
        // Any other view type leaves the holder null.
        return holder;
    }

    /**
     * Views are looked up once by id and read through static getters that take the holder.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView actionView;
        public TextView flagView;

        public static TextView getTitleView(TitleViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getFlagView(TitleViewHolder holder) {
            return holder.flagView;
        }

        public static TextView getActionView(TitleViewHolder holder) {
            return holder.actionView;
        }

        public TitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            actionView = (TextView) view.findViewById(R.id.tv_action);
            flagView = (TextView) view.findViewById(R.id.tv_title_flag);
        }
    }

    public static class UnselectedViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public static TextView getNameView(UnselectedViewHolder holder) {
            return holder.nameView;
        }

        public UnselectedViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {

        public RoundTextView nameView;
        public ImageView removeView;

        public static RoundTextView getNameView(SelectedViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getRemoveView(SelectedViewHolder holder) {
            return holder.removeView;
        }

        public SelectedViewHolder(View view) {
            super(view);
            nameView = (RoundTextView) view.findViewById(R.id.tv_name);
            removeView = (ImageView) view.findViewById(R.id.iv_remove);
        }
    }

    /**
     * Second step of adding: must follow a tap on an unselected item, because it moves the stored
     * pendingHolder and pendingItem, and the given id becomes that item's id in moveItem.
     */
    public void setPendingChannelId(int channelId) {
        pendingChannelId = channelId;
        LogUtils.log("aaaaaaa" + pendingChannelId);
        moveUnselectedToSelected(pendingHolder, pendingItem);
    }
}
