/*
 * Binds a headline layout whose views are inflated directly into a caller-supplied parent, which
 * then serves as the binding root. bind looks up seven children by id (author text and image,
 * byline, link, timestamp, timestamp image frame and title) and throws naming the first one
 * missing. Unlike the other bindings here, there is no inflate overload without a parent and no
 * attachToParent flag, and the root is kept as a plain View.
 */
package uk.co.quarator.rubik.plugin.cell.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.headline.R;

public final class RubikHeadlineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView headlineAuthor;

  @NonNull
  public final ImageView headlineAuthorImage;

  @NonNull
  public final MaterialTextView headlineByline;

  @NonNull
  public final MaterialTextView headlineLink;

  @NonNull
  public final MaterialTextView headlineTimestamp;

  @NonNull
  public final FrameLayout headlineTimestampImageFrame;

  @NonNull
  public final MaterialTextView headlineTitle;

  private RubikHeadlineLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView headlineAuthor, @NonNull ImageView headlineAuthorImage,
      @NonNull MaterialTextView headlineByline, @NonNull MaterialTextView headlineLink,
      @NonNull MaterialTextView headlineTimestamp,
      @NonNull FrameLayout headlineTimestampImageFrame, @NonNull MaterialTextView headlineTitle) {
    this.rootView = rootView;
    this.headlineAuthor = headlineAuthor;
    this.headlineAuthorImage = headlineAuthorImage;
    this.headlineByline = headlineByline;
    this.headlineLink = headlineLink;
    this.headlineTimestamp = headlineTimestamp;
    this.headlineTimestampImageFrame = headlineTimestampImageFrame;
    this.headlineTitle = headlineTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are attached into it and parent then becomes
    // the binding root; a null parent throws here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given parent
    // rather than a separate root, and the lookups below search parent's subtree.
    inflater.inflate(R.layout.rubik_headline_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikHeadlineLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order author, author image, byline, link, timestamp, frame, title; for
      // example, if both byline and title are absent, the error reports the byline id because it
      // is checked first.
      id = R.id.headline_author;
      MaterialTextView headlineAuthor = ViewBindings.findChildViewById(rootView, id);
      if (headlineAuthor == null) {
        break missingId;
      }

      id = R.id.headline_author_image;
      ImageView headlineAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineAuthorImage == null) {
        break missingId;
      }

      id = R.id.headline_byline;
      MaterialTextView headlineByline = ViewBindings.findChildViewById(rootView, id);
      if (headlineByline == null) {
        break missingId;
      }

      id = R.id.headline_link;
      MaterialTextView headlineLink = ViewBindings.findChildViewById(rootView, id);
      if (headlineLink == null) {
        break missingId;
      }

      id = R.id.headline_timestamp;
      MaterialTextView headlineTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (headlineTimestamp == null) {
        break missingId;
      }

      id = R.id.headline_timestamp_image_frame;
      FrameLayout headlineTimestampImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (headlineTimestampImageFrame == null) {
        break missingId;
      }

      id = R.id.headline_title;
      MaterialTextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so getRoot returns the parent passed to inflate or
      // whatever view was given to bind.
      return new RubikHeadlineLayoutBinding(rootView, headlineAuthor, headlineAuthorImage,
          headlineByline, headlineLink, headlineTimestamp, headlineTimestampImageFrame,
          headlineTitle);
    }
    // id still holds the id whose lookup failed, and it is mapped to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
