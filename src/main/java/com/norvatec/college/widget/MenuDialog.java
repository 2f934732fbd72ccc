/*
 * Shows a list of tappable text rows in a dialog, each with an optional left icon, plus an
 * optional title bar and an optional bottom negative button. The rows live in the private
 * MenuAdapter. A row tap goes from the adapter's listener to the dialog, which dismisses itself
 * and then passes the row position to the caller's item listener. The Builder gathers settings in
 * a BuilderParam, and create() applies them to a new dialog in a fixed order; show() builds the
 * dialog and shows it on the main thread. ItemViewHolder caches child views by id so rebinding
 * does not search the row tree again.
 */
package com.norvatec.college.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatec.college.R;
import app.file.LogUtils;

import java.util.LinkedList;
import java.util.List;

public class MenuDialog extends Dialog {

    private TextView titleTv;
    private RecyclerView recyclerview;
    private LinearLayout titleLy;
    /**
     * Created with the dialog and kept for its whole life. setItems only appends to it and nothing
     * here clears it, so calling setItems twice shows both lists one after the other.
     */
    private MenuAdapter adapter = new MenuAdapter();
    /**
     * Receives the dialog itself and the tapped row's adapter position; when it is null, a row tap
     * only dismisses the dialog.
     */
    private DialogInterface.OnClickListener onItemListener;
    private LinearLayout negativeLy;
    private TextView negativeTv;

    public MenuDialog(Activity context) {
        super(context, R.style.tip_dialog);
        setContentView(R.layout.dialog_menu);
        titleTv = findViewById(R.id.title_tv);
        titleLy = findViewById(R.id.title_ly);
        recyclerview = findViewById(R.id.recyclerview);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout when items change.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapter);
        // The adapter passes null as the dialog argument, so this bridge dismisses first and then
        // calls the caller's listener with MenuDialog.this in its place.
        adapter.setItemClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                if (onItemListener != null) {
                    onItemListener.onClick(MenuDialog.this, which);
                }
            }
        });
        negativeTv = findViewById(R.id.negative_tv);
        negativeLy = findViewById(R.id.negative_ly);
    }

    /**
     * A null text hides the whole title bar and ignores the icon; an icon of 0 puts no drawable on
     * the left.
     */
    public void setTitle(int icon, CharSequence text) {
        if (text != null) {
            titleLy.setVisibility(View.VISIBLE);
            titleTv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            titleTv.setText(text);
        } else {
            titleLy.setVisibility(View.GONE);
        }
    }

    /**
     * The int overloads read a text array resource, and every overload ends in setItems(int[],
     * CharSequence[]).
     */
    public void setItems(CharSequence[] items) {
        this.setItems(null, items);
    }

    public void setItems(int items) {
        this.setItems(null, getContext().getResources().getTextArray(items));
    }

    public void setItems(int[] icons, int items) {
        this.setItems(icons, getContext().getResources().getTextArray(items));
    }

    /**
     * Without icons, every row gets icon 0, meaning no drawable. With icons, the two arrays must
     * have the same length, or a RuntimeException is thrown before any row is added; for example,
     * 3 icons with 2 items adds nothing. A single notifyDataSetChanged runs after all rows are
     * added.
     */
    public void setItems(int[] icons, CharSequence[] items) {
        if (icons == null) {
            for (CharSequence item : items) {
                adapter.addItem(0, item);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (icons.length != items.length) {
                throw new RuntimeException("icons.size != items.size  ");
            }
            for (int i = 0; i < items.length; i++) {
                CharSequence item = items[i];
                adapter.addItem(icons[i], item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies one gravity to the title bar, to each row's container through the adapter (which
     * triggers a full rebind) and to the negative button bar.
     */
    public void setGravity(int gravity) {
        titleLy.setGravity(gravity);
        adapter.setGravity(gravity);
        adapter.notifyDataSetChanged();
        negativeLy.setGravity(gravity);
    }

    /**
     * Only stores the listener; it is read when a row is tapped, so it can be set after the dialog
     * is shown.
     */
    public void setOnItemClickLitener(OnClickListener listener) {
        this.onItemListener = listener;
    }

    /**
     * A null label hides the bottom bar. A click dismisses first and then passes the clicked
     * view's id as the which argument, not a DialogInterface button constant.
     */
    public void setNegativeBtn(CharSequence btn, OnClickListener onClickListener) {
        if (btn != null) {
            negativeLy.setVisibility(View.VISIBLE);
            negativeTv.setText(btn);
            negativeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(MenuDialog.this, view.getId());
                    }
                }
            });
        } else {
            negativeLy.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the row root and lazily caches its child views by id in a SparseArray.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
        }

        public Context getContext() {
            return convertView.getContext();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int viewId) {
            // The first lookup for an id searches the row tree and stores the result. A null
            // result is stored but reads back as null, so that id is searched again next time. The
            // cast is unchecked, so asking for the wrong view type fails only where the result is
            // used.
            View cacheView = views.get(viewId);
            T view = null;
            if (cacheView != null) {
                view = (T) cacheView;
            } else {
                view = (T) convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

    }

    private static class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows in insertion order; addItem appends, and adapter positions index into this list.
         */
        List<Item> items = new LinkedList<>();
        OnClickListener itemClickListener;
        /**
         * Center until MenuDialog.setGravity replaces it; applied to each row's parent layout when
         * the row is bound.
         */
        int gravity = Gravity.CENTER;

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setItemClickListener(OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_menu, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final Item item = items.get(position);
            // A new click listener is set on every bind. It reads holder.getAdapterPosition() at
            // click time rather than the position it was bound with, so the reported index follows
            // the row's current place.
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(null, holder.getAdapterPosition());
                    }
                }
            });
            TextView textView = viewHolder.findViewById(R.id.dialog_menu_item);
            // The text view's parent is cast to LinearLayout; gravity is set on that parent so it
            // positions the text inside the row.
            LinearLayout parentLy = (LinearLayout) textView.getParent();
            parentLy.setGravity(gravity);
            textView.setText(item.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        }

        public void addItem(int icon, CharSequence text) {
            items.add(new Item(icon, text));
        }

        public void clear() {
            items.clear();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Row data: a drawable resource id (0 for none) and the label.
     */
    public static class Item {
        int icon;
        CharSequence text;

        public Item(int icon, CharSequence text) {
            this.icon = icon;
            this.text = text;
        }
    }

    /**
     * Holds Builder settings until create(). Defaults are center gravity, a title icon of 0,
     * outside taps cancel, and no listeners.
     */
    private static class BuilderParam {

        int[] itemIcons;
        CharSequence[] items;
        CharSequence title;
        int titleIcon;
        CharSequence negativeBtn;
        Activity context;
        int gravity = Gravity.CENTER;
        OnClickListener negativeBtnListener = null;
        OnClickListener itemClickListener = null;
        OnCancelListener onCancelListener = null;
        OnDismissListener onDismissListener = null;
        /**
         * In create(), this one flag drives both cancel-on-outside-touch and cancelable, so false
         * also stops the back key from closing the dialog.
         */
        boolean canceledOnTouchOutside = true;

        public BuilderParam(Activity context) {
            this.context = context;
        }
    }

    public static class Builder {

        BuilderParam builderParam;

        public static Builder newInstance(Activity context) {
            return new Builder(context);
        }

        public Builder(Activity context) {
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            builderParam.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            builderParam.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            builderParam.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setItems(CharSequence[] items) {
            builderParam.items = items;
            return this;
        }

        public Builder setItems(int items) {
            builderParam.items = builderParam.context.getResources().getTextArray(items);
            return this;
        }

        public Builder setItems(int[] icons, int items) {
            builderParam.itemIcons = icons;
            builderParam.items = builderParam.context.getResources().getTextArray(items);
            return this;
        }

        public Builder setItems(int[] icons, CharSequence[] items) {
            builderParam.itemIcons = icons;
            builderParam.items = items;
            return this;
        }

        public Builder setOnItemClickListenter(OnClickListener onClickListener) {
            builderParam.itemClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeBtn(final CharSequence btn, final OnClickListener onClickListener) {
            builderParam.negativeBtn = btn;
            builderParam.negativeBtnListener = onClickListener;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            builderParam.title = text;
            return this;
        }

        public MenuDialog getDialog() {
            return this.create();
        }

        /**
         * Each call builds a new dialog with its own adapter and applies the title, items, cancel
         * flags, listeners, negative button and gravity from the stored params. Items must be set
         * before this, because setItems iterates the array.
         */
        public MenuDialog create() {
            MenuDialog menuDialog = new MenuDialog(builderParam.context);
            menuDialog.setTitle(builderParam.titleIcon, builderParam.title);
            menuDialog.setItems(builderParam.itemIcons, builderParam.items);
            menuDialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            menuDialog.setCancelable(builderParam.canceledOnTouchOutside);
            menuDialog.setOnDismissListener(builderParam.onDismissListener);
            menuDialog.setOnCancelListener(builderParam.onCancelListener);
            menuDialog.setOnItemClickLitener(builderParam.itemClickListener);
            menuDialog.setNegativeBtn(builderParam.negativeBtn, builderParam.negativeBtnListener);
            menuDialog.setGravity(builderParam.gravity);

            return menuDialog;
        }

        /**
         * Off the main thread, building and showing are posted through the activity's
         * runOnUiThread; on the main thread they run directly. Exceptions in this call are logged,
         * not rethrown. An exception inside the posted Runnable happens later, outside this try.
         */
        public void show() {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    builderParam.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            create().show();
                        }
                    });
                } else {
                    create().show();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }

    }
}
