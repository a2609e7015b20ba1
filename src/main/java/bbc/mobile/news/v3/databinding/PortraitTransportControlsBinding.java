/*
 * Holds typed references to the thirteen views of the portrait transport controls layout, so
 * callers look each view up once instead of searching by id every time. inflate inflates the
 * layout straight into a required parent and passes that parent to bind, so the parent, not a
 * newly created view, becomes the root. bind resolves each view by id in a fixed order. It either
 * builds the binding with all thirteen views or throws, naming the first id it could not find.
 * Every field is final and set only through the private constructor.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

import uk.co.quarator.smpan.ui.transportcontrols.AccessibleSeekBar;

public final class PortraitTransportControlsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout portraitAvcontrolsIcontray;

  @NonNull
  public final ImageView portraitIndicator;

  @NonNull
  public final ImageView portraitPauseButton;

  @NonNull
  public final ImageView portraitPlayButton;

  @NonNull
  public final FrameLayout portraitPlayPauseContainer;

  @NonNull
  public final TextView portraitPosition;

  @NonNull
  public final AccessibleSeekBar portraitSeekBar;

  @NonNull
  public final TextView portraitSeekLabel;

  @NonNull
  public final LinearLayout portraitSeekProgressIndicator;

  @NonNull
  public final TextView portraitSimulcastTime;

  @NonNull
  public final ImageView portraitStopButton;

  @NonNull
  public final LinearLayout portraitTimeIndicator;

  @NonNull
  public final ImageView portraitVolumeButton;

  /**
   * Private so instances come only from bind, which has already checked that every argument is a
   * found, non-null view.
   */
  private PortraitTransportControlsBinding(@NonNull View rootView,
      @NonNull LinearLayout portraitAvcontrolsIcontray, @NonNull ImageView portraitIndicator,
      @NonNull ImageView portraitPauseButton, @NonNull ImageView portraitPlayButton,
      @NonNull FrameLayout portraitPlayPauseContainer, @NonNull TextView portraitPosition,
      @NonNull AccessibleSeekBar portraitSeekBar, @NonNull TextView portraitSeekLabel,
      @NonNull LinearLayout portraitSeekProgressIndicator, @NonNull TextView portraitSimulcastTime,
      @NonNull ImageView portraitStopButton, @NonNull LinearLayout portraitTimeIndicator,
      @NonNull ImageView portraitVolumeButton) {
    this.rootView = rootView;
    this.portraitAvcontrolsIcontray = portraitAvcontrolsIcontray;
    this.portraitIndicator = portraitIndicator;
    this.portraitPauseButton = portraitPauseButton;
    this.portraitPlayButton = portraitPlayButton;
    this.portraitPlayPauseContainer = portraitPlayPauseContainer;
    this.portraitPosition = portraitPosition;
    this.portraitSeekBar = portraitSeekBar;
    this.portraitSeekLabel = portraitSeekLabel;
    this.portraitSeekProgressIndicator = portraitSeekProgressIndicator;
    this.portraitSimulcastTime = portraitSimulcastTime;
    this.portraitStopButton = portraitStopButton;
    this.portraitTimeIndicator = portraitTimeIndicator;
    this.portraitVolumeButton = portraitVolumeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitTransportControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent",
    // because parent must serve as both the attach target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it. The
    // return value is not needed because bind searches parent directly.
    inflater.inflate(R.layout.portrait_transport_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static PortraitTransportControlsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last id tried when a lookup breaks
    // out.
    int id;
    // Each step sets id first, then breaks out of this block on null. Leaving the block therefore
    // always means id names a missing view, while success returns from inside it.
    missingId: {
      id = R.id.portrait_avcontrols_icontray;
      // findChildViewById looks only among rootView's descendants and returns null when rootView
      // is not a ViewGroup. In that case this first lookup fails and portrait_avcontrols_icontray
      // is reported.
      LinearLayout portraitAvcontrolsIcontray = ViewBindings.findChildViewById(rootView, id);
      if (portraitAvcontrolsIcontray == null) {
        break missingId;
      }

      id = R.id.portrait_indicator;
      ImageView portraitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (portraitIndicator == null) {
        break missingId;
      }

      id = R.id.portrait_pause_button;
      ImageView portraitPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitPauseButton == null) {
        break missingId;
      }

      id = R.id.portrait_play_button;
      ImageView portraitPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitPlayButton == null) {
        break missingId;
      }

      id = R.id.portrait_play_pause_container;
      FrameLayout portraitPlayPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitPlayPauseContainer == null) {
        break missingId;
      }

      id = R.id.portrait_position;
      TextView portraitPosition = ViewBindings.findChildViewById(rootView, id);
      if (portraitPosition == null) {
        break missingId;
      }

      id = R.id.portrait_seek_bar;
      // The assignment casts to AccessibleSeekBar, so a view with this id of another class fails
      // with ClassCastException rather than the missing-view message.
      AccessibleSeekBar portraitSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (portraitSeekBar == null) {
        break missingId;
      }

      id = R.id.portrait_seek_label;
      TextView portraitSeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (portraitSeekLabel == null) {
        break missingId;
      }

      id = R.id.portrait_seek_progress_indicator;
      LinearLayout portraitSeekProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (portraitSeekProgressIndicator == null) {
        break missingId;
      }

      id = R.id.portrait_simulcast_time;
      TextView portraitSimulcastTime = ViewBindings.findChildViewById(rootView, id);
      if (portraitSimulcastTime == null) {
        break missingId;
      }

      id = R.id.portrait_stop_button;
      ImageView portraitStopButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitStopButton == null) {
        break missingId;
      }

      id = R.id.portrait_time_indicator;
      LinearLayout portraitTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (portraitTimeIndicator == null) {
        break missingId;
      }

      id = R.id.portrait_volume_button;
      ImageView portraitVolumeButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitVolumeButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new PortraitTransportControlsBinding(rootView, portraitAvcontrolsIcontray,
          portraitIndicator, portraitPauseButton, portraitPlayButton, portraitPlayPauseContainer,
          portraitPosition, portraitSeekBar, portraitSeekLabel, portraitSeekProgressIndicator,
          portraitSimulcastTime, portraitStopButton, portraitTimeIndicator, portraitVolumeButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example a name
    // ending in id/portrait_seek_bar when the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, lookup order decides which one is named. For example, with
    // both play and stop buttons absent, portrait_play_button is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
