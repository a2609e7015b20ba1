/*
 * Binds the seven @BindView fields of NewstreamStoryFragment to views found under a given root,
 * and clears them again. The constructor looks up each id and fails with a message naming the
 * field if a view is missing or has the wrong type. unbind nulls every field and can succeed only
 * once per binding.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class NewstreamStoryFragment_ViewBinding implements Unbinder {
  private NewstreamStoryFragment target;

  @UiThread
  public NewstreamStoryFragment_ViewBinding(NewstreamStoryFragment target, View source) {
    this.target = target;

    // Plain View fields need no type check, so only the lookup is done.
    target.mTintOverlay = Utils.findRequiredView(source, R.id.newstream_tint_overlay, "field 'mTintOverlay'");
    target.mMediaInfoContainer = Utils.findRequiredViewAsType(source, R.id.teaser_media_info_container, "field 'mMediaInfoContainer'", FrameLayout.class);
    target.mMediaInfoInnerContainer = Utils.findRequiredViewAsType(source, R.id.teaser_media_info_inner_container, "field 'mMediaInfoInnerContainer'", LinearLayout.class);
    target.mMediaInfoIcon = Utils.findRequiredViewAsType(source, R.id.teaser_media_info_icon, "field 'mMediaInfoIcon'", ImageView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", LottieAnimationView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.newstream_summary, "field 'mSummary'", TextView.class);
    target.mDetailContainer = Utils.findRequiredView(source, R.id.newstream_details_container, "field 'mDetailContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewstreamStoryFragment target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is detected by the check above.
    this.target = null;

    target.mTintOverlay = null;
    target.mMediaInfoContainer = null;
    target.mMediaInfoInnerContainer = null;
    target.mMediaInfoIcon = null;
    target.mCountDownView = null;
    target.mSummary = null;
    target.mDetailContainer = null;
  }
}
