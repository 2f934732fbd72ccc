/* Stand-in for Android-PickerView's OnItemSelectedListener (library not served): the index chosen in one wheel. */
package app.widget.picker.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
