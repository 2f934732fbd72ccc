/*
 * Fluent builder for an options wheel picker. The constructor creates a PickerOptions with the
 * argument 1 (TimePickerBuilder passes 2) and records the context and submit listener. Each setter
 * writes one or a few fields of that object and returns the builder for chaining, and build hands
 * the object to a new OptionsPickerView. Nothing is validated or copied along the way, and where
 * two setters write the same field, the later call wins.
 */
package app.widget.picker.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.dralano.nut.college.widget.wheelview.view.WheelView;

import app.widget.picker.configure.PickerOptions;
import app.widget.picker.listener.CustomListener;
import app.widget.picker.listener.OnItemSelectedListener;
import app.widget.picker.listener.OnOptionsSelectChangeListener;
import app.widget.picker.listener.OnOptionsSelectListener;
import app.widget.picker.view.OptionsPickerView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class OptionsPickerBuilder {

    // This one options object is shared by every setter and passed whole to build, so calling
    // build twice gives both views the same instance.
    public PickerOptions config;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        // The argument 1 sets this config apart from the one TimePickerBuilder creates with 2. The
        // listener is fixed here, since this builder has no setter for it.
        config = new PickerOptions(1);
        config.context = context;
        config.optionsSelectListener = listener;

    }

    /**
     * 设置顶部标题文本内容
     */
    public OptionsPickerBuilder setTitleText(String titleText) {
        config.textContentTitle = titleText;
        return this;
    }

    /**
     * 设置取消按钮文本
     */
    public OptionsPickerBuilder setCancelText(String text) {
        config.textContentCancel = text;
        return this;
    }

    /**
     * 设置确定按钮文本
     */
    public OptionsPickerBuilder setSubmitText(String text) {
        config.textContentSubmit = text;
        return this;
    }

    /**
     * 设置确定按钮文本颜色
     */
    public OptionsPickerBuilder setSubmitColor(int textColorSubmit) {
        config.textColorSubmit = textColorSubmit;
        return this;
    }

    /**
     * 设置循环滚动
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        config.cyclic = cyclic;
        return this;
    }

    /**
     * 设置分割线的颜色
     */
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        config.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置分割线之间的文字的颜色
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        config.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 设置滚轮文字大小
     */
    public OptionsPickerBuilder setTextSize(int textSize) {
        // The value lands in textSizeContent, the same field that setContentTextSize writes, so
        // whichever of these is called last decides the wheel text size.
        config.textSizeContent = textSize;
        return this;
    }

    /**
     * 设置选择器显示的item的数量
     */
    public OptionsPickerBuilder setItemsVisible(int items) {
        // Stored as given, with no lower or upper bound enforced here.
        config.itemsVisibleCount = items;
        return this;
    }

    /**
     * 选择器布局背景色
     */
    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        config.bgColorWheel = bgColorWheel;
        return this;
    }

    /**
     * 确定和取消文本的大小
     */
    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        config.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    /**
     * 标题文本颜色
     */
    public OptionsPickerBuilder setTitleColor(@ColorInt int color) {
        config.textColorTitle = color;
        return this;
    }

    /**
     * 取消按钮文本颜色
     */
    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        config.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 顶部标题栏背景色
     */
    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        config.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * 顶部标题背景
     */
    public OptionsPickerBuilder setHeaderBgColor(int bgColorHeader) {
        config.bgColorHeader = bgColorHeader;
        return this;
    }

    /**
     * View的全局点击事件
     */
    public OptionsPickerBuilder setClickListener(View.OnClickListener clickListener) {
        config.clickListener = clickListener;
        return this;
    }

    /**
     * 设置标题文字大小
     */
    public OptionsPickerBuilder setLineSpacing(int lineSpacing) {
        // Despite the parameter name, the value is stored in textSizeTitle, as the comment above
        // says; no line spacing field is written.
        config.textSizeTitle = lineSpacing;
        return this;
    }

    /**
     * 设置item间距,避免一些特殊字体间距重叠不全 且截断不均匀
     */
    public OptionsPickerBuilder setItemSpacing(float itemSpacing) {
        config.itemSpacing = itemSpacing;
        return this;
    }

    /**
     * 是否显示单位Label
     */
    public OptionsPickerBuilder setCenterLabel(boolean center) {
        config.centerLabel = center;
        return this;
    }

    /**
     * 设置顶部栏高度，避免一些字体因为间隔不一致导致的文字截断
     */
    public OptionsPickerBuilder setHeaderPadding(int paddingDp) {
        // Stored as given in headerPadding; no dp-to-pixel conversion happens in this builder.
        config.headerPadding = paddingDp;
        return this;
    }

    /**
     * 设置界面是否可点击取消
     */
    public OptionsPickerBuilder setOutsideCancelable(boolean outsideCancelable) {
        config.outsideCancelable = outsideCancelable;
        return this;
    }

    /**
     * 设置未选中项的字体颜色
     */
    public OptionsPickerBuilder setTextColorOut(@ColorInt int color) {
        config.textColorOut = color;
        return this;
    }

    /**
     * 已过时,请使用 {@link #setTextColorCenter(int)} 代替
     */
    @Deprecated
    public OptionsPickerBuilder setTextColorCenterDeprecated(int textColorCenter) {
        // Writes the same textColorCenter field as setTextColorCenter, so mixing the two keeps
        // whichever ran last.
        config.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 设置标签的边距
     */
    public OptionsPickerBuilder setLabelMargins(int labelLeftMargin, int labelTopMargin, int labelRightMargin) {
        // All three margins are set together; there is no setter for a single margin here.
        config.labelLeftMargin = labelLeftMargin;
        config.labelTopMargin = labelTopMargin;
        config.labelRightMargin = labelRightMargin;
        return this;
    }

    /**
     * 设置最外层布局
     */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        config.decorView = decorView;
        return this;
    }

    /**
     * item切换监听器
     */
    public OptionsPickerBuilder setItemSelectedListener(int type, OnItemSelectedListener listener) {
        // Type and listener are stored as a pair in one call, so setting the listener also
        // overwrites itemSelectedType.
        config.itemSelectedType = type;
        config.itemSelectedListener = listener;
        return this;
    }

    /**
     * 设置联动
     */
    public OptionsPickerBuilder setLinkage(boolean linkage) {
        // This single linkage flag is separate from the per-level flags set by setLinkageFlags,
        // and this builder does not combine them.
        config.linkage = linkage;
        return this;
    }

    /**
     * Picker Label的文本
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        // Labels map to the first, second and third wheels in order, and a null argument is stored
        // as null.
        config.label1 = label1;
        config.label2 = label2;
        config.label3 = label3;
        return this;
    }

    /**
     * 设置分割线的类型
     */
    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.dividerType = dividerType;
        return this;
    }

    /**
     * wheelview字体样式
     */
    public OptionsPickerBuilder setTypeface(Typeface font) {
        config.typeface = font;
        return this;
    }

    /**
     * 三级联动开关
     */
    public OptionsPickerBuilder setLinkageFlags(boolean linked1, boolean linked2, boolean linked3) {
        // Three independent flags, one per level; calling this does not change linkage.
        config.linked1 = linked1;
        config.linked2 = linked2;
        config.linked3 = linked3;
        return this;
    }

    /**
     * item默认选中项
     */
    public OptionsPickerBuilder setSelectedOptions(int selected1, int selected2) {
        // Sets only the first two levels and leaves option3 at its previous value.
        config.option1 = selected1;
        config.option2 = selected2;
        return this;
    }

    /**
     * item默认选中项
     */
    public OptionsPickerBuilder setSelectedOptionsWithLevel(int selectedWithLevel1, int selectedWithLevel2, int selectedWithLevel3) {
        // Sets all three levels.
        config.option1 = selectedWithLevel1;
        config.option2 = selectedWithLevel2;
        config.option3 = selectedWithLevel3;
        return this;
    }

    /**
     * 设置弹窗位置是否自适应调整
     */
    public OptionsPickerBuilder setAdjustPosition(boolean isAdjust) {
        config.adjustPosition = isAdjust;
        return this;
    }

    /**
     * 滚动监听
     */
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        config.optionsSelectChangeListener = listener;
        return this;
    }

    /**
     * 自定义布局及其初始化回调
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        config.layoutRes = res;
        config.customListener = listener;
        return this;
    }

    /**
     * 设置滚轮文字大小
     */
    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        config.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        config.outsideCancelable = cancelable;
        return this;
    }

    /**
     * 默认选中项
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        config.option1 = option1;
        return this;
    }

    /**
     * 构建 Pickerview  确认组件
     */
    public <T> OptionsPickerView<T> build() {
        // The caller chooses the type parameter T at build time; config itself carries no item
        // type.
        return new OptionsPickerView<>(config);
    }
}
