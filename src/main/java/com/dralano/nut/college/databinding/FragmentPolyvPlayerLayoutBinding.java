/*
 * Holds typed references to the views of the player fragment layout: video surfaces, overlay
 * controls, ad countdown and skip views, and flow-play prompts. Static inflate and bind methods
 * obtain an instance through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_polyv_player_layout, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The constructor copies its parameters into final fields
 * whose names often differ from the parameter names, so the field for a given layout view has to
 * be traced through the constructor assignments.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.easefun.polyv.livecommon.module.modules.marquee.PLVMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerLightView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerLogoView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerMediaController;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayErrorView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPlayRouteView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerPreviewView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerProgressView;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerVolumeView;
import com.dralano.nut.college.widget.polyv.player.ad.PolyvPlayerAuxiliaryView;
import com.dralano.nut.college.widget.polyv.view.PolyvLoadingLayout;
import com.dralano.nut.college.widget.polyv.view.PolyvTouchSpeedLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public abstract class FragmentPolyvPlayerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar auxiliaryLoadingProgress;

  /**
   * Receives the constructor's cancelFlowPlayButton, which the subclass takes from id
   * cancel_flow_play_button.
   */
  @NonNull
  public final TextView continueButton;

  /**
   * Set from the parameter countDown, the view with id count_down.
   */
  @NonNull
  public final TextView adCountdownText;

  /**
   * Set from countDownLayout, the view with id count_down_layout.
   */
  @NonNull
  public final RConstraintLayout adCountdownLayout;

  @NonNull
  public final TextView flowPlayButton;

  @NonNull
  public final LinearLayout flowPlayLayout;

  /**
   * A PolyvLoadingLayout, not a ProgressBar, set from loadingLayout (id loading_layout).
   */
  @NonNull
  public final PolyvLoadingLayout loadingProgress;

  /**
   * Set from logoLayout (id logo_layout) and typed as PolyvPlayerLogoView.
   */
  @NonNull
  public final PolyvPlayerLogoView hintView;

  @NonNull
  public final PolyvAuxiliaryVideoView auxiliaryVideoView;

  @NonNull
  public final PLVMarqueeView marqueeView;

  @NonNull
  public final PolyvPlayerAuxiliaryView advertisementView;

  /**
   * Set from polyvPlayerFirstStartView (id polyv_player_first_start_view).
   */
  @NonNull
  public final PolyvPlayerPreviewView previewView;

  @NonNull
  public final PolyvPlayerLightView lightView;

  @NonNull
  public final PolyvPlayerMediaController mediaController;

  @NonNull
  public final PolyvPlayerPlayErrorView playErrorView;

  @NonNull
  public final PolyvPlayerPlayRouteView playRouteView;

  @NonNull
  public final PolyvPlayerProgressView progressView;

  /**
   * A PolyvTouchSpeedLayout, set from polyvPlayerTouchSpeedLayout.
   */
  @NonNull
  public final PolyvTouchSpeedLayout playTipsView;

  @NonNull
  public final PolyvPlayerVolumeView volumeView;

  /**
   * The main player, set from singleClassDetailsVideoPlayer (id
   * single_class_details_video_player). It is separate from auxiliaryVideoView.
   */
  @NonNull
  public final PolyvVideoView videoView;

  /**
   * Set from singleClassDetailsVideoViewLayout, the RelativeLayout with id
   * single_class_details_video_view_layout.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Set from skipCountDown (id skip_count_down).
   */
  @NonNull
  public final TextView skipAdButton;

  /**
   * An RView set from skipCountDownLine (id skip_count_down_line).
   */
  @NonNull
  public final RView skipAdLayout;

  /**
   * Callers must pass views in parameter order. Fields are matched by the assignments below, not
   * by name, and several parameters share a type, such as the five TextView arguments, so swapping
   * two of them still compiles but stores the wrong view.
   */
  public FragmentPolyvPlayerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar auxiliaryLoadingProgress, TextView cancelFlowPlayButton,
      TextView countDown, RConstraintLayout countDownLayout, TextView flowPlayButton,
      LinearLayout flowPlayLayout, PolyvLoadingLayout loadingLayout, PolyvPlayerLogoView logoLayout,
      PolyvAuxiliaryVideoView polyvAuxiliaryVideoView, PLVMarqueeView polyvMarqueeView,
      PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView,
      PolyvPlayerPreviewView polyvPlayerFirstStartView, PolyvPlayerLightView polyvPlayerLightView,
      PolyvPlayerMediaController polyvPlayerMediaController,
      PolyvPlayerPlayErrorView polyvPlayerPlayErrorView,
      PolyvPlayerPlayRouteView polyvPlayerPlayRouteView,
      PolyvPlayerProgressView polyvPlayerProgressView,
      PolyvTouchSpeedLayout polyvPlayerTouchSpeedLayout,
      PolyvPlayerVolumeView polyvPlayerVolumeView, PolyvVideoView singleClassDetailsVideoPlayer,
      RelativeLayout singleClassDetailsVideoViewLayout, TextView skipCountDown,
      RView skipCountDownLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auxiliaryLoadingProgress = auxiliaryLoadingProgress;
    this.continueButton = cancelFlowPlayButton;
    this.adCountdownText = countDown;
    this.adCountdownLayout = countDownLayout;
    this.flowPlayButton = flowPlayButton;
    this.flowPlayLayout = flowPlayLayout;
    this.loadingProgress = loadingLayout;
    this.hintView = logoLayout;
    this.auxiliaryVideoView = polyvAuxiliaryVideoView;
    this.marqueeView = polyvMarqueeView;
    this.advertisementView = polyvPlayerAuxiliaryView;
    this.previewView = polyvPlayerFirstStartView;
    this.lightView = polyvPlayerLightView;
    this.mediaController = polyvPlayerMediaController;
    this.playErrorView = polyvPlayerPlayErrorView;
    this.playRouteView = polyvPlayerPlayRouteView;
    this.progressView = polyvPlayerProgressView;
    this.playTipsView = polyvPlayerTouchSpeedLayout;
    this.volumeView = polyvPlayerVolumeView;
    this.videoView = singleClassDetailsVideoPlayer;
    this.videoLayout = singleClassDetailsVideoViewLayout;
    this.skipAdButton = skipCountDown;
    this.skipAdLayout = skipCountDownLine;
  }

  @NonNull
  public static FragmentPolyvPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the overload below passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolyvPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed, so every instance this returns wraps fragment_polyv_player_layout.
    return ViewDataBinding.<FragmentPolyvPlayerLayoutBinding>inflateInternal(inflater, R.layout.fragment_polyv_player_layout, null, false, component);
  }

  @NonNull
  public static FragmentPolyvPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolyvPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolyvPlayerLayoutBinding>inflateInternal(inflater, R.layout.fragment_polyv_player_layout, root, attachToRoot, component);
  }

  public static FragmentPolyvPlayerLayoutBinding bind(@NonNull View view) {
    // Uses the default component, and the view is expected to be the root of an inflated
    // fragment_polyv_player_layout tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPolyvPlayerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for the layout id, which is why the
    // result is cast here.
    return (FragmentPolyvPlayerLayoutBinding)bind(component, view, R.layout.fragment_polyv_player_layout);
  }
}
