/* Stand-in for Android-PickerView's OnOptionsSelectChangeListener (library not served): the column indexes after each change. */
package app.widget.picker.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
