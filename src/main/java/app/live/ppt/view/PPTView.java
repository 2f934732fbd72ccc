/*
 * Contract for a live-room slide view with drawing marks. Callers pass a live-room data manager to
 * init, load pages by id, register event and status listeners, and tear the view down with
 * destroy. The paint, mark-color and mark-tool setters, with undo, redo and clearMarks, drive
 * annotation, while PPTEventListener reports slide status, undo, redo and erase availability,
 * paint status, and prepare or release. Playback is served by getPlaybackPPTViewToBindInPlayer,
 * seekTo and setPlaybackCurrentPosition.
 */
package app.live.ppt.view;

import com.easefun.polyv.businesssdk.api.common.ppt.IPolyvPPTView;
import com.easefun.polyv.livecommon.module.data.IPLVLiveRoomDataManager;
import com.dralano.nut.college.livecloudclass.modules.ppt.enums.PLVLCMarkToolEnums;
import com.pelrinex.livescenes.document.model.PLVPPTPaintStatus;
import com.pelrinex.livescenes.document.model.PLVPPTStatus;

public interface PPTView {

    void init(IPLVLiveRoomDataManager liveRoomDataManager);

    void loadPage(String appId);

    void reset();

    void setEventListener(PPTEventListener pptEventListener);

    void setStatusListener(PlaybackStatusListener viewStatusListener);

    void setPaintEnabled(boolean useDetfaultPaint);

    void setMarkColor(PLVLCMarkToolEnums.Color pptToolColor);

    void setMarkTool(PLVLCMarkToolEnums.MarkTool bean);

    void clearMarks();

    void destroy();

    interface PPTEventListener {
        void onPPTStatusChanged(PLVPPTStatus pptStatus);

        /**
         * 是否能前进回退
         */
        void onRedoStatusChanged(boolean canRedo);

        /**
         * 是否能撤销回退
         */
        void onUndoStatusChanged(boolean canUndo);

        /**
         * 是否能擦除
         */
        void onEraseStatusChanged(boolean canErase);

        void onPaintStatusChanged(PLVPPTPaintStatus paintStatus);

        void onPrepared();

        void onReleased();

    }

    interface PlaybackStatusListener {
        /**
         * Reports the offline flag as a boolean on each change.
         */
        void onOfflineChanged(boolean offLine);
    }


    IPolyvPPTView getPlaybackPPTViewToBindInPlayer();

    void setIsLowLatencyWatch(boolean mIsLowLatencyWatch);

    void sendWebMessage(String eventName, String message);

    void undo();

    void redo();

    void removePage(String documentId);

    /**
     * The seek time is in seconds, whereas setPlaybackCurrentPosition takes an int position.
     */
    void seekTo(long pptSeekTimeInSec);

    void setPlaybackCurrentPosition(int playbackCurrentPosition);
}
