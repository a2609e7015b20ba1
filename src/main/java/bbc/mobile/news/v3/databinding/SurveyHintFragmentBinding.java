/*
 * Binds the survey_hint_fragment layout to typed fields, either by inflating it or by taking an
 * already inflated root. Both inflate overloads end in bind, so bind holds all lookup and failure
 * logic. It finds five required child views by id and stores them with the root. A missing view
 * raises NullPointerException naming its resource, and a root that is not a CoordinatorLayout
 * fails its cast.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * Instances come only from bind, so every field is non-null once the constructor runs and is never
 * reassigned.
 */
public final class SurveyHintFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout surveyContentContainer;

  @NonNull
  public final Button surveyHintAcceptButton;

  @NonNull
  public final TextView surveyHintBody;

  @NonNull
  public final Button surveyHintSkip;

  @NonNull
  public final TextView surveyTitle;

  private SurveyHintFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout surveyContentContainer, @NonNull Button surveyHintAcceptButton,
      @NonNull TextView surveyHintBody, @NonNull Button surveyHintSkip,
      @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.surveyContentContainer = surveyContentContainer;
    this.surveyHintAcceptButton = surveyHintAcceptButton;
    this.surveyHintBody = surveyHintBody;
    this.surveyHintSkip = surveyHintSkip;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyHintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params, and the root is added by
    // hand below. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.survey_hint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyHintFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id pointing at the view not found. For
      // example, if survey_hint_body is absent, the first two lookups pass and the message names
      // survey_hint_body.
      id = R.id.survey_content_container;
      LinearLayout surveyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContentContainer == null) {
        break missingId;
      }

      id = R.id.survey_hint_accept_button;
      Button surveyHintAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyHintAcceptButton == null) {
        break missingId;
      }

      id = R.id.survey_hint_body;
      TextView surveyHintBody = ViewBindings.findChildViewById(rootView, id);
      if (surveyHintBody == null) {
        break missingId;
      }

      id = R.id.survey_hint_skip;
      Button surveyHintSkip = ViewBindings.findChildViewById(rootView, id);
      if (surveyHintSkip == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new SurveyHintFragmentBinding((CoordinatorLayout) rootView, surveyContentContainer,
          surveyHintAcceptButton, surveyHintBody, surveyHintSkip, surveyTitle);
    }
    // Only a break reaches here, and getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
