/*
 * Holds typed references to the named child views of the video detail player layout, so callers
 * can reach its controls without repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or hands an already inflated root straight
 * to bind. bind looks up each required id below the root in a fixed order, stops at the first one
 * it cannot find and throws a NullPointerException naming that id. Otherwise it passes every found
 * view to the private constructor, which stores them in final fields that never change afterwards,
 * so one instance stays tied to the single view tree it was bound to.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.watermark.PlayerWatermarkView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWFullscreenBottomBar;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWSeekOverlayView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerFullscreenStatusBar;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerLoadingView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerProgressBarView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerTextPopupView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerVolumeBrightnessHudView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.fullscreen.FullscreenRightColumn;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.fullscreen.FullscreenTitleCapsuleLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing this
 * layout; instances come only from bind, since the constructor is private.
 */
public final class ViewBwVideoDetailPlayerBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to RelativeLayout; kept private and exposed through
   * getRoot so the typed public fields and the root stay in step.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup that bind has
   * already checked for null, so callers can use them without null checks for the life of this
   * instance.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView btnCast;

  @NonNull
  public final ImageView btnMore;

  /**
   * Declared as plain View, so callers get only View methods here and need their own cast for
   * anything more specific.
   */
  @NonNull
  public final View bwCoverLoading;

  /**
   * Typed as the DanmakuView from the master.flame.danmaku library, so the layout must hold that
   * exact class (or a subclass) under bw_danmaku.
   */
  @NonNull
  public final DanmakuView bwDanmaku;

  @NonNull
  public final ImageView bwFullComment;

  @NonNull
  public final TextView bwFullCurrent;

  @NonNull
  public final View bwFullDanmakuDivider;

  @NonNull
  public final TextView bwFullDanmakuInput;

  @NonNull
  public final ImageView bwFullDanmakuSetting;

  @NonNull
  public final ImageView bwFullDanmakuToggle;

  @NonNull
  public final TextView bwFullEpisode;

  @NonNull
  public final ImageView bwFullNext;

  @NonNull
  public final ImageView bwFullPip;

  @NonNull
  public final ImageView bwFullPlay;

  /**
   * One of two PlayerProgressBarView fields; this one is bound to bw_full_progress and the other
   * to bw_portrait_progress, so they are separate view instances even though they share a type.
   */
  @NonNull
  public final PlayerProgressBarView bwFullProgress;

  @NonNull
  public final LinearLayout bwFullResolution;

  @NonNull
  public final ImageView bwFullResolutionArrow;

  @NonNull
  public final TextView bwFullResolutionText;

  @NonNull
  public final FullscreenRightColumn bwFullRightColumn;

  @NonNull
  public final TextView bwFullSeparator;

  @NonNull
  public final ImageView bwFullShare;

  @NonNull
  public final TextView bwFullSkipIntroOutro;

  @NonNull
  public final TextView bwFullSource;

  @NonNull
  public final TextView bwFullSpeed;

  @NonNull
  public final PlayerFullscreenStatusBar bwFullStatusbar;

  @NonNull
  public final FullscreenTitleCapsuleLayout bwFullTitleCapsule;

  @NonNull
  public final LinearLayout bwFullTopRow;

  @NonNull
  public final TextView bwFullTotal;

  @NonNull
  public final BWFullscreenBottomBar bwFullscreenLayout;

  @NonNull
  public final PlayerVolumeBrightnessHudView bwGestureHud;

  @NonNull
  public final TextView bwNetSpeed;

  @NonNull
  public final ImageView bwPortraitPlay;

  @NonNull
  public final PlayerProgressBarView bwPortraitProgress;

  @NonNull
  public final View bwPortraitTopScrim;

  @NonNull
  public final LinearLayout bwReplay;

  @NonNull
  public final BWSeekOverlayView bwSeekOverlay;

  @NonNull
  public final TextView bwSpeedHud;

  @NonNull
  public final PlayerTextPopupView bwTextPopup;

  @NonNull
  public final PlayerWatermarkView bwWatermark;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final PlayerLoadingView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final PlayerErrorOverlayView playerErrorOverlay;

  /**
   * A SeekBar bound to the id progress, separate from the ProgressBar in bottomProgressbar; the
   * two are different ids and different views.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Takes every view in the same order as the field list; bind must pass arguments in exactly this
   * order, and because many parameters share a type (for example the ImageViews), swapping two of
   * them would still compile and would silently point fields at the wrong views.
   */
  private ViewBwVideoDetailPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull ImageView btnCast, @NonNull ImageView btnMore, @NonNull View bwCoverLoading,
      @NonNull DanmakuView bwDanmaku, @NonNull ImageView bwFullComment,
      @NonNull TextView bwFullCurrent, @NonNull View bwFullDanmakuDivider,
      @NonNull TextView bwFullDanmakuInput, @NonNull ImageView bwFullDanmakuSetting,
      @NonNull ImageView bwFullDanmakuToggle, @NonNull TextView bwFullEpisode,
      @NonNull ImageView bwFullNext, @NonNull ImageView bwFullPip, @NonNull ImageView bwFullPlay,
      @NonNull PlayerProgressBarView bwFullProgress, @NonNull LinearLayout bwFullResolution,
      @NonNull ImageView bwFullResolutionArrow, @NonNull TextView bwFullResolutionText,
      @NonNull FullscreenRightColumn bwFullRightColumn, @NonNull TextView bwFullSeparator,
      @NonNull ImageView bwFullShare, @NonNull TextView bwFullSkipIntroOutro,
      @NonNull TextView bwFullSource, @NonNull TextView bwFullSpeed,
      @NonNull PlayerFullscreenStatusBar bwFullStatusbar,
      @NonNull FullscreenTitleCapsuleLayout bwFullTitleCapsule,
      @NonNull LinearLayout bwFullTopRow, @NonNull TextView bwFullTotal,
      @NonNull BWFullscreenBottomBar bwFullscreenLayout,
      @NonNull PlayerVolumeBrightnessHudView bwGestureHud, @NonNull TextView bwNetSpeed,
      @NonNull ImageView bwPortraitPlay, @NonNull PlayerProgressBarView bwPortraitProgress,
      @NonNull View bwPortraitTopScrim, @NonNull LinearLayout bwReplay,
      @NonNull BWSeekOverlayView bwSeekOverlay, @NonNull TextView bwSpeedHud,
      @NonNull PlayerTextPopupView bwTextPopup, @NonNull PlayerWatermarkView bwWatermark,
      @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull PlayerLoadingView loading, @NonNull ImageView lockScreen,
      @NonNull PlayerErrorOverlayView playerErrorOverlay, @NonNull SeekBar progress,
      @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView title, @NonNull TextView total) {
    // Plain assignments only, with no checks; the non-null guarantee comes entirely from bind
    // having rejected any missing view before this constructor runs.
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.btnCast = btnCast;
    this.btnMore = btnMore;
    this.bwCoverLoading = bwCoverLoading;
    this.bwDanmaku = bwDanmaku;
    this.bwFullComment = bwFullComment;
    this.bwFullCurrent = bwFullCurrent;
    this.bwFullDanmakuDivider = bwFullDanmakuDivider;
    this.bwFullDanmakuInput = bwFullDanmakuInput;
    this.bwFullDanmakuSetting = bwFullDanmakuSetting;
    this.bwFullDanmakuToggle = bwFullDanmakuToggle;
    this.bwFullEpisode = bwFullEpisode;
    this.bwFullNext = bwFullNext;
    this.bwFullPip = bwFullPip;
    this.bwFullPlay = bwFullPlay;
    this.bwFullProgress = bwFullProgress;
    this.bwFullResolution = bwFullResolution;
    this.bwFullResolutionArrow = bwFullResolutionArrow;
    this.bwFullResolutionText = bwFullResolutionText;
    this.bwFullRightColumn = bwFullRightColumn;
    this.bwFullSeparator = bwFullSeparator;
    this.bwFullShare = bwFullShare;
    this.bwFullSkipIntroOutro = bwFullSkipIntroOutro;
    this.bwFullSource = bwFullSource;
    this.bwFullSpeed = bwFullSpeed;
    this.bwFullStatusbar = bwFullStatusbar;
    this.bwFullTitleCapsule = bwFullTitleCapsule;
    this.bwFullTopRow = bwFullTopRow;
    this.bwFullTotal = bwFullTotal;
    this.bwFullscreenLayout = bwFullscreenLayout;
    this.bwGestureHud = bwGestureHud;
    this.bwNetSpeed = bwNetSpeed;
    this.bwPortraitPlay = bwPortraitPlay;
    this.bwPortraitProgress = bwPortraitProgress;
    this.bwPortraitTopScrim = bwPortraitTopScrim;
    this.bwReplay = bwReplay;
    this.bwSeekOverlay = bwSeekOverlay;
    this.bwSpeedHud = bwSpeedHud;
    this.bwTextPopup = bwTextPopup;
    this.bwWatermark = bwWatermark;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.playerErrorOverlay = playerErrorOverlay;
    this.progress = progress;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
  }

  /**
   * Returns the same object that was given to bind, narrowed to RelativeLayout, so callers can add
   * it to a container or set it as content directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes are not turned into layout params by
   * any parent; the caller gets a detached tree that it must add somewhere itself.
   */
  @NonNull
  public static ViewBwVideoDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout params for the inflated root; attachToParent
   * decides whether the root is also added to parent before binding.
   */
  @NonNull
  public static ViewBwVideoDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent; that root is what bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_bw_video_detail_player, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException; with attachToParent false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing required view makes bind throw with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Can also be used on a root that was inflated elsewhere, as long as it is a RelativeLayout
   * whose descendants carry every id checked below with a matching view class.
   */
  @NonNull
  public static ViewBwVideoDetailPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; the
    // block's last statement returns, so the code after the block runs only when some lookup
    // returned null.
    missingId: {
      // id is overwritten before every lookup so that, when a break happens, it still holds the id
      // that was not found; for example, if back is present but back_tiny is missing, id equals
      // R.id.back_tiny at the break and that is the name reported.
      id = R.id.back;
      // findChildViewById returns null when no view with this id is found below rootView; the
      // result is assigned to a typed local, so a view with the right id but an incompatible class
      // fails with a ClassCastException at the assignment instead of being treated as missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      ImageView btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class with the bw_cover_loading id passes this step.
      id = R.id.bw_cover_loading;
      View bwCoverLoading = ViewBindings.findChildViewById(rootView, id);
      if (bwCoverLoading == null) {
        break missingId;
      }

      // The found view must be a DanmakuView or a subclass for this assignment to succeed.
      id = R.id.bw_danmaku;
      DanmakuView bwDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (bwDanmaku == null) {
        break missingId;
      }

      id = R.id.bw_full_comment;
      ImageView bwFullComment = ViewBindings.findChildViewById(rootView, id);
      if (bwFullComment == null) {
        break missingId;
      }

      id = R.id.bw_full_current;
      TextView bwFullCurrent = ViewBindings.findChildViewById(rootView, id);
      if (bwFullCurrent == null) {
        break missingId;
      }

      id = R.id.bw_full_danmaku_divider;
      View bwFullDanmakuDivider = ViewBindings.findChildViewById(rootView, id);
      if (bwFullDanmakuDivider == null) {
        break missingId;
      }

      id = R.id.bw_full_danmaku_input;
      TextView bwFullDanmakuInput = ViewBindings.findChildViewById(rootView, id);
      if (bwFullDanmakuInput == null) {
        break missingId;
      }

      id = R.id.bw_full_danmaku_setting;
      ImageView bwFullDanmakuSetting = ViewBindings.findChildViewById(rootView, id);
      if (bwFullDanmakuSetting == null) {
        break missingId;
      }

      id = R.id.bw_full_danmaku_toggle;
      ImageView bwFullDanmakuToggle = ViewBindings.findChildViewById(rootView, id);
      if (bwFullDanmakuToggle == null) {
        break missingId;
      }

      id = R.id.bw_full_episode;
      TextView bwFullEpisode = ViewBindings.findChildViewById(rootView, id);
      if (bwFullEpisode == null) {
        break missingId;
      }

      id = R.id.bw_full_next;
      ImageView bwFullNext = ViewBindings.findChildViewById(rootView, id);
      if (bwFullNext == null) {
        break missingId;
      }

      id = R.id.bw_full_pip;
      ImageView bwFullPip = ViewBindings.findChildViewById(rootView, id);
      if (bwFullPip == null) {
        break missingId;
      }

      id = R.id.bw_full_play;
      ImageView bwFullPlay = ViewBindings.findChildViewById(rootView, id);
      if (bwFullPlay == null) {
        break missingId;
      }

      // Same type as the later bw_portrait_progress lookup but a different id, so each field
      // receives its own view.
      id = R.id.bw_full_progress;
      PlayerProgressBarView bwFullProgress = ViewBindings.findChildViewById(rootView, id);
      if (bwFullProgress == null) {
        break missingId;
      }

      id = R.id.bw_full_resolution;
      LinearLayout bwFullResolution = ViewBindings.findChildViewById(rootView, id);
      if (bwFullResolution == null) {
        break missingId;
      }

      id = R.id.bw_full_resolution_arrow;
      ImageView bwFullResolutionArrow = ViewBindings.findChildViewById(rootView, id);
      if (bwFullResolutionArrow == null) {
        break missingId;
      }

      id = R.id.bw_full_resolution_text;
      TextView bwFullResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (bwFullResolutionText == null) {
        break missingId;
      }

      id = R.id.bw_full_right_column;
      FullscreenRightColumn bwFullRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (bwFullRightColumn == null) {
        break missingId;
      }

      id = R.id.bw_full_separator;
      TextView bwFullSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bwFullSeparator == null) {
        break missingId;
      }

      id = R.id.bw_full_share;
      ImageView bwFullShare = ViewBindings.findChildViewById(rootView, id);
      if (bwFullShare == null) {
        break missingId;
      }

      id = R.id.bw_full_skip_intro_outro;
      TextView bwFullSkipIntroOutro = ViewBindings.findChildViewById(rootView, id);
      if (bwFullSkipIntroOutro == null) {
        break missingId;
      }

      id = R.id.bw_full_source;
      TextView bwFullSource = ViewBindings.findChildViewById(rootView, id);
      if (bwFullSource == null) {
        break missingId;
      }

      id = R.id.bw_full_speed;
      TextView bwFullSpeed = ViewBindings.findChildViewById(rootView, id);
      if (bwFullSpeed == null) {
        break missingId;
      }

      id = R.id.bw_full_statusbar;
      PlayerFullscreenStatusBar bwFullStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (bwFullStatusbar == null) {
        break missingId;
      }

      id = R.id.bw_full_title_capsule;
      FullscreenTitleCapsuleLayout bwFullTitleCapsule = ViewBindings.findChildViewById(rootView, id);
      if (bwFullTitleCapsule == null) {
        break missingId;
      }

      id = R.id.bw_full_top_row;
      LinearLayout bwFullTopRow = ViewBindings.findChildViewById(rootView, id);
      if (bwFullTopRow == null) {
        break missingId;
      }

      id = R.id.bw_full_total;
      TextView bwFullTotal = ViewBindings.findChildViewById(rootView, id);
      if (bwFullTotal == null) {
        break missingId;
      }

      id = R.id.bw_fullscreen_layout;
      BWFullscreenBottomBar bwFullscreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (bwFullscreenLayout == null) {
        break missingId;
      }

      id = R.id.bw_gesture_hud;
      PlayerVolumeBrightnessHudView bwGestureHud = ViewBindings.findChildViewById(rootView, id);
      if (bwGestureHud == null) {
        break missingId;
      }

      id = R.id.bw_net_speed;
      TextView bwNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (bwNetSpeed == null) {
        break missingId;
      }

      id = R.id.bw_portrait_play;
      ImageView bwPortraitPlay = ViewBindings.findChildViewById(rootView, id);
      if (bwPortraitPlay == null) {
        break missingId;
      }

      id = R.id.bw_portrait_progress;
      PlayerProgressBarView bwPortraitProgress = ViewBindings.findChildViewById(rootView, id);
      if (bwPortraitProgress == null) {
        break missingId;
      }

      id = R.id.bw_portrait_top_scrim;
      View bwPortraitTopScrim = ViewBindings.findChildViewById(rootView, id);
      if (bwPortraitTopScrim == null) {
        break missingId;
      }

      id = R.id.bw_replay;
      LinearLayout bwReplay = ViewBindings.findChildViewById(rootView, id);
      if (bwReplay == null) {
        break missingId;
      }

      id = R.id.bw_seek_overlay;
      BWSeekOverlayView bwSeekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bwSeekOverlay == null) {
        break missingId;
      }

      id = R.id.bw_speed_hud;
      TextView bwSpeedHud = ViewBindings.findChildViewById(rootView, id);
      if (bwSpeedHud == null) {
        break missingId;
      }

      id = R.id.bw_text_popup;
      PlayerTextPopupView bwTextPopup = ViewBindings.findChildViewById(rootView, id);
      if (bwTextPopup == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters; if both bw_watermark and a
      // later id such as total are absent, only bw_watermark is reported because the first break
      // ends the search.
      id = R.id.bw_watermark;
      PlayerWatermarkView bwWatermark = ViewBindings.findChildViewById(rootView, id);
      if (bwWatermark == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      PlayerLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.player_error_overlay;
      PlayerErrorOverlayView playerErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorOverlay == null) {
        break missingId;
      }

      // The view under the id progress must be a SeekBar or subclass, not only a ProgressBar, for
      // this step to succeed.
      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every id in the list was found with a
      // compatible class.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups succeed, so a root of any other
      // class throws a ClassCastException here rather than the missing-view error below.
      return new ViewBwVideoDetailPlayerBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, btnCast, btnMore, bwCoverLoading, bwDanmaku, bwFullComment,
          bwFullCurrent, bwFullDanmakuDivider, bwFullDanmakuInput, bwFullDanmakuSetting,
          bwFullDanmakuToggle, bwFullEpisode, bwFullNext, bwFullPip, bwFullPlay, bwFullProgress,
          bwFullResolution, bwFullResolutionArrow, bwFullResolutionText, bwFullRightColumn,
          bwFullSeparator, bwFullShare, bwFullSkipIntroOutro, bwFullSource, bwFullSpeed,
          bwFullStatusbar, bwFullTitleCapsule, bwFullTopRow, bwFullTotal, bwFullscreenLayout,
          bwGestureHud, bwNetSpeed, bwPortraitPlay, bwPortraitProgress, bwPortraitTopScrim,
          bwReplay, bwSeekOverlay, bwSpeedHud, bwTextPopup, bwWatermark, current, fullscreen,
          layoutBottom, layoutTop, loading, lockScreen, playerErrorOverlay, progress, smallClose,
          start, surfaceContainer, thumb, title, total);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name of the form package:id/name, for example one ending in id/bw_full_pip when that view
    // was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing child as a NullPointerException carrying that resource name, so the
    // failure points at the absent id rather than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
