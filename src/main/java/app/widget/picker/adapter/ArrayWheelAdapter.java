/*
 * Exposes a List as wheel items by position.
 */
package app.widget.picker.adapter;

import java.util.List;

import app.widget.wheel.adapter.WheelAdapter;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    // items
    public List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes return an empty string instead of throwing, and indexOf gives -1
        // for values not in the list.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
