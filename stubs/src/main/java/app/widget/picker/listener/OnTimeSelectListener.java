/* Stand-in for Android-PickerView's OnTimeSelectListener (library not served): the selected date on submit. */
package app.widget.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
