/*
 * Stand-in for Android-PickerView's TimePickerView (library not served): columns for year, month,
 * day, hour, minute and second, shown as PickerOptions.type says (year/month/day by default). The
 * items run within startDate..endDate (1900-01-01..2100-12-31 by default), the days follow the
 * month; picking in one column keeps the later columns' values where still allowed and clamps them
 * otherwise. Items read "<value><label>", labels 年/月/日/时/分/秒 unless set. returnData() reports
 * the selected date (hidden columns keep the values of the initial date) to the time listener.
 */
package app.widget.picker.view;

import android.view.View;

import com.dralano.nut.college.widget.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

import app.widget.picker.configure.PickerOptions;
import app.widget.wheel.adapter.WheelAdapter;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    private final Range[] ranges = new Range[6];
    /** 年、月(1-12)、日、时、分、秒。 */
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = pickerOptions.startDate != null ? split(pickerOptions.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        end = pickerOptions.endDate != null ? split(pickerOptions.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds};
        initViews();
        for (int i = 0; i < 6; i++) {
            final int column = i;
            wheels[i] = addWheel();
            wheels[i].setLabel(labels[i] != null ? labels[i] : DEFAULT_LABELS[i]);
            boolean shown = pickerOptions.type == null || (i < pickerOptions.type.length && pickerOptions.type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                values[column] = ranges[column].min + index;
                fill(column + 1);
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        setDate(pickerOptions.date);
    }

    @Override
    protected String wheelsContainerName() {
        return "timepicker";
    }

    /** 设置选中的时间(null 为当前时间),超出范围时取范围的端点。 */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        int[] v = split(date != null ? date : Calendar.getInstance());
        if (compare(v, start) < 0) {
            v = start.clone();
        } else if (compare(v, end) > 0) {
            v = end.clone();
        }
        System.arraycopy(v, 0, values, 0, 6);
        fill(0);
    }

    /** 重排 from 起的各列:范围依前面各列的值而定,原值超出时取端点。 */
    private void fill(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[i] : baseMin(i);
            int max = atEnd ? end[i] : baseMax(i);
            values[i] = Math.max(min, Math.min(values[i], max));
            ranges[i] = new Range(min, max);
            wheels[i].setAdapter(ranges[i]);
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    private static int baseMin(int column) {
        return column == 1 || column == 2 ? 1 : (column == 0 ? 1900 : 0);
    }

    private int baseMax(int column) {
        switch (column) {
            case 0:
                return 2100;
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] split(Calendar calendar) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return v;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }

    /** 一列的整数 min..max。 */
    private static class Range implements WheelAdapter {
        final int min;
        final int max;

        Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Object getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Object o) {
            return (Integer) o - min;
        }
    }
}
