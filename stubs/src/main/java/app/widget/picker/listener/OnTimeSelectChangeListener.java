/* Stand-in for Android-PickerView's OnTimeSelectChangeListener (library not served): the date after each change. */
package app.widget.picker.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
