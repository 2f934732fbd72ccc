/*
 * Callback carrying the source and target positions of a moved item.
 */
package app.label.selection;

public interface ItemMoveListener {

    void onItemMove(int fromPosition,int toPosition);

}
