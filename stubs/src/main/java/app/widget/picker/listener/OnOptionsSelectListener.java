/* Stand-in for Android-PickerView's OnOptionsSelectListener (library not served): the selected index of each column on submit. */
package app.widget.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
