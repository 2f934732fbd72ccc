/*
 * Builds a centered row of route choices, one text item per route number from 1 to ROUTE_COUNT, so
 * the player can switch routes. show makes the row visible. A tap hides the row again and then
 * reports the chosen number to the listener, if one is set.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 线路选择:列出线路 1、2,选中后隐藏并交给监听器。
 */
public class PolyvPlayerPlayRouteView extends LinearLayout {
    public static final int ROUTE_COUNT = 2;
    public ChangeRouteListener changeRouteListener;

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Labels and reported numbers start at 1, so with ROUTE_COUNT 2 the items read 线路1 and 线路2
        // and report 1 and 2.
        for (int i = 1; i <= ROUTE_COUNT; i++) {
            final int lineNum = i;
            TextView route = new TextView(context);
            route.setText("线路" + lineNum);
            route.setOnClickListener(v -> {
                // The row hides itself before the listener check, so a tap closes it even when no
                // listener is set.
                setVisibility(GONE);
                if (changeRouteListener != null) {
                    changeRouteListener.onChange(lineNum);
                }
            });
            addView(route);
        }
    }

    public void show(PolyvVideoView videoView) {
        setVisibility(VISIBLE);
    }

    public void setChangeRouteListener(ChangeRouteListener listener) {
        changeRouteListener = listener;
    }

    public interface ChangeRouteListener {
        void onChange(int lineNum);
    }
}
