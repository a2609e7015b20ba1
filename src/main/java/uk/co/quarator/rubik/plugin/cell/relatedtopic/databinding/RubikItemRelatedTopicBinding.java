/*
 * Binds the related topic title TextView of the rubik_item_related_topic layout. inflate adds the
 * layout's views to the required parent and then binds that parent, so the binding's root is
 * whatever container the caller passed.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.plugin.cell.relatedtopic.R;

/**
 * Binding of a merge layout: its views are added to the given parent, which is the root.
 */
public final class RubikItemRelatedTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView relatedTopicTitle;

  private RubikItemRelatedTopicBinding(@NonNull View rootView,
      @NonNull TextView relatedTopicTitle) {
    this.rootView = rootView;
    this.relatedTopicTitle = relatedTopicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemRelatedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rubik_item_related_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikItemRelatedTopicBinding bind(@NonNull View rootView) {
    // Searches the parent itself and its whole tree, including views it held before inflation.
    TextView relatedTopicTitle = rootView.findViewById(R.id.related_topic_title);
    if (relatedTopicTitle == null) {
      // The message writes out the entry name rather than looking it up as a resource.
      throw new NullPointerException("Missing required view with ID: related_topic_title");
    }
    return new RubikItemRelatedTopicBinding(rootView, relatedTopicTitle);
  }
}
