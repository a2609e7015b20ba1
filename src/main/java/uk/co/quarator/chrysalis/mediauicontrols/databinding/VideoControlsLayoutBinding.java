/*
 * Inflates the video controls layout, or takes an existing root view, and exposes its seven child
 * views as final fields. A caller gets an instance either through inflate, which always ends in
 * bind, or by calling bind directly. The private constructor is reached only after every child
 * lookup succeeds. If any child is absent, bind throws a NullPointerException naming the missing
 * resource, so a caller never gets a partly filled binding. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package uk.co.quarator.chrysalis.mediauicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.mediauicontrols.R;
import uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar.TappableSeekBar;

public final class VideoControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mediaUiVideoGuidanceTextview;

  @NonNull
  public final TextView mediaUiVideoLengthSecondsTextview;

  @NonNull
  public final ImageView mediaUiVideoPlayPauseButton;

  @NonNull
  public final TextView mediaUiVideoProgressTimerTextview;

  @NonNull
  public final TappableSeekBar mediaUiVideoScrubBar;

  @NonNull
  public final ImageView mediaUiVideoSeekBack;

  @NonNull
  public final ImageView mediaUiVideoSeekForward;

  private VideoControlsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaUiVideoGuidanceTextview,
      @NonNull TextView mediaUiVideoLengthSecondsTextview,
      @NonNull ImageView mediaUiVideoPlayPauseButton,
      @NonNull TextView mediaUiVideoProgressTimerTextview,
      @NonNull TappableSeekBar mediaUiVideoScrubBar, @NonNull ImageView mediaUiVideoSeekBack,
      @NonNull ImageView mediaUiVideoSeekForward) {
    this.rootView = rootView;
    this.mediaUiVideoGuidanceTextview = mediaUiVideoGuidanceTextview;
    this.mediaUiVideoLengthSecondsTextview = mediaUiVideoLengthSecondsTextview;
    this.mediaUiVideoPlayPauseButton = mediaUiVideoPlayPauseButton;
    this.mediaUiVideoProgressTimerTextview = mediaUiVideoProgressTimerTextview;
    this.mediaUiVideoScrubBar = mediaUiVideoScrubBar;
    this.mediaUiVideoSeekBack = mediaUiVideoSeekBack;
    this.mediaUiVideoSeekForward = mediaUiVideoSeekForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned View is the
    // layout's own root rather than the parent, and bind receives that root. Passing parent still
    // lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.video_controls_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlsLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, and the lookups run in a fixed order and stop at the first
    // miss. After a break, id therefore holds the first required child that was not found, and the
    // error message below uses it.
    int id;
    missingId:
    {
      id = R.id.media_ui_video_guidance_textview;
      TextView mediaUiVideoGuidanceTextview = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoGuidanceTextview == null) {
        break missingId;
      }

      id = R.id.media_ui_video_length_seconds_textview;
      TextView mediaUiVideoLengthSecondsTextview = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoLengthSecondsTextview == null) {
        break missingId;
      }

      id = R.id.media_ui_video_play_pause_button;
      ImageView mediaUiVideoPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.media_ui_video_progress_timer_textview;
      TextView mediaUiVideoProgressTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoProgressTimerTextview == null) {
        break missingId;
      }

      id = R.id.media_ui_video_scrub_bar;
      TappableSeekBar mediaUiVideoScrubBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoScrubBar == null) {
        break missingId;
      }

      id = R.id.media_ui_video_seek_back;
      ImageView mediaUiVideoSeekBack = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoSeekBack == null) {
        break missingId;
      }

      id = R.id.media_ui_video_seek_forward;
      ImageView mediaUiVideoSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (mediaUiVideoSeekForward == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root view is not a ConstraintLayout.
      return new VideoControlsLayoutBinding((ConstraintLayout) rootView,
          mediaUiVideoGuidanceTextview, mediaUiVideoLengthSecondsTextview,
          mediaUiVideoPlayPauseButton, mediaUiVideoProgressTimerTextview, mediaUiVideoScrubBar,
          mediaUiVideoSeekBack, mediaUiVideoSeekForward);
    }
    // Turns the failing numeric id into its resource name, so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
