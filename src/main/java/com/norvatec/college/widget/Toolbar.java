/*
 * Builds a title bar as a ConstraintLayout whose three children are all created in code: a
 * navigation TextView pinned left, a LinearLayout of menu TextViews pinned right, and a centred
 * single-line title. The constructors read styled attributes into fields, then init builds the
 * navigation, menu and title views, so the public fluent setters work only after construction
 * because they touch those views. Each Menu in mMenus gets one TextView. Tapping it either reports
 * the menu to the menu listener or, when the menu has items, opens one shared popup Dialog that
 * lists them. onMeasure sets the height to the taller of title and navigation plus the top
 * padding, which init may have set to the status bar height.
 */
package com.norvatec.college.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatec.college.R;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.google.Optional;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Toolbar extends ConstraintLayout implements View.OnClickListener {
    /**
     * Background colour of each row in the popup menu list.
     */
    private static final int COLOR_TOOL_BAR = 0xffa86d43;
    /**
     * Fallback text colour for navigation, title and menus when their colour attribute is absent.
     */
    private static final int FONT_COLOR_DEFAULT = 0xff222222;

    private OnNavigationClickListener mOnNavigationClickListener;
    /**
     * Boxed so that null means the attribute was not set. In that case no default icon or finish
     * handler is installed, and visibility depends only on whether an icon or text exists.
     */
    private Boolean mNavigationBack;
    private CharSequence mNavigationText;
    private Drawable mNavigationIcon;
    private LinearLayout mMenuLayout;
    private int mNavigationFontColor;
    private float mNavigationFontSize;
    private TextView mNavigationView;
    private TextView mTitleView;
    private CharSequence mTitleText;
    private int mTitleFontColor;
    private float mTitleFontSize;
    private boolean mTitleShow;
    private OnMenuClickListener mOnMenuClickListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private Dialog popupDialog;
    // menu whose items the popup dialog currently shows
    private Menu mPopupMenu;
    /**
     * Toolbar-wide menu defaults that buildMenuStyle uses whenever a Menu's own fontColor or
     * fontSize is null.
     */
    private int mMenuFontColor;
    private float mMenuFontSize;

    /**
     * Kept in the same order as the views in mMenuLayout; menuAdd, setMenus and menuClear change
     * both together.
     */
    private List<Menu> mMenus = new LinkedList<>();
    /**
     * Name given to the single menu that init builds from XML attributes.
     */
    public static String MENU_SIMPLE_NAME = "simple_name";

    public Toolbar(Context context) {
        super(context);
        init(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * mNavigationIcon must be settled before initNavigation reads it, and every child is added
     * here, so mNavigationView, mMenuLayout and mTitleView are non-null for all later calls.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.toolbar);
            if (typedArray != null) {
                // Styleable entries are read by raw index, so each number must match the attribute
                // order of R.styleable.toolbar; a changed attribute list would silently read the
                // wrong values.
                mNavigationText = typedArray.getText(10);
                mNavigationFontColor = typedArray.getColor(12, FONT_COLOR_DEFAULT);
                // Sizes are held in sp (see getSpSize), so the last argument is a default in sp.
                mNavigationFontSize = getSpSize(typedArray, 13, 15);

                mNavigationIcon = typedArray.getDrawable(11);
                mNavigationBack = getBooleanValue(typedArray, 9);

                mTitleText = typedArray.getText(14);
                mTitleFontColor = typedArray.getColor(16, FONT_COLOR_DEFAULT);
                mTitleFontSize = getSpSize(typedArray, 17, 18);
                mTitleShow = typedArray.getBoolean(15, true);

                mMenuFontColor = typedArray.getColor(7, FONT_COLOR_DEFAULT);
                mMenuFontSize = getSpSize(typedArray, 8, 15);

                // The name is set and the text comes from the attribute. Colour and size default
                // to the toolbar-wide menu values, so for this menu they are never null.
                Menu simpleMenu = new Menu(MENU_SIMPLE_NAME, (String) null);
                simpleMenu.text = typedArray.getText(1);
                simpleMenu.fontColor = typedArray.getColor(5, mMenuFontColor);
                simpleMenu.fontSize = getSpSize(typedArray, 6, mMenuFontSize);
                simpleMenu.icon = typedArray.getResourceId(3, 0);
                simpleMenu.show = getBooleanValue(typedArray, 4);
                simpleMenu.enable = getBooleanValue(typedArray, 2);
                // The attribute menu is kept only if it has visible text or a non-zero icon
                // resource id; otherwise the toolbar starts with no menus.
                if (!TextUtils.isEmpty(simpleMenu.text) || simpleMenu.icon != 0) {
                    mMenus.add(simpleMenu);
                }
                typedArray.recycle();
            }
        }
        // A default navigation drawable is used only when back is explicitly true and neither text
        // nor icon was supplied.
        if (mNavigationBack != null && mNavigationBack && TextUtils.isEmpty(mNavigationText) && mNavigationIcon == null) {
            mNavigationIcon = getDrawable(context, R.drawable.icon_toolbar_nav);
        }
        initNavigation(context);
        initMenu(context);
        initTitle(context);
        // Top padding is applied only when none was given (below 1px) and on API 21 or later.
        // Example: a 24dp status bar at density 3 gives 72px of top padding, which onMeasure adds
        // to the height.
        if (getPaddingTop() < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setPadding(getPaddingLeft(), getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
        }
        // With back explicitly true, a tap on navigation finishes the hosting Activity; a later
        // onNavClickListener call replaces this behaviour.
        if (mNavigationBack != null && mNavigationBack) {
            onNavClickToFinish();
        }
    }

    private void initNavigation(Context context) {
        mNavigationView = new TextView(context);
        mNavigationView.setId(R.id.toolbar_navigation);
        mNavigationView.setCompoundDrawablesWithIntrinsicBounds(mNavigationIcon, null, null, null);
        mNavigationView.setText(mNavigationText == null ? "" : mNavigationText);
        mNavigationView.setTextSize(mNavigationFontSize);
        mNavigationView.setCompoundDrawablePadding(DeviceUtils.dip2px(getContext(), 5));
        mNavigationView.setTextColor(mNavigationFontColor);
        mNavigationView.setGravity(Gravity.CENTER);
        // An explicitly set back flag decides visibility, so false hides the view even when it has
        // an icon. When the flag is unset, the view shows only if there is an icon or non-empty
        // text.
        mNavigationView.setVisibility(Optional.fromNullable(mNavigationBack)
                .or(mNavigationIcon != null || !TextUtils.isEmpty(mNavigationText))
                ? View.VISIBLE : View.GONE);
        int pd = dip2px(context, 12);
        mNavigationView.setPadding(pd, pd, pd, pd);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.leftMargin = dip2px(context, 8);
        mNavigationView.setLayoutParams(params);
        addView(mNavigationView);
        mNavigationView.setOnClickListener(this);
    }

    private void initMenu(Context context) {
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setId(R.id.toolbar_menu_layout);
        // At this point mMenus holds at most the one attribute menu.
        for (int i = 0; i < mMenus.size(); i++) {
            Menu menu = mMenus.get(i);
            mMenuLayout.addView(buildMenu(context, menu));
        }
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuParams.topToTop = LayoutParams.PARENT_ID;
        menuParams.bottomToBottom = LayoutParams.PARENT_ID;
        menuParams.rightToRight = LayoutParams.PARENT_ID;
        mMenuLayout.setLayoutParams(menuParams);
        addView(mMenuLayout);
    }

    private void initTitle(Context context) {
        mTitleView = new TextView(context);
        mTitleView.setText(mTitleText == null ? "" : mTitleText);
        mTitleView.setTextSize(mTitleFontSize);
        mTitleView.setTextColor(mTitleFontColor);
        mTitleView.setLines(1);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The height is fixed to the theme's actionBarSize rather than wrapping the text. If the
        // theme lacks that attribute, the height is 0 and onMeasure falls back to the navigation
        // height.
        params.height = getActionBarHeight();
        // Long titles are cut to one line with an ellipsis inside these 40dp side margins.
        params.leftMargin = params.rightMargin = DeviceUtils.dip2px(context, 40);
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        mTitleView.setLayoutParams(params);
        addView(mTitleView);
    }


    /**
     * Changes only the view, not mTitleText or visibility, so a title hidden by the attribute
     * stays hidden.
     */
    public Toolbar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.625 is 26.25 + 0.5 = 26.75, which
     * truncates to 26.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * On API 21 and later the drawable resolves against the context's theme; older versions use
     * the theme-less Resources lookup.
     */
    private static Drawable getDrawable(Context activity, int draw) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return activity.getTheme().getDrawable(draw);
        } else {
            return activity.getResources().getDrawable(draw);
        }
    }

    /**
     * 监听事件
     */
    @Override
    public void onClick(View v) {
        // Only the navigation view registers this class as its listener; menu views use their own
        // lambdas from buildMenu.
        if (v.getId() == R.id.toolbar_navigation) {
            if (this.mOnNavigationClickListener != null) {
                mOnNavigationClickListener.onNavigationClick(v);
            }
        }
    }

    /**
     * Icon and visibility are left unchanged, so a view that is GONE because it had no text stays
     * hidden until navShow(true).
     */
    public Toolbar navText(String text) {
        this.mNavigationText = text;
        this.mNavigationView.setText(text);
        return this;
    }

    public Toolbar navShow(boolean show) {
        this.mNavigationView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Replaces any existing navigation listener. Finishing happens only when getContext() is
     * itself an Activity; with any other context the tap does nothing.
     */
    public Toolbar onNavClickToFinish() {
        this.onNavClickListener(v -> {
            Context context = this.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        return this;
    }

    public Toolbar onNavClickListener(OnNavigationClickListener listener) {
        this.mOnNavigationClickListener = listener;
        return this;
    }

    /**
     * Appends to both the list and the layout without checking for duplicates, so adding the same
     * Menu twice creates two views.
     */
    public Toolbar menuAdd(Menu menu) {
        this.mMenus.add(menu);
        mMenuLayout.addView(buildMenu(getContext(), menu));
        return this;
    }

    /**
     * menuClear runs first and drops the popup, so the next popup opening builds a fresh one. With
     * no arguments the toolbar ends up with no menus.
     */
    public Toolbar setMenus(Menu... menus) {
        menuClear();
        this.mMenus.addAll(Arrays.asList(menus));
        for (int i = 0; i < mMenus.size(); i++) {
            Menu menu = mMenus.get(i);
            mMenuLayout.addView(buildMenu(getContext(), menu));
        }
        return this;
    }

    /**
     * With popupDialog set to null, the next showMenuItems builds a new Dialog and adapter instead
     * of reusing the old ones.
     */
    public Toolbar menuClear() {
        this.mMenus.clear();
        mMenuLayout.removeAllViews();
        popupDialog = null;
        return this;
    }

    /**
     * Styling is applied once, so later edits to the Menu's fields do not reach this view.
     * menuItems is checked at click time, so items added through addItem after the view is built
     * still open the popup.
     */
    private TextView buildMenu(Context context, Menu menu) {
        TextView menuView = new TextView(context);
        buildMenuStyle(menuView, menu);
        menuView.setOnClickListener(v -> {
            if (menu.menuItems != null) {
                showMenuItems(v, menu);
            } else if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClick(menu);
            }
        });
        menuView.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 10);
        menuView.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuParams.rightMargin = dip2px(context, 5);
        menuView.setLayoutParams(menuParams);
        return menuView;
    }

    private void buildMenuStyle(TextView menuView, Menu menu) {
        // Null fields fall back to no drawable (0), empty text, the toolbar menu colour and size,
        // and enabled and visible.
        menuView.setCompoundDrawablesWithIntrinsicBounds(Optional.fromNullable(menu.icon).or(0), 0, 0, 0);
        menuView.setText(Optional.fromNullable(menu.text).or(""));
        menuView.setTextColor(Optional.fromNullable(menu.fontColor).or(mMenuFontColor));
        menuView.setTextSize(Optional.fromNullable(menu.fontSize).or(mMenuFontSize));
        menuView.setEnabled(Optional.fromNullable(menu.enable).or(true));
        menuView.setVisibility(Optional.fromNullable(menu.show).or(true) ? View.VISIBLE : View.GONE);
    }


    private static int getColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(color);
        } else {
            return context.getResources().getColor(color);
        }
    }

    /**
     * getDimension returns pixels, and dividing by scaledDensity converts them back to sp for
     * TextView.setTextSize(float). Example: 15sp at scaledDensity 3 becomes 45px, then 45 / 3 =
     * 15. defValue is returned unchanged and is already in sp.
     */
    private float getSpSize(TypedArray typedArray, int index, float defValue) {
        return typedArray.hasValue(index)
                ? typedArray.getDimension(index, 0) / getResources().getDisplayMetrics().scaledDensity
                : defValue;
    }

    /**
     * Returns null for an absent attribute so callers can tell "unset" from false. The default of
     * true passed to getBoolean is never reached because hasValue was checked first.
     */
    private Boolean getBooleanValue(TypedArray typedArray, int index) {
        return typedArray.hasValue(index) ? typedArray.getBoolean(index, true) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets ConstraintLayout measure the children first, so their measured heights are
        // available below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is the larger of the title and navigation heights, each plus its vertical
        // margins, plus the top padding. Bottom padding and the menu layout are not counted.
        // Example: a 168px title, a 130px navigation and 72px padding give 240.
        final int childHeight = Math.max(
                        Math.max(0,
                                mTitleView.getMeasuredHeight() + getVerticalMargins(mTitleView)),
                        mNavigationView.getMeasuredHeight() + getVerticalMargins(mNavigationView))
                + getPaddingTop();
        // An EXACTLY spec forces its own size, and an AT_MOST spec caps childHeight.
        final int height = resolveSizeAndState(childHeight, heightMeasureSpec,
                childHeight << MEASURED_HEIGHT_STATE_SHIFT);
        // The width is left as super measured it.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public int getActionBarHeight() {
        // Resolved from the current theme; returns 0 when actionBarSize is not defined there.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return height;
    }

    public int getStatusBarHeight() {
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private int getVerticalMargins(View view) {
        // The cast holds because every child here is given ConstraintLayout.LayoutParams, which
        // extend MarginLayoutParams.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    public interface OnNavigationClickListener {
        void onNavigationClick(View v);
    }


    public interface OnMenuItemClickListener {
        void onMenuItemClick(Menu menu, MenuItem menuItem);
    }

    public Toolbar onMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
        return this;
    }

    public Toolbar onMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    /**
     * One Dialog and adapter are created the first time and then reused for every menu. Later
     * calls recover the adapter through the RecyclerView id and swap in the new menu's items.
     * mPopupMenu is set before show, so the shared click handler reports whichever menu is
     * displayed now.
     */
    private Dialog showMenuItems(View view, Menu menu) {
        RecycleViewAdapter<MenuItem> adapter;
        if (popupDialog == null) {
            adapter = new RecycleViewAdapter<MenuItem>() {

                @Override
                public int getItemLayout(int viewType) {
                    return 0;
                }

                @Override
                protected View getItemLayoutView(ViewGroup parent, int viewType) {
                    // Each row is a TextView built in code and tagged with an id, so onBindData
                    // can find it again through the holder.
                    TextView itemView = new TextView(parent.getContext());
                    itemView.setTextColor(Color.WHITE);
                    int padding = Toolbar.dip2px(Toolbar.this.getContext(), 10);
                    itemView.setPadding(padding, padding, padding, padding);
                    itemView.setBackgroundColor(COLOR_TOOL_BAR);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    itemView.setId(R.id.toolbar_menu_item_view);
                    return itemView;
                }

                @Override
                protected boolean onBindData(ItemViewHolder holder, int position) {
                    TextView itemView = (TextView) holder.findViewById(R.id.toolbar_menu_item_view);
                    MenuItem item = getItem(position);
                    // Only the item's text is shown; its icon, colour, size and enable fields are
                    // not read here.
                    itemView.setText(item.text);
                    return true;
                }
            };
            // The popup is dismissed before the listener runs. position indexes
            // mPopupMenu.menuItems, the same list passed to setDataCollection below.
            adapter.setOnItemClickListener((view1, position) -> {
                popupDialog.dismiss();
                if (this.mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(mPopupMenu, mPopupMenu.menuItems.get(position));
                }
            });
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setId(R.id.toolbar_menu_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            popupDialog = new Dialog(getContext());
            popupDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            // The dialog has no title and does not dim what is behind it. It closes on back or an
            // outside touch, and the gravity set below pins it to the window's top-right corner.
            popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            popupDialog.setCanceledOnTouchOutside(true);
            popupDialog.setCancelable(true);
            popupDialog.setContentView(recyclerView);
            WindowManager.LayoutParams layoutParams = popupDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            popupDialog.getWindow().setAttributes(layoutParams);
        } else {
            // popupDialog still holds the RecyclerView from its first creation, so this lookup
            // finds the adapter built then.
            adapter = (RecycleViewAdapter<MenuItem>) ((RecyclerView) popupDialog.findViewById(R.id.toolbar_menu_recycler_view)).getAdapter();
        }
        // Must be set before any item click is handled, because the click lambda reads mPopupMenu,
        // not the menu captured at creation.
        mPopupMenu = menu;
        adapter.setDataCollection(menu.menuItems);
        popupDialog.show();
        return popupDialog;
    }


    public interface OnMenuClickListener {
        void onMenuClick(Menu menu);
    }

    /**
     * Every style field is nullable, and null means buildMenuStyle uses the toolbar default. A
     * non-null menuItems list makes a tap open the popup instead of calling the menu listener.
     */
    public static class Menu {
        public CharSequence text;
        public Integer icon;
        public Integer fontColor;
        public Float fontSize;
        public Boolean show;
        public Boolean enable;
        public String name;
        List<MenuItem> menuItems;

        public Menu(String name, CharSequence text) {
            this.text = text;
            this.name = name;
        }

        public Menu(String name, Integer icon) {
            this.icon = icon;
            this.name = name;

        }

        /**
         * The list is created on the first add, so a Menu that never gets items keeps null and
         * acts as a plain button.
         */
        public Menu addItem(MenuItem menuItem) {
            if (this.menuItems == null) {
                menuItems = new LinkedList<>();
            }
            this.menuItems.add(menuItem);
            return this;
        }

        /**
         * Copies the other menu's values only into fields of this menu that are null, so existing
         * values win. The item list is taken by reference, not copied. Merging a menu with itself
         * does nothing.
         */
        public void merge(Menu menu) {
            if (this == menu) {
                return;
            }
            if (this.name == null) {
                this.name = menu.name;
            }
            if (this.fontColor == null) {
                this.fontColor = menu.fontColor;
            }
            if (this.icon == null) {
                this.icon = menu.icon;
            }
            if (this.text == null) {
                this.text = menu.text;
            }
            if (this.fontSize == null) {
                this.fontSize = menu.fontSize;
            }
            if (this.enable == null) {
                this.enable = menu.enable;
            }
            if (this.show == null) {
                this.show = menu.show;
            }
            if (this.menuItems == null) {
                this.menuItems = menu.menuItems;
            }
        }
    }

    /**
     * An entry in a Menu's popup list; Toolbar displays only its text and hands the item back to
     * OnMenuItemClickListener.
     */
    public static class MenuItem {
        public Integer fontColor;
        public Drawable icon;
        public String name;
        public CharSequence text;
        public Float fontSize;
        public Boolean enable;

        public MenuItem(String name, CharSequence text) {
            this.text = text;
            this.name = name;
        }

        public MenuItem(String name, Drawable icon) {
            this.icon = icon;
            this.name = name;

        }

        /**
         * Same rule as Menu.merge: only this item's null fields take the other item's values, and
         * the icon Drawable is shared by reference.
         */
        public void merge(MenuItem item) {
            if (this == item) {
                return;
            }
            if (this.name == null) {
                this.name = item.name;
            }
            if (this.fontColor == null) {
                this.fontColor = item.fontColor;
            }
            if (this.icon == null) {
                this.icon = item.icon;
            }
            if (this.text == null) {
                this.text = item.text;
            }
            if (this.fontSize == null) {
                this.fontSize = item.fontSize;
            }
            if (this.enable == null) {
                this.enable = item.enable;
            }
        }
    }
}
