/*
 * Binds the fragment_gallery layout, whose GalleryMotionLayout root holds a caption, a back
 * button, a swipe guideline, a top frame and a ViewPager2. bind looks up each child by id and
 * stops at the first one it cannot find, naming that id in the exception. Callers therefore get
 * either a binding with every field set or an error. The root doubles as galleryRoot, so those two
 * fields refer to one object.
 */
package uk.co.quarator.chrysalis.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.quarator.chrysalis.gallery.R;
import uk.co.quarator.chrysalis.gallery.ui.view.GalleryMotionLayout;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final GalleryMotionLayout rootView;

  @NonNull
  public final TextView fullscreenCaption;

  @NonNull
  public final ImageView galleryBack;

  @NonNull
  public final GalleryMotionLayout galleryRoot;

  @NonNull
  public final Guideline gallerySwipeEnd;

  @NonNull
  public final FrameLayout galleryTop;

  @NonNull
  public final ViewPager2 galleryViewpager;

  private FragmentGalleryBinding(@NonNull GalleryMotionLayout rootView,
      @NonNull TextView fullscreenCaption, @NonNull ImageView galleryBack,
      @NonNull GalleryMotionLayout galleryRoot, @NonNull Guideline gallerySwipeEnd,
      @NonNull FrameLayout galleryTop, @NonNull ViewPager2 galleryViewpager) {
    this.rootView = rootView;
    this.fullscreenCaption = fullscreenCaption;
    this.galleryBack = galleryBack;
    this.galleryRoot = galleryRoot;
    this.gallerySwipeEnd = gallerySwipeEnd;
    this.galleryTop = galleryTop;
    this.galleryViewpager = galleryViewpager;
  }

  @Override
  @NonNull
  public GalleryMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // The labelled block lets any failed lookup jump past the return and reach the error code
    // below.
    missingId: {
      id = R.id.fullscreen_caption;
      TextView fullscreenCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCaption == null) {
        break missingId;
      }

      id = R.id.gallery_back;
      ImageView galleryBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryBack == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view and cannot be missing. A root of another
      // type would throw ClassCastException.
      GalleryMotionLayout galleryRoot = (GalleryMotionLayout) rootView;

      id = R.id.gallery_swipe_end;
      Guideline gallerySwipeEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gallerySwipeEnd == null) {
        break missingId;
      }

      id = R.id.gallery_top;
      FrameLayout galleryTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (galleryTop == null) {
        break missingId;
      }

      id = R.id.gallery_viewpager;
      ViewPager2 galleryViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (galleryViewpager == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed.
      return new FragmentGalleryBinding((GalleryMotionLayout) rootView, fullscreenCaption,
          galleryBack, galleryRoot, gallerySwipeEnd, galleryTop, galleryViewpager);
    }
    // The numeric id is turned into its resource name for the message. For example, if
    // gallery_back is absent, id holds R.id.gallery_back and that name is reported, even when
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
