/*
 * Stand-in for Android-PickerView's OptionsPickerView (library not served): up to three option
 * columns. setPicker(o1, o2, o3) links them: o2.get(i) lists the second column for first-column
 * item i, o3.get(i).get(j) the third; picking in one column refills the columns after it from
 * index 0. Columns without data are hidden. The initial selection is PickerOptions.option1-3
 * (clamped to the lists); returnData() reports the selected indexes to the options listener.
 */
package app.widget.picker.view;

import android.view.View;

import com.dralano.nut.college.widget.wheelview.view.WheelView;

import java.util.List;

import app.widget.picker.configure.PickerOptions;
import app.widget.wheel.adapter.WheelAdapter;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        wv1 = addWheel();
        wv2 = addWheel();
        wv3 = addWheel();
        wv1.setLabel(pickerOptions.label1);
        wv2.setLabel(pickerOptions.label2);
        wv3.setLabel(pickerOptions.label3);
        wv1.setOnItemSelectedListener(index -> {
            fill2(0);
            changed();
        });
        wv2.setOnItemSelectedListener(index -> {
            fill3(0);
            changed();
        });
        wv3.setOnItemSelectedListener(index -> changed());
    }

    @Override
    protected String wheelsContainerName() {
        return "optionspicker";
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wv1.setAdapter(new ListAdapter(items1));
        wv1.setCurrentItem(mPickerOptions.option1);
        fill2(mPickerOptions.option2);
        fill3(mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (items1 != null) {
            setPicker(items1, items2, items3);
        }
    }

    private void fill2(int selected) {
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        if (items2 != null) {
            wv2.setAdapter(new ListAdapter(at(items2, wv1.getCurrentItem())));
            wv2.setCurrentItem(selected);
            fill3(0);
        }
    }

    private void fill3(int selected) {
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        if (items3 != null) {
            wv3.setAdapter(new ListAdapter(at(at(items3, wv1.getCurrentItem()), wv2.getCurrentItem())));
            wv3.setCurrentItem(selected);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), clickView);
        }
    }

    /** 一列的数据。 */
    private static class ListAdapter implements WheelAdapter {
        private final List<?> items;

        ListAdapter(List<?> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }
    }
}
