/*
 * Stacks four state views (empty, loading, error, no network) in a FrameLayout and shows at most
 * one of them at a time over a separately registered content view. The constructor inflates each
 * state view from a custom attribute, or from a default layout when the attribute is absent, adds
 * it as a child and hides it. Every show method hides the content first, calls resetViews to hide
 * all the state views and stop the spinner, and then reveals only the requested view. The content
 * view is not added by this class; only its visibility is switched.
 */
package com.dralano.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralano.lib_common.R;
import com.dralano.lib_common.widget.round.RoundTextView;

import app.glide.ImageLoader;

/**
 * 根据不同的状态 设置 显示不同的布局
 * 包含四种样式，加载中，错误，空布局，无网络
 * 四种布局可自定义
 * 一个contentView(当前正常显示视图)
 * 通过不通的方法改变 布局 达到效果
 */
public class EmptyLayout extends FrameLayout {
    //上下文
    public Context context;
    //正常显示布局
    public View contentView;
    /**
     * 加载中
     */
    public View loadingView;

    /**
     * Found by id in the loading layout, so a custom loading layout needs tvLoadingText and
     * load_iv for the text and the spinner.
     */
    public TextView loadingText;
    public ImageView loadingIcon;

    /**
     * 错误
     */
    public View errorView;

    public ImageView errorIcon;
    /**
     * showError writes its message into this button, not into a separate label.
     */
    public RoundTextView errorButton;

    /**
     * 空数据
     */
    public View emptyView;

    /**
     * showEmpty writes into emptyText, so any empty layout (including one set through
     * setEmptyView) needs tvEmptyText.
     */
    public TextView emptyText;
    public ImageView emptyIcon;


    public View noNetView;
    public ImageView noNetIcon;
    public RoundTextView noNetButton;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //单独定义布局大小和摆放磕位置
        LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams matchParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Centre gravity matters only for the wrap-sized error and no-network views; the empty and
        // loading views fill the layout.
        wrapParams.gravity = Gravity.CENTER;

        // 设置自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyLayout, 0, 0);
        // A missing attribute falls back to the default layout given as the second argument.
        int emptyRid = typedArray.getResourceId(R.styleable.EmptyLayout_elEmptyLayout, R.layout.layout_empty);
        emptyView = View.inflate(context, emptyRid, null);
        emptyText = emptyView.findViewById(R.id.tvEmptyText);
        emptyIcon = emptyView.findViewById(R.id.tvEmptyIv);
        // The order of addView sets the drawing order: empty is lowest, then loading and error,
        // with no-network on top.
        addView(emptyView, matchParams);

        //设置LOADING布局
        int loadingRid = typedArray.getResourceId(R.styleable.EmptyLayout_elLoadingLayout, R.layout.layout_loading);
        loadingView = View.inflate(context, loadingRid, null);
        loadingText = loadingView.findViewById(R.id.tvLoadingText);
        loadingIcon = loadingView.findViewById(R.id.load_iv);
        addView(loadingView, matchParams);

        //设置ERROR布局
        int errorRid = typedArray.getResourceId(R.styleable.EmptyLayout_elErrorLayout, R.layout.layout_error);
        errorView = View.inflate(context, errorRid, null);
        errorButton = errorView.findViewById(R.id.btnReset);
        errorIcon = errorView.findViewById(R.id.imageView);
        addView(errorView, wrapParams);

        //设置NO_NET布局
        int noRid = typedArray.getResourceId(R.styleable.EmptyLayout_elNoNetWorkLayout, R.layout.layout_no_network);
        noNetView = View.inflate(context, noRid, null);
        noNetIcon = noNetView.findViewById(R.id.no_network_iv);
        noNetButton = noNetView.findViewById(R.id.btnReset);
        addView(noNetView, wrapParams);

        // 默认全部隐藏
        resetViews();

        typedArray.recycle();
    }

    /**
     * 中断所有动画，隐藏所有状态布局
     */
    private void resetViews() {
        // Called by every show method and by setEmptyView; it never touches contentView.
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        noNetView.setVisibility(GONE);

        if (loadingIcon != null) {
            // 立刻终止动画
            loadingIcon.clearAnimation();
        }
    }

    /**
     * 设置内容布局
     *
     * @param view 内容布局
     */
    public void setContentView(View view) {
        // Only stores the reference; the view is not added to this layout.
        contentView = view;
    }

    /**
     * 显示错误布局
     *
     * @param text 提示用户的信息, 可以为空
     */
    public void showError(String text) {
        //显示ERROR的模式 应先隐藏其他模式
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        // Null or empty text keeps the button's current text, which is either the layout default
        // or the previous message.
        if (!TextUtils.isEmpty(text)) {
            errorButton.setText(text);
        }

        resetViews();
        errorView.setVisibility(VISIBLE);
    }

    public void showNoNet() {
        //显示无网络的模式 应先隐藏其他模式
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        resetViews();
        noNetView.setVisibility(VISIBLE);
        // The icon is reloaded without cache on every call.
        ImageLoader.loadResourceNoCache(R.drawable.no_network, noNetIcon);
    }

    /**
     * 显示正常内容布局
     */
    public void showContent() {
        if (contentView != null) {
            // Also restores content that showLoading(text, true) made INVISIBLE.
            contentView.setVisibility(VISIBLE);
        }
        resetViews();
    }

    /**
     * empty 应该一直存在 只是需要 setEmptyView 即可
     *
     * @param id 布局资源id
     */
    public void setEmptyView(int id) {
        // Inflated without a parent; setEmptyView(View) then swaps it in.
        setEmptyView(View.inflate(context, id, null));
    }

    public void setNoNetBtnClick(OnClickListener listener) {
        noNetButton.setOnClickListener(listener);
    }

    public void setOnButtonClick(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    /**
     * 显示错误布局，使用默认提示
     */
    public void showError() {
        showError(null);
    }

    /**
     * 显示loading布局
     */
    public void showLoading() {
        // The cast selects the String overload over showLoading(boolean).
        showLoading((String) null);
    }

    /**
     * With hideContent false, the spinner is shown over content that stays visible.
     */
    public void showLoading(boolean hideContent) {
        showLoading(null, hideContent);
    }

    /**
     * 显示loading布局
     */
    public void showLoading(String text) {
        //显示LOADING的模式 应先隐藏其他模式
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            loadingText.setText(text);
        }
        //保证只有一种页面显示
        resetViews();
        loadingView.setVisibility(VISIBLE);

        //添加动画
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingIcon.startAnimation(operatingAnim);
        } else {
            loadingIcon.setAnimation(operatingAnim);
            loadingIcon.startAnimation(operatingAnim);
        }
    }

    public void showLoading(String text, boolean hideContent) {
        //显示LOADING的模式 按需将内容布局设为不可见
        if (contentView != null && hideContent) {
            // INVISIBLE, unlike the GONE used elsewhere, keeps the content's space in the layout;
            // with hideContent false the content is left as it is.
            contentView.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(text)) {
            loadingText.setText(text);
        }
        //保证只有一种页面显示
        resetViews();
        loadingView.setVisibility(VISIBLE);

        //添加动画
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingIcon.startAnimation(operatingAnim);
        } else {
            loadingIcon.setAnimation(operatingAnim);
            loadingIcon.startAnimation(operatingAnim);
        }
    }

    public void setEmptyView(View view) {
        // Removes the old empty view only if it is still a child, so replacing it more than once
        // works.
        if (this.indexOfChild(emptyView) != -1) {
            this.removeView(emptyView);
        }
        emptyView = view;
        emptyText = emptyView.findViewById(R.id.tvEmptyText);
        emptyIcon = emptyView.findViewById(R.id.tvEmptyIv);
        // Added without params, so it gets FrameLayout's default full-size params and is drawn
        // above the other state views.
        this.addView(emptyView);
        // Hides the new view along with the other state views until showEmpty is called.
        resetViews();
    }

    /**
     * 显示空布局
     */
    public void showEmpty(String text) {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        resetViews();
        emptyView.setVisibility(VISIBLE);
        // Unlike loading and error, the text is set even when it is null or empty.
        emptyText.setText(text);
    }

    public void showEmpty(String text, int id) {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        resetViews();
        emptyView.setVisibility(VISIBLE);
        emptyText.setText(text);
        // id is a drawable resource, loaded without cache into emptyIcon.
        ImageLoader.loadResourceNoCache(id, emptyIcon);
    }

}
