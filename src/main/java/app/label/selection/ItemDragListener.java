/*
 * Adds a drag-start callback, given the holder to drag, to move notifications.
 */
package app.label.selection;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener extends ItemMoveListener {
    void onDragStart(RecyclerView.ViewHolder holder);
}
