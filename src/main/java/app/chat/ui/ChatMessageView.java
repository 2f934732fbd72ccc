/*
 * Keeps one chat message list that is moved between a portrait and a landscape container instead
 * of being rebuilt. attachToGroup moves the list into a new parent and records the orientation it
 * now serves in isLandscape. It then restyles the list and restores the scroll position that the
 * scroll listener saved in firstVisiblePosition, firstVisibleOffset and wasLandscape. Most update
 * methods take a landscape flag and do nothing unless the list is attached and the flag matches
 * isLandscape, so a message stream sent to both orientations is applied only once. Image clicks
 * open a viewer directly, while over-length and quote clicks go to the MessageActionListener.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyv.livecommon.module.data.IPLVLiveRoomDataManager;
import com.easefun.polyv.livecommon.ui.widget.PLVMessageRecyclerView;
import com.easefun.polyv.livecommon.ui.widget.imageScan.PLVChatImageViewerFragment;
import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.dralano.nut.college.livecloudclass.modules.chatroom.adapter.PLVLCMessageAdapter;
import com.dralano.nut.college.livecloudclass.modules.chatroom.layout.PLVLCChatOverLengthMessageLayout;
import com.pelrinex.livescenes.access.PLVChannelFeature;
import com.pelrinex.livescenes.access.PLVChannelFeatureManager;
import com.pelrinex.socket.event.PLVBaseEvent;
import com.pelrinex.socket.event.chat.PLVChatQuoteVO;
import com.pelrinex.thirdpart.blankj.utilcode.util.ConvertUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class ChatMessageView {
    public PLVMessageRecyclerView recyclerView;
    public PLVLCMessageAdapter adapter;

    /**
     * A value of -1 means no position is saved, which makes attachToGroup scroll to the last item
     * instead of restoring a position.
     */
    public int firstVisiblePosition = -1;
    /**
     * Pixel top of the first visible child relative to the list. It is negative when that child is
     * partly scrolled above the top.
     */
    public int firstVisibleOffset = -1;
    /**
     * The orientation in effect when the position was saved. attachToGroup compares it with the
     * new orientation to decide how to convert the offset.
     */
    public boolean wasLandscape;

    /**
     * Written only by attachToGroup; it decides which orientation's update calls take effect.
     */
    public boolean isLandscape;

    public MessageActionListener listener;
    public PLVChatImageViewerFragment imageViewer;

    /**
     * The context must be an AppCompatActivity, because image clicks cast it to show the viewer
     * fragment.
     */
    public ChatMessageView(final Context context) {
        recyclerView = new PLVMessageRecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 记录列表第一个可见项的偏移量和位置，用于布局变化后恢复
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Child 0 of the layout manager supplies the saved top offset and adapter
                // position.
                View childView = getRecyclerView().getLayoutManager().getChildAt(0);
                if (childView != null) {
                    wasLandscape = isLandscape();
                    firstVisibleOffset = childView.getTop();
                    firstVisiblePosition = getRecyclerView().getLayoutManager().getPosition(childView);
                }
                // At the bottom nothing is kept, so a later attachToGroup shows the newest message
                // rather than an old position.
                if (!getRecyclerView().canScrollVertically(1)) {
                    //已滚动到底部，清除记录的位置
                    firstVisiblePosition = -1;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Repeats the bottom check during scrolling, so any position saved earlier is
                // dropped as soon as the list reaches the bottom.
                if (!getRecyclerView().canScrollVertically(1)) {
                    //已滚动到底部，清除记录的位置
                    firstVisiblePosition = -1;
                }
            }
        });
        PLVMessageRecyclerView.setLayoutManager(recyclerView);
        adapter = new PLVLCMessageAdapter();
        adapter.setOnViewActionListener(new PLVLCMessageAdapter.OnViewActionListener() {
            @Override
            public void onImageClick(int position, View view, String imageUrl, boolean isResend) {
                if (isResend) {
                    // A resent image is shown on its own; otherwise the whole data list is passed
                    // along with the clicked item.
                    imageViewer = PLVChatImageViewerFragment.show((AppCompatActivity) context, adapter.getDataList().get(position), android.R.id.content);
                } else {
                    imageViewer = PLVChatImageViewerFragment.show((AppCompatActivity) context, adapter.getDataList(), adapter.getDataList().get(position), android.R.id.content);
                }
            }

            @Override
            public void onShowOverLengthMessage(PLVLCChatOverLengthMessageLayout.OverLengthMessageData data) {
                // With no listener set, these clicks are dropped.
                if (listener != null) {
                    listener.onOverLengthMessageClick(data);
                }
            }

            @Override
            public void onClickQuoteMessage(PLVChatQuoteVO data) {
                if (listener != null) {
                    listener.onQuoteReplyClick(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 插入一组消息，该批消息将在原有消息之后
     *
     * @param list           消息列表
     * @param scrollToBottom 插入后列表是否滚动到最底部
     * @param landscape      该消息列表是否在横屏中
     */
    public void appendMessages(List<PLVBaseViewData> list, boolean scrollToBottom, boolean landscape) {
        // This check, shared by most update methods, ignores a call made while the list has no
        // parent or made for the orientation not currently shown.
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        // Scrolling happens only when addMessages reports a change. With scrollToBottom the list
        // jumps to the last index; otherwise the count of new items goes to
        // scrollToBottomOrShowMore.
        if (adapter.addMessages(list)) {
            // 消息变化后的滚动处理
            if (scrollToBottom) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToBottomOrShowMore(list.size());
            }
        }
    }

    /**
     * 清空所有消息
     */
    public void clearMessages(boolean landscape) {
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        adapter.clearMessages();
    }

    /**
     * 删除某条消息
     *
     * @param position 该消息的位置
     */
    public void removeMessage(int position) {
        // Has no parent or orientation check, so the removal applies to whichever orientation the
        // list currently serves.
        adapter.removeMessage(position);
    }

    /**
     * 获取消息数量
     *
     * @return 消息数量
     */
    public int getMessageCount() {
        return adapter.getItemCount();
    }

    /**
     * 使用新的消息列表替换原有消息列表
     *
     * @param list           最新要显示的消息列表
     * @param scrollToBottom 插入后列表是否滚动到最底部
     * @param landscape      该消息列表是否在横屏中
     */
    public void scrollToLatestMessages(List<PLVBaseViewData> list, boolean scrollToBottom, boolean landscape) {
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        // After replacing the list, it jumps to either the last item or the first.
        if (adapter.setMessages(list)) {
            // 消息变化后的滚动处理
            if (scrollToBottom) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * 更新某条消息
     *
     * @param position 该消息的位置
     */
    public void notifyItemChanged(int position) {
        // Like removeMessage, this runs without the parent or orientation check.
        adapter.notifyMessageChanged(position);
    }

    /**
     * 更新某些项消息
     *
     * @param landscape 该消息列表是否在横屏中
     */
    public void notifyItemRangeChanged(int position, int count, boolean landscape) {
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        adapter.notifyMessageRangeChanged(position, count);
    }

    /**
     * 设置顶部显示的公告
     *
     * @param publicNotice 最新的公告
     * @param landscape    该消息列表是否在横屏中
     */
    public void setNoticeText(String publicNotice, boolean landscape) {
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        adapter.setNoticeText(publicNotice);
    }

    public void updateMessages(List<PLVBaseViewData<PLVBaseEvent>> list, boolean scrollToBottom, boolean landscape) {
        if (recyclerView.getParent() == null) {
            return;
        }
        if (isLandscape != landscape) {
            return;
        }
        // Scrolls only when the adapter reports a change, either to the last item or to the top.
        if (adapter.updateMessages(list)) {
            // 消息变化后的滚动处理
            if (scrollToBottom) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    public boolean attachToGroup(ViewGroup parentViewGroup, boolean landscape) {
        // Returns false when the requested orientation differs from the screen's, or when the list
        // already sits in this parent, so a repeated call leaves the scroll state alone.
        if (ScreenUtils.isLandscape() != landscape) {
            return false;
        }
        if (recyclerView.getParent() == parentViewGroup) {
            return false;
        }
        this.isLandscape = landscape;
        // A view can have only one parent, so the list is removed from its old container before it
        // is added to the new one.
        if (recyclerView.getParent() != null) {
            ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
        }
        // Index 0 places the list beneath any children already in the container.
        parentViewGroup.addView(recyclerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setLandscape(landscape);

        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // 设置聊天列表项之间的间距
        if (landscape) {
            recyclerView.setVerticalFadingEdgeEnabled(true);
            recyclerView.setStackFromEnd(true);
            recyclerView.setFadingEdgeLength(ConvertUtils.dp2px(26));
            recyclerView.addItemDecoration(new PLVMessageRecyclerView.SpacesItemDecoration(ConvertUtils.dp2px(4), 0));
        } else {
            recyclerView.setVerticalFadingEdgeEnabled(false);
            recyclerView.setStackFromEnd(false);
            recyclerView.setFadingEdgeLength(ConvertUtils.dp2px(0));
            recyclerView.addItemDecoration(new PLVMessageRecyclerView.SpacesItemDecoration(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16)));
        }

        recyclerView.setAdapter(adapter);
        if (firstVisiblePosition != -1) {
            int finalOffset;
            // isLandscape already equals landscape at this point, so both inner branches below
            // test the new orientation.
            if (wasLandscape == landscape) {
                // 横竖屏未变化，只减去列表项间距
                if (landscape) {
                    // 横屏下非第一项减去4dp间距
                    finalOffset = firstVisibleOffset;
                    if (firstVisiblePosition != 0) {
                        finalOffset -= ConvertUtils.dp2px(4);
                    }
                } else {
                    finalOffset = firstVisibleOffset - ConvertUtils.dp2px(16);
                }
            } else {
                // 横竖屏发生变化，按比例换算偏移量
                if (isLandscape) {
                    // Entering landscape divides a non-negative offset by 4 and a negative one by
                    // 2 using integer division, so 80 becomes 20 and -40 becomes -20. It then
                    // subtracts 4dp and adds 26/6 dp (about 4.33dp), a sixth of the fading edge.
                    finalOffset = (firstVisibleOffset >= 0 ? firstVisibleOffset / 4 :
                            firstVisibleOffset / 2) - ConvertUtils.dp2px(4) + ConvertUtils.dp2px(26 / 6.0f);
                } else {
                    // Entering portrait reverses the scaling, so 20 becomes 80 and -20 becomes
                    // -40, and then 16dp is subtracted.
                    finalOffset = (firstVisibleOffset >= 0 ? firstVisibleOffset * 4 :
                            firstVisibleOffset * 2) - ConvertUtils.dp2px(16);
                }
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Places the saved position finalOffset pixels from the top of the list.
            layoutManager.scrollToPositionWithOffset(firstVisiblePosition, finalOffset);
        } else {
            //等待布局完成后滚动到底部
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(getAdapter().getItemCount() - 1);
                }
            });
        }
        // True means the list moved into the new parent and was restyled.
        return true;
    }

    public void addOnUnreadCountChangeListener(PLVMessageRecyclerView.OnUnreadCountChangeListener listener) {
        recyclerView.addOnUnreadCountChangeListener(listener);
    }

    public void addUnreadView(View view) {
        recyclerView.addUnreadView(view);
    }

    /**
     * A positive direction checks scrolling down and a negative one checks up, as in
     * RecyclerView.canScrollVertically.
     */
    public boolean canScroll(int direction) {
        return recyclerView.canScrollVertically(direction);
    }

    /**
     * 设置消息牵扯的监听
     *
     * @param listener 监听
     * @return this
     */
    public ChatMessageView setListener(MessageActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 隐藏图片查看器
     *
     * @return 是否已隐藏
     */
    public boolean hideImageViewer() {
        // Returns true only when a visible viewer was hidden, and false when none was opened or it
        // is already hidden.
        if (imageViewer != null && imageViewer.isVisible()) {
            imageViewer.hide();
            return true;
        }
        return false;
    }

    /**
     * 根据频道是否支持引用回复设置聊天列表
     *
     * @param plvLiveRoomDataManager 直播间管理器
     */
    public void applyChannelFeatures(IPLVLiveRoomDataManager plvLiveRoomDataManager) {
        // Quote reply is turned on exactly when the channel in the room's config supports
        // LIVE_CHATROOM_VIEWER_QUOTE_REPLY.
        adapter.setQuoteReplyEnabled(PLVChannelFeatureManager.onChannel(plvLiveRoomDataManager.getConfig().getChannelId()).isFeatureSupport(PLVChannelFeature.LIVE_CHATROOM_VIEWER_QUOTE_REPLY));
    }

    /**
     * 定位到对应位置
     *
     * @param position
     */
    public void scrollToPosition2(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface MessageActionListener {
        /**
         * 点击超长消息展开
         *
         * @param data
         */
        void onOverLengthMessageClick(PLVLCChatOverLengthMessageLayout.OverLengthMessageData data);

        /**
         * 点击引用回复消息跳转
         *
         * @param data
         */
        void onQuoteReplyClick(PLVChatQuoteVO data);
    }

    // Getter
    private PLVLCMessageAdapter getAdapter() {
        // These private getters are used by the anonymous listener and the runnable, which read
        // the current fields when they run.
        return adapter;
    }

    private PLVMessageRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isLandscape() {
        return isLandscape;
    }
}
