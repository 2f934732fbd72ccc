/*
 * Shows a course cover image with a play button. When a video address is given, it also sets up a
 * SuMediaPlayer backed by ExoPlayer, which starts only when the button is tapped. newInstance puts
 * the video and image addresses into the fragment arguments, and onCreateView reads them back.
 * onPause records whether playback was running so onFirstVisible can resume it, and onDestroyView
 * unbinds the views and releases the player.
 */
package com.norvatec.college.ui.courses;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.R;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.utils.voice.SuMediaPlayer;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.controller.VideoPlayerController;

public class CourseVideoFragment extends LazyFragment {
    private static final String KEY_VIDEO = "VIDEO";
    private static final String KEY_IMAGE = "IMAGE";
    @BindView(R.id.player_view)
    PlayerView mPlayerView;
    @BindView(R.id.player_controller)
    VideoPlayerController mPlayerController;
    @BindView(R.id.video_play_btn)
    SuTextView mPlayBtn;
    @BindView(R.id.head_image_view)
    ImageView mHeadImageView;
    Unbinder unbinder;

    private String mVideoUrl;
    private String mImageUrl;
    /**
     * Whether the player was playing at the last onPause. onFirstVisible uses it to decide whether
     * to resume.
     */
    private boolean isPlaying = false;
    private SuMediaPlayer mediaPlayer;

    /**
     * Either value may be null. A null or empty video path gives an image-only view with no
     * player.
     */
    public static CourseVideoFragment newInstance(String path, String url) {
        CourseVideoFragment fragment = new CourseVideoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_VIDEO, path);
        args.putString(KEY_IMAGE, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_video, container, false);
        unbinder = ButterKnife.bind(this, view);

        Extras extras = getExtras();
        mVideoUrl = (String) extras.get(KEY_VIDEO);
        mImageUrl = (String) extras.get(KEY_IMAGE);
        ImageHelper.load(mImageUrl)
                .noPlaceholder()
                .into(mHeadImageView);

        // Without a video, mediaPlayer stays null. The null checks in onPause, onFirstVisible and
        // onDestroyView rely on that.
        if (TextUtils.isEmpty(mVideoUrl)) {
            mPlayBtn.setVisibility(View.GONE);
            mPlayerView.setVisibility(View.INVISIBLE);
        } else {
            mPlayBtn.setVisibility(View.VISIBLE);

            //封装的MediaPlayer
            mediaPlayer = new SuMediaPlayer(getContext());
            mPlayerView.setPlayer(mediaPlayer.getExoPlayer());
            mediaPlayer.prepare(mVideoUrl);

            mPlayerController.setPlayer(mediaPlayer);
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape puts the controller into full screen, and any other orientation takes it out.
        // The cover image is reloaded through post so the load runs after the view has handled the
        // change.
        int type = newConfig.orientation;
        if (type == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerController.setFullScreen(true);
        } else {
            mPlayerController.setFullScreen(false);
        }

        mHeadImageView.post(() -> ImageHelper.load(mImageUrl).into(mHeadImageView));
    }

    @OnClick(R.id.video_play_btn)
    public void onViewClicked() {
        mPlayBtn.setVisibility(View.GONE);
        mHeadImageView.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.VISIBLE);

        mPlayerController.setVisibility(View.VISIBLE);
        mPlayerController.show();

        // The play button is visible only in the branch that creates mediaPlayer, so a player
        // exists when this runs.
        mediaPlayer.start();
    }

    @Override
    public boolean onFirstVisible() {
        // Resumes only if playback was running at the last pause. It returns true either way.
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.resume();
            return true;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayer != null) {
            // The playing state is read before pausing, because afterwards the player would report
            // that it is not playing.
            isPlaying = mediaPlayer.isPlaying();
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mediaPlayer != null) {
            // Once released, the player is only recreated if onCreateView runs again.
            mediaPlayer.release();
        }
    }
}
