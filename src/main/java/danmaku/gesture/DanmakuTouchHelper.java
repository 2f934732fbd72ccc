/*
 * Turns touches on a DanmakuView into click callbacks through a GestureDetector fed by
 * onTouchEvent. onDown claims a gesture and caches the view's x and y offsets. Long press and
 * single tap then hit-test the visible danmakus against a box of that size around the touch and
 * notify the view's click listener. xOffset, yOffset and visibleRect are state shared between the
 * listener and findDanmakusAt.
 */
package danmaku.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import sdk.media.danmaku.view.DanmakuView;
import sdk.media.danmaku.core.model.Danmaku;
import sdk.media.danmaku.core.model.Danmakus;
import sdk.media.danmaku.core.model.impl.DanmakuList;

public class DanmakuTouchHelper {
    public DanmakuView danmakuView;
    public RectF visibleRect;
    public float xOffset;
    public float yOffset;
    public final GestureDetector gestureDetector;
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // The return value is what onTouchEvent reports for the down event, so the helper declines
        // the gesture when there is no view or click listener.
        public boolean onDown(MotionEvent e) {
            if (danmakuView != null && danmakuView.getOnDanmakuClickListener() != null) {
                xOffset = danmakuView.getXOff();
                yOffset = danmakuView.getYOff();
                return true;
            } else {
                return false;
            }
        }

        // Refreshes the offsets before hit-testing and reports any hits as a long click; the
        // listener's return value is discarded.
        public void onLongPress(MotionEvent e) {
            if (danmakuView.getOnDanmakuClickListener() != null) {
                xOffset = danmakuView.getXOff();
                yOffset = danmakuView.getYOff();
                Danmakus target = findDanmakusAt(e.getX(), e.getY());
                if (target != null && !target.isEmpty()) {
                    dispatchClick(target, true);
                }

            }
        }

        // Uses the offsets cached in onDown. When nothing is hit or the listener returns false, it
        // falls back to onViewClick, so taps on empty space still reach the listener.
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Danmakus target = findDanmakusAt(e.getX(), e.getY());
            boolean callBack = false;
            if (target != null && !target.isEmpty()) {
                callBack = dispatchClick(target, false);
            }

            if (!callBack) {
                callBack = notifyViewClick();
            }

            return callBack;
        }
    };

    public DanmakuTouchHelper(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.visibleRect = new RectF();
        // The cast requires the DanmakuView to be an Android View, which supplies the detector's
        // Context.
        this.gestureDetector = new GestureDetector(((View) danmakuView).getContext(), gestureListener);
    }

    /**
     * Synchronization only serializes construction; each call returns a separate helper.
     */
    public static synchronized DanmakuTouchHelper create(DanmakuView danmakuView) {
        return new DanmakuTouchHelper(danmakuView);
    }

    public boolean onTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    private boolean dispatchClick(Danmakus danmakus, boolean bLong) {
        DanmakuView.OnDanmakuClickListener listener = danmakuView.getOnDanmakuClickListener();
        if (listener != null) {
            return bLong ? listener.onDanmakuLongClick(danmakus) : listener.onDanmakuClick(danmakus);
        }
        return false;
    }

    private boolean notifyViewClick() {
        DanmakuView danmakuView = this.danmakuView;
        DanmakuView.OnDanmakuClickListener listener = danmakuView.getOnDanmakuClickListener();
        if (listener != null) {
            return listener.onViewClick(danmakuView);
        }
        return false;
    }

    /**
     * Loads each visible danmaku's bounds into visibleRect and keeps those that intersect the box
     * around the touch: a touch at (100, 50) with offsets 10 and 5 tests (90, 45) to (110, 55).
     * Returns an empty list, not null, when nothing is visible or hit.
     */
    private Danmakus findDanmakusAt(final float x, final float y) {
        final Danmakus result = new DanmakuList();
        visibleRect.setEmpty();
        Danmakus danmakus = danmakuView.getCurrentVisibleDanmakus();
        if (danmakus != null && !danmakus.isEmpty()) {
            danmakus.forEach(new Danmakus.DanmakuVisitor<Danmaku>() {
                public int accept(Danmaku danmaku) {
                    if (danmaku != null) {
                        visibleRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
                        if (visibleRect.intersect(x - xOffset, y - yOffset, x + xOffset, y + yOffset)) {
                            result.addItem(danmaku);
                        }
                    }

                    return 0;
                }
            });
        }

        return result;
    }
}
