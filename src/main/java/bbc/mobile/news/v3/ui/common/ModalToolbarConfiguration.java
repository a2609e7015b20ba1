/*
 * Makes the toolbar's navigation button a close icon that finishes the activity. bind sets the
 * icon and the click listener; unbind clears the listener but leaves the icon in place.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bbc.mobile.news.v3.R;

@Deprecated
public class ModalToolbarConfiguration implements ToolbarConfiguration {

  @Override
  public void bind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {

    navigationViewProvider.getToolbar().setNavigationIcon(R.drawable.ic_gel_close_white_16dp);
    // The listener lambda holds a reference to the activity until unbind clears it.
    navigationViewProvider.getToolbar().setNavigationOnClickListener(view -> closeActivity(activity, view));
  }

  private static void closeActivity(AppCompatActivity activity, View view) {
    activity.finish();
  }

  @Override
  public void unbind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
    navigationViewProvider.getToolbar().setNavigationOnClickListener(null);
  }
}
