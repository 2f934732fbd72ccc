/* Stand-in for Android-PickerView's WheelAdapter (library not served): the items of one wheel by position. */
package app.widget.wheel.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
