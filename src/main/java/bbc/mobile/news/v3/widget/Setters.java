/*
 * Reusable ButterKnife actions and setters: one fades views in, and two set a TextView's text or
 * content description; the index argument is ignored by all three.
 */
package bbc.mobile.news.v3.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Action;
import butterknife.Setter;

public class Setters {
  public static final Action<View> fadeInAction = (view, index) -> {
    // The view is made visible before alpha animates to 1 over 300 ms, so a view whose alpha is
    // already 1 simply appears at once.
    view.setVisibility(View.VISIBLE);
    view.animate().alpha(1.0F).setDuration(300L).start();
  };
  public static final Setter<TextView, String> textSetter = (view, text, index) -> view.setText(text);
  public static final Setter<TextView, String> contentDescriptionSetter = (view, text, index) -> view.setContentDescription(text);
}
