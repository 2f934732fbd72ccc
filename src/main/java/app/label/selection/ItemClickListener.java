/*
 * Receives the label item tapped outside edit mode in the selection adapter.
 */
package app.label.selection;

import com.dralano.lib_common.widget.selection.LabelSelectionItem;

public interface ItemClickListener {
    void onItemClick(LabelSelectionItem item);
}
