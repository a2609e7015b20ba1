/*
 * Callback through which an ad request reports failure, or success with its view.
 */
package bbc.mobile.news.v3.layout;

import android.view.View;

public interface AdCallback
{
  public abstract void onAdRequestFailed(Layoutable layoutable);

  public abstract void onAdRequestSucceeded(View adView, Layoutable layoutable);
}
