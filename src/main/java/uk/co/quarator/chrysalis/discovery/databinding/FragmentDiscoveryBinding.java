/*
 * Inflates or wraps the discovery fragment's layout and exposes its views as typed fields. Both
 * inflate overloads inflate unattached, add the root to parent only when asked, and hand the root
 * to bind. bind finds each child by id, stops at the first one missing, and throws a
 * NullPointerException that names it. The root must be a MotionLayout, because bind casts it
 * twice.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.chrysalis.discovery.ui.SwipeRefreshLayout;
import uk.co.quarator.rubik.baseui.ContentView;
import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;

/**
 * Binding for fragment_discovery. Seven child views are looked up, and discoveryRoot is the
 * MotionLayout root itself.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LottieAnimationView discoveryBbcBlocks;

  @NonNull
  public final ContentView discoveryContent;

  @NonNull
  public final DefaultErrorLayout discoveryErrorView;

  @NonNull
  public final FrameLayout discoveryHeader;

  @NonNull
  public final ImageView discoveryHeaderIcLeft;

  @NonNull
  public final ProgressBar discoveryProgress;

  /**
   * bind sets this field without a lookup, so it can never be the missing view named in the
   * exception.
   */
  @NonNull
  public final MotionLayout discoveryRoot;

  /**
   * The type is the discovery module's own SwipeRefreshLayout, so the layout must use that class.
   * A different class under this id fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SwipeRefreshLayout discoverySwipeRefresh;

  private FragmentDiscoveryBinding(@NonNull MotionLayout rootView,
      @NonNull LottieAnimationView discoveryBbcBlocks, @NonNull ContentView discoveryContent,
      @NonNull DefaultErrorLayout discoveryErrorView, @NonNull FrameLayout discoveryHeader,
      @NonNull ImageView discoveryHeaderIcLeft, @NonNull ProgressBar discoveryProgress,
      @NonNull MotionLayout discoveryRoot, @NonNull SwipeRefreshLayout discoverySwipeRefresh) {
    this.rootView = rootView;
    this.discoveryBbcBlocks = discoveryBbcBlocks;
    this.discoveryContent = discoveryContent;
    this.discoveryErrorView = discoveryErrorView;
    this.discoveryHeader = discoveryHeader;
    this.discoveryHeaderIcLeft = discoveryHeaderIcLeft;
    this.discoveryProgress = discoveryProgress;
    this.discoveryRoot = discoveryRoot;
    this.discoverySwipeRefresh = discoverySwipeRefresh;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested. parent only supplies layout params here,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      // parent must be non-null here even though it is declared nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the first view that came back null.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first in this
      // list is reported.
      id = R.id.discovery_bbc_blocks;
      LottieAnimationView discoveryBbcBlocks = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBbcBlocks == null) {
        break missingId;
      }

      id = R.id.discovery_content;
      ContentView discoveryContent = ViewBindings.findChildViewById(rootView, id);
      if (discoveryContent == null) {
        break missingId;
      }

      id = R.id.discovery_error_view;
      DefaultErrorLayout discoveryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryErrorView == null) {
        break missingId;
      }

      id = R.id.discovery_header;
      FrameLayout discoveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (discoveryHeader == null) {
        break missingId;
      }

      id = R.id.discovery_header_ic_left;
      ImageView discoveryHeaderIcLeft = ViewBindings.findChildViewById(rootView, id);
      if (discoveryHeaderIcLeft == null) {
        break missingId;
      }

      id = R.id.discovery_progress;
      ProgressBar discoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (discoveryProgress == null) {
        break missingId;
      }

      // discoveryRoot is the root view, the same object getRoot() returns.
      MotionLayout discoveryRoot = (MotionLayout) rootView;

      // This lookup runs after the root cast above. A root that is not a MotionLayout therefore
      // fails with ClassCastException before a missing swipe refresh view could be reported.
      id = R.id.discovery_swipe_refresh;
      SwipeRefreshLayout discoverySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverySwipeRefresh == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView and discoveryRoot are the same
      // object here.
      return new FragmentDiscoveryBinding((MotionLayout) rootView, discoveryBbcBlocks,
          discoveryContent, discoveryErrorView, discoveryHeader, discoveryHeaderIcLeft,
          discoveryProgress, discoveryRoot, discoverySwipeRefresh);
    }
    // getResourceName builds the package:type/name text for the message. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
