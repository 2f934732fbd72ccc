/*
 * Stand-in for Android-PickerView's PickerOptions (library not served): the settings the in-tree
 * builders fill and the stand-in views read. Defaults follow the library (texts 确定/取消 when
 * unset, wheel text 18sp, nine visible items, years 1900-2100, year/month/day shown).
 */
package app.widget.picker.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.dralano.nut.college.widget.wheelview.view.WheelView;

import java.util.Calendar;

import app.widget.picker.listener.CustomListener;
import app.widget.picker.listener.OnItemSelectedListener;
import app.widget.picker.listener.OnOptionsSelectChangeListener;
import app.widget.picker.listener.OnOptionsSelectListener;
import app.widget.picker.listener.OnTimeSelectChangeListener;
import app.widget.picker.listener.OnTimeSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;

    public Context context;
    public ViewGroup decorView;
    public View.OnClickListener clickListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public int itemSelectedType;
    public OnItemSelectedListener itemSelectedListener;

    // 自定义布局
    public int layoutRes;
    public CustomListener customListener;

    // 顶栏
    public String textContentTitle;
    public String textContentSubmit;
    public String textContentCancel;
    public int textColorTitle = 0xFF000000;
    public int textColorSubmit = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorHeader = 0xFFF5F5F5;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int headerPadding;

    // 滚轮
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int bgColorWheel = 0xFFFFFFFF;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public Typeface typeface;
    public float itemSpacing;
    public int itemsVisibleCount = 9;
    public int itemCount;
    public boolean cyclic;
    public boolean timeCyclic;
    public boolean centerLabel = true;
    public boolean labelAfterText;
    public int labelLeftMargin;
    public int labelTopMargin;
    public int labelRightMargin;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingLayoutTop;
    public int paddingLayoutBottom;
    public boolean outsideCancelable = true;
    public boolean adjustPosition;

    // 条件选择器
    public String label1;
    public String label2;
    public String label3;
    public int option1;
    public int option2;
    public int option3;
    public boolean linkage = true;
    public boolean linked1 = true;
    public boolean linked2 = true;
    public boolean linked3 = true;

    // 时间选择器
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
