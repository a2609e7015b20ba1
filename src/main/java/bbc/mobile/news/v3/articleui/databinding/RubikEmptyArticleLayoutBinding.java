/*
 * Gives typed access to the views of the rubik_empty_article_layout resource, so callers don't
 * have to look them up by ID themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by ID: five children are required, while the six text views
 * may be absent and are then stored as null. If a required child is missing, bind throws a
 * NullPointerException that names it, so a binding object only exists once every required view was
 * found.
 */
package bbc.mobile.news.v3.articleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.articleui.R;

public final class RubikEmptyArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View rubikEmptyByline1;

  @NonNull
  public final View rubikEmptyByline2;

  @NonNull
  public final View rubikEmptyHeading1;

  @NonNull
  public final View rubikEmptyHeading2;

  @NonNull
  public final View rubikEmptyHeroImage;

  /**
   * The six text fields are nullable because bind stores null when the layout has no view with
   * that ID, so callers must null-check them before use.
   */
  @Nullable
  public final View rubikEmptyText1;

  @Nullable
  public final View rubikEmptyText2;

  @Nullable
  public final View rubikEmptyText3;

  @Nullable
  public final View rubikEmptyText4;

  @Nullable
  public final View rubikEmptyText5;

  @Nullable
  public final View rubikEmptyText6;

  private RubikEmptyArticleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View rubikEmptyByline1, @NonNull View rubikEmptyByline2,
      @NonNull View rubikEmptyHeading1, @NonNull View rubikEmptyHeading2,
      @NonNull View rubikEmptyHeroImage, @Nullable View rubikEmptyText1,
      @Nullable View rubikEmptyText2, @Nullable View rubikEmptyText3,
      @Nullable View rubikEmptyText4, @Nullable View rubikEmptyText5,
      @Nullable View rubikEmptyText6) {
    this.rootView = rootView;
    this.rubikEmptyByline1 = rubikEmptyByline1;
    this.rubikEmptyByline2 = rubikEmptyByline2;
    this.rubikEmptyHeading1 = rubikEmptyHeading1;
    this.rubikEmptyHeading2 = rubikEmptyHeading2;
    this.rubikEmptyHeroImage = rubikEmptyHeroImage;
    this.rubikEmptyText1 = rubikEmptyText1;
    this.rubikEmptyText2 = rubikEmptyText2;
    this.rubikEmptyText3 = rubikEmptyText3;
    this.rubikEmptyText4 = rubikEmptyText4;
    this.rubikEmptyText5 = rubikEmptyText5;
    this.rubikEmptyText6 = rubikEmptyText6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikEmptyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikEmptyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView by hand keeps the return value
    // as the layout's own root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.rubik_empty_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikEmptyArticleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break out of the labelled block it names the view
    // that was missing.
    int id;
    missingId: {
      // The required lookups run in this order and stop at the first miss. For example, if byline
      // 2 is absent, id is R.id.rubik_empty_byline_2 when the block is left, and the heading and
      // hero lookups never run.
      id = R.id.rubik_empty_byline_1;
      View rubikEmptyByline1 = ViewBindings.findChildViewById(rootView, id);
      if (rubikEmptyByline1 == null) {
        break missingId;
      }

      id = R.id.rubik_empty_byline_2;
      View rubikEmptyByline2 = ViewBindings.findChildViewById(rootView, id);
      if (rubikEmptyByline2 == null) {
        break missingId;
      }

      id = R.id.rubik_empty_heading_1;
      View rubikEmptyHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (rubikEmptyHeading1 == null) {
        break missingId;
      }

      id = R.id.rubik_empty_heading_2;
      View rubikEmptyHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (rubikEmptyHeading2 == null) {
        break missingId;
      }

      id = R.id.rubik_empty_hero_image;
      View rubikEmptyHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (rubikEmptyHeroImage == null) {
        break missingId;
      }

      // The text placeholders are optional and may be null.
      View rubikEmptyText1 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_1);
      View rubikEmptyText2 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_2);
      View rubikEmptyText3 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_3);
      View rubikEmptyText4 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_4);
      View rubikEmptyText5 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_5);
      View rubikEmptyText6 = ViewBindings.findChildViewById(rootView, R.id.rubik_empty_text_6);

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new RubikEmptyArticleLayoutBinding((ConstraintLayout) rootView, rubikEmptyByline1,
          rubikEmptyByline2, rubikEmptyHeading1, rubikEmptyHeading2, rubikEmptyHeroImage,
          rubikEmptyText1, rubikEmptyText2, rubikEmptyText3, rubikEmptyText4, rubikEmptyText5,
          rubikEmptyText6);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
