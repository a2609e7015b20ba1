/*
 * Binds a headline layout rooted at a LinearLayoutCompat with first-published and last-published
 * texts, a title and a topic Chip. The inflate overloads create the view tree and pass its root to
 * bind, which resolves each child by id in a fixed order and throws with the resource name of the
 * first one that is absent. The fields are set once in the constructor and the class holds no
 * other state.
 */
package uk.co.quarator.rubik.plugin.cell.headline_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.headline_new.R;

public final class RubikHeadlineNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView headlineFirstPublished;

  @NonNull
  public final MaterialTextView headlineLastPublished;

  @NonNull
  public final MaterialTextView headlineTitle;

  @NonNull
  public final Chip headlineTopic;

  private RubikHeadlineNewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView headlineFirstPublished,
      @NonNull MaterialTextView headlineLastPublished, @NonNull MaterialTextView headlineTitle,
      @NonNull Chip headlineTopic) {
    this.rootView = rootView;
    this.headlineFirstPublished = headlineFirstPublished;
    this.headlineLastPublished = headlineLastPublished;
    this.headlineTitle = headlineTitle;
    this.headlineTopic = headlineTopic;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params on the root without
    // attaching it; addView attaches it only on request, and the single-argument overload passes
    // no parent at all.
    View root = inflater.inflate(R.layout.rubik_headline_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.headline_first_published;
      MaterialTextView headlineFirstPublished = ViewBindings.findChildViewById(rootView, id);
      if (headlineFirstPublished == null) {
        break missingId;
      }

      id = R.id.headline_last_published;
      MaterialTextView headlineLastPublished = ViewBindings.findChildViewById(rootView, id);
      if (headlineLastPublished == null) {
        break missingId;
      }

      id = R.id.headline_title;
      MaterialTextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.headline_topic;
      // findChildViewById returns the view under the declared type, so a view with this id that is
      // not a Chip fails with a ClassCastException on this assignment.
      Chip headlineTopic = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopic == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type would be.
      return new RubikHeadlineNewLayoutBinding((LinearLayoutCompat) rootView,
          headlineFirstPublished, headlineLastPublished, headlineTitle, headlineTopic);
    }
    // id is the id whose lookup returned null, and it is mapped to its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
