/*
 * Fluent builder for a date and time wheel picker, parallel to OptionsPickerBuilder. The
 * constructor creates a PickerOptions with the argument 2 and records the context and time submit
 * listener. The setters fill fields of that object and return the builder, and build passes the
 * same object to a new TimePickerView. Several setter names differ from the field they write, so
 * the field each one fills is noted below; in every case the value is stored unchanged.
 */
package app.widget.picker.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.dralano.nut.college.widget.wheelview.view.WheelView;

import java.util.Calendar;

import app.widget.picker.configure.PickerOptions;
import app.widget.picker.listener.CustomListener;
import app.widget.picker.listener.OnItemSelectedListener;
import app.widget.picker.listener.OnTimeSelectChangeListener;
import app.widget.picker.listener.OnTimeSelectListener;
import app.widget.picker.view.TimePickerView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TimePickerBuilder {

    // Shared by all setters and handed whole to build, so two views built from one builder receive
    // the same object.
    public PickerOptions config;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        config = new PickerOptions(2);
        config.context = context;
        config.timeSelectListener = listener;
    }

    /**
     * View的全局点击事件
     */
    public TimePickerBuilder setClickListener(View.OnClickListener clickListener) {
        config.clickListener = clickListener;
        return this;
    }

    /**
     * 设置取消按钮文本
     */
    public TimePickerBuilder setCancelText(String textContentCancel) {
        config.textContentCancel = textContentCancel;
        return this;
    }

    /**
     * 设置确定按钮文本
     */
    public TimePickerBuilder setSubmitText(String textContentSubmit) {
        config.textContentSubmit = textContentSubmit;
        return this;
    }

    /**
     * 是否显示单位Label
     */
    public TimePickerBuilder setLabelEnabled(boolean isCenterLabel) {
        // Writes centerLabel, whereas setCenterLabel further down writes labelAfterText.
        config.centerLabel = isCenterLabel;
        return this;
    }

    /**
     * 设置未选中项的字体颜色
     */
    public TimePickerBuilder setTextColorOut(@ColorInt int textColorOut) {
        config.textColorOut = textColorOut;
        return this;
    }

    /**
     * 选择器显示的item条目
     */
    public TimePickerBuilder setItemCount(int itemCount) {
        // itemCount is a separate field from itemsVisibleCount, which setSubmitSize writes.
        config.itemCount = itemCount;
        return this;
    }

    /**
     * 设置分割线的颜色
     */
    public TimePickerBuilder setOutsideColor(int dividerColor) {
        // The value is stored as dividerColor.
        config.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置分割线之间的文字的颜色
     */
    public TimePickerBuilder setDividerColorSpare(@ColorInt int textColorCenter) {
        // Writes textColorCenter, the same field as setTextColorCenterDeprecated, so the later
        // call wins.
        config.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 设置选择器显示的item的数量
     */
    public TimePickerBuilder setSubmitSize(int itemsVisibleCount) {
        // Writes itemsVisibleCount, the number of visible items, not a text size.
        config.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    /**
     * 选择器布局的背景颜色
     */
    public TimePickerBuilder setBgColor(int backgroundId) {
        config.bgColorWheel = backgroundId;
        return this;
    }

    /**
     * 确定和取消文本的大小
     */
    public TimePickerBuilder setSubCalColor(@ColorInt int textSizeSubmitCancel) {
        // The value goes to textSizeSubmitCancel, the same field that
        // OptionsPickerBuilder.setSubCalSize fills.
        config.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    /**
     * 标题文本颜色
     */
    public TimePickerBuilder setTitleColor(@ColorInt int color) {
        config.textColorTitle = color;
        return this;
    }

    /**
     * 取消按钮文本颜色
     */
    public TimePickerBuilder setCancelColor(int textColorCancel) {
        config.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 顶部标题栏背景色
     */
    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        config.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * 顶部标题背景
     */
    public TimePickerBuilder setHeaderBgColor(int bgColorHeader) {
        config.bgColorHeader = bgColorHeader;
        return this;
    }

    /**
     * 显示时分秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored by reference, so changing its elements later also changes what
        // config holds.
        config.type = type;
        return this;
    }

    /**
     * 标题文字大小
     */
    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        config.textSizeTitle = textSizeTitle;
        return this;
    }

    /**
     * 设置顶部栏高度
     */
    public TimePickerBuilder setLineSpacing(int headerPadding) {
        // Writes headerPadding, the top bar height, not a spacing value.
        config.headerPadding = headerPadding;
        return this;
    }

    /**
     * 确定按钮文字颜色
     */
    public TimePickerBuilder setSubmitColor(int textColorSubmit) {
        config.textColorSubmit = textColorSubmit;
        return this;
    }

    /**
     * 是否循环滚动
     */
    public TimePickerBuilder setCyclicFlag(boolean isCyclic) {
        // Writes timeCyclic, while setTimeLabelEnabled below writes the general cyclic field; the
        // two flags are separate.
        config.timeCyclic = isCyclic;
        return this;
    }

    /**
     * 设置循环滚动
     */
    public TimePickerBuilder setTimeLabelEnabled(boolean cyclic) {
        config.cyclic = cyclic;
        return this;
    }

    /**
     * 顶部标题
     */
    public TimePickerBuilder setTitleText(String textContentTitle) {
        config.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * 设置联动
     */
    public TimePickerBuilder setCancelable(boolean linkage) {
        // Writes the linkage flag; no cancel setting is touched.
        config.linkage = linkage;
        return this;
    }

    /**
     * 是否将单位附加在文字后面
     */
    public TimePickerBuilder setCenterLabel(boolean center) {
        config.labelAfterText = center;
        return this;
    }

    /**
     * 设置最外层布局
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        config.decorView = decorView;
        return this;
    }

    /**
     * 设置弹窗位置是否自适应调整
     */
    public TimePickerBuilder setAdjustPosition(boolean isAdjustPosition) {
        config.adjustPosition = isAdjustPosition;
        return this;
    }

    /**
     * 设置选中时间默认值
     */
    public TimePickerBuilder setDate(Calendar date) {
        // The Calendar is stored by reference, not copied, so later changes the caller makes to it
        // are visible through config.
        config.date = date;
        return this;
    }

    /**
     * 滚动选中监听
     */
    public TimePickerBuilder setItemSelectedListener(int type, OnItemSelectedListener listener) {
        // Type and listener are replaced together in one call.
        config.itemSelectedType = type;
        config.itemSelectedListener = listener;
        return this;
    }

    /**
     * 设置可选时间范围
     */
    public TimePickerBuilder setRangeDate(Calendar startCalendar, Calendar endCalendar) {
        // Both ends are stored as given. This builder does not check that the start precedes the
        // end, or that the setDate value falls between them.
        config.startDate = startCalendar;
        config.endDate = endCalendar;
        return this;
    }

    /**
     * 设置item间距,避免一些特殊字体间距重叠不全 且截断不均匀
     */
    public TimePickerBuilder setItemSpacing(float itemSpacing) {
        config.itemSpacing = itemSpacing;
        return this;
    }

    /**
     * 设置分割线的类型
     */
    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.dividerType = dividerType;
        return this;
    }

    /**
     * 已过时，请使用{@link #setDividerColorSpare} 代替
     */
    @Deprecated
    public TimePickerBuilder setTextColorCenterDeprecated(int textColorCenter) {
        config.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Label的文本，用于显示类似“年”“月”这类单位
     */
    public TimePickerBuilder setLabels(String label_year, String label_month, String label_day, String label_hours, String label_minutes, String label_seconds) {
        // Six unit labels, year through seconds, in that argument order.
        config.labelYear = label_year;
        config.labelMonth = label_month;
        config.labelDay = label_day;
        config.labelHours = label_hours;
        config.labelMinutes = label_minutes;
        config.labelSeconds = label_seconds;
        return this;
    }

    /**
     * 设置选择器距离各边位置的距离
     */
    public TimePickerBuilder setPaddings(int paddingTop, int paddingRight, int paddingBottom, int paddingLeft, int paddingLayoutTop, int paddingLayoutBottom) {
        // Argument order is top, right, bottom, left, then the layout's top and bottom, unlike the
        // usual left-top-right-bottom order of Android APIs.
        config.paddingTop = paddingTop;
        config.paddingRight = paddingRight;
        config.paddingBottom = paddingBottom;
        config.paddingLeft = paddingLeft;
        config.paddingLayoutTop = paddingLayoutTop;
        config.paddingLayoutBottom = paddingLayoutBottom;
        return this;
    }

    /**
     * 滚动监听
     */
    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        config.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 自定义布局及其初始化回调
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        config.layoutRes = res;
        config.customListener = listener;
        return this;
    }

    /**
     * 设置滚轮文字大小
     */
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        config.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        config.outsideCancelable = cancelable;
        return this;
    }

    /**
     * 设置选择器显示的item的数量
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        config.itemsVisibleCount = count;
        return this;
    }

    /**
     * 单位Label的文本,null 时用默认的年月日时分秒
     */
    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
        return setLabels(label_year, label_month, label_day, label_hours, label_mins, label_seconds);
    }

    /**
     * 构建 Pickerview  确认组件
     */
    public TimePickerView build() {
        // Unlike OptionsPickerBuilder.build, this returns a non-generic view.
        return new TimePickerView(config);
    }
}
