/*
 * Presents the consecutive integers from minValue to maxValue as wheel items.
 */
package app.widget.picker.adapter;

import app.widget.wheel.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {

    //  最小值
    public int minValue;
    //  最大值
    public int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Unboxes an Integer; other types or null are caught and give -1. There is no range
            // check, so with minValue 1990 the value 2000 maps to 10 and 1980 maps to -10.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
