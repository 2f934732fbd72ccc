/*
 * Reads a channel id and a status code from the launching intent, labels the page with the
 * channel, starts the live player for that channel and adds the goods-list fragment underneath.
 * The player's live-status callback keeps the status text in step with the stream. Live and ended
 * each map to their own string, and every other status maps to the waiting string. Playback is
 * stopped in onDestroy.
 */
package com.dralano.nut.college.livecloudclass.scenes;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralano.nut.college.R;
import com.dralano.nut.college.view.fragment.LiveCourseListFragment;
import com.easefun.polyv.livescenes.video.PolyvLiveVideoView;

/**
 * 公开课直播间(保利威云课堂)。入口(首页公开课卡片、搜索、推送/链接)传入频道号 channelId 与公开课状态
 * status(1 未开始,2 即将开始,3 直播中,4 已结束);播放器按频道状态显示,下方是本频道的商品列表
 * (LiveCourseListFragment),点商品进入公开课商品详情。
 */
public class PLVLCCloudClassActivity extends AppCompatActivity {
    public String channelId;
    public PolyvLiveVideoView videoView;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plvlc_cloudclass_activity);
        // When the extra is absent the channel id is null, and status falls back to 0; both values
        // go unchanged into the label, the player and the fragment.
        channelId = getIntent().getStringExtra("channelId");
        int status = getIntent().getIntExtra("status", 0);

        ((TextView) findViewById(R.id.plvlc_channel_tv)).setText(getString(R.string.plvlc_channel_format, channelId));
        findViewById(R.id.plvlc_back_iv).setOnClickListener(v -> finish());
        statusText = findViewById(R.id.plvlc_live_status_tv);
        videoView = findViewById(R.id.plvlc_video_view);
        // The callback writes to statusText, so statusText has to be assigned before the listener
        // can fire.
        videoView.setOnLiveStatusListener((channel, liveStatus) -> statusText.setText(
                liveStatus == PolyvLiveVideoView.STATUS_LIVE ? R.string.plvlc_status_live
                        : liveStatus == PolyvLiveVideoView.STATUS_END ? R.string.plvlc_status_end : R.string.plvlc_status_waiting));
        videoView.playByChannel(channelId, status);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.plvlc_goods_container, LiveCourseListFragment.newInstance(channelId))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlay();
    }
}
