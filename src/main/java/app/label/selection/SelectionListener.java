package app.label.selection;

import com.dralano.lib_common.widget.selection.Label;

import java.util.ArrayList;

/**
 * Receives the selected, unselected and fixed labels, in list order, each time edit mode is left.
 */
public interface SelectionListener {
    void onSelectionChanged(ArrayList<Label> selectedList,
                            ArrayList<Label> unselectedList,
                            ArrayList<Label> fixedList);
}
