/*
 * Gives typed access to the four text views of the rubik_video_wall_description block: summary,
 * headline, timestamp and topic. It can be inflated on its own, or it can be bound nested inside
 * RubikItemVideoWallBinding, which passes the block's view straight to bind. bind checks the four
 * ids in a fixed order and throws on the first one it cannot find. The root must be a
 * LinearLayout.
 */
package bbc.mobile.news.videowall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.videowall.R;

public final class RubikVideoWallDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoSummary;

  @NonNull
  public final TextView videoTitleHeadline;

  @NonNull
  public final TextView videoTitleTimestamp;

  @NonNull
  public final TextView videoTitleTopic;

  private RubikVideoWallDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoSummary, @NonNull TextView videoTitleHeadline,
      @NonNull TextView videoTitleTimestamp, @NonNull TextView videoTitleTopic) {
    this.rootView = rootView;
    this.videoSummary = videoSummary;
    this.videoTitleHeadline = videoTitleHeadline;
    this.videoTitleTimestamp = videoTitleTimestamp;
    this.videoTitleTopic = videoTitleTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikVideoWallDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikVideoWallDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and then calls addView, so the binding's root is the inflated
    // LinearLayout; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rubik_video_wall_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikVideoWallDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The checks run summary, headline, timestamp, topic; for example, if both the headline and
      // the topic are missing, the message names the headline.
      id = R.id.videoSummary;
      TextView videoSummary = ViewBindings.findChildViewById(rootView, id);
      if (videoSummary == null) {
        break missingId;
      }

      id = R.id.videoTitleHeadline;
      TextView videoTitleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleHeadline == null) {
        break missingId;
      }

      id = R.id.videoTitleTimestamp;
      TextView videoTitleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTimestamp == null) {
        break missingId;
      }

      id = R.id.videoTitleTopic;
      TextView videoTitleTopic = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTopic == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, so the view carrying the videoWallDescription id
      // in the item layout must be that LinearLayout.
      return new RubikVideoWallDescriptionBinding((LinearLayout) rootView, videoSummary,
          videoTitleHeadline, videoTitleTimestamp, videoTitleTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
