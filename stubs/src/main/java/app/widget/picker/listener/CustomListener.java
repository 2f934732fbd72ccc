/* Stand-in for Android-PickerView's CustomListener (library not served): called with the inflated custom layout. */
package app.widget.picker.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
