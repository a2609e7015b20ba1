/*
 * Binds a most-read list item: a headline, a last-updated label and a rank number. inflate adds
 * the layout's views directly into the given parent and binds that parent, so getRoot returns the
 * caller's own view. bind looks up the three labels beneath the root in order and throws with the
 * resource name of the first one missing.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class MostReadItemBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mostReadHeadline;

  @NonNull
  public final MaterialTextView mostReadLastupdatedText;

  @NonNull
  public final MaterialTextView rankNumberText;

  private MostReadItemBinding(@NonNull View rootView, @NonNull MaterialTextView mostReadHeadline,
      @NonNull MaterialTextView mostReadLastupdatedText, @NonNull MaterialTextView rankNumberText) {
    this.rootView = rootView;
    this.mostReadHeadline = mostReadHeadline;
    this.mostReadLastupdatedText = mostReadLastupdatedText;
    this.rankNumberText = rankNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MostReadItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    // The order decides the message: with only rank_number_text missing, the first two lookups
    // pass and the error names rank_number_text.
    missingId: {
      id = R.id.most_read_headline;
      MaterialTextView mostReadHeadline = ViewBindings.findChildViewById(rootView, id);
      if (mostReadHeadline == null) {
        break missingId;
      }

      id = R.id.most_read_lastupdated_text;
      MaterialTextView mostReadLastupdatedText = ViewBindings.findChildViewById(rootView, id);
      if (mostReadLastupdatedText == null) {
        break missingId;
      }

      id = R.id.rank_number_text;
      MaterialTextView rankNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberText == null) {
        break missingId;
      }

      return new MostReadItemBinding((View) rootView, mostReadHeadline, mostReadLastupdatedText,
          rankNumberText);
    }
    // id still holds the failed lookup's ID here, so the message names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MostReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the name "parent" instead of inside the
    // inflater, which must attach the views into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.most_read_item, parent);
    return MostReadItemBinding.bind(parent);
  }
}
