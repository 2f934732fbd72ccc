/*
 * Callbacks carrying a label id when it leaves or asks to join the selection.
 */
package app.label.selection;

public interface ChannelActionListener {

    /**
     * 移除item时触发该事件
     */
    void onItemRemoved(int id);

    void onItemAdded(int id);

}
