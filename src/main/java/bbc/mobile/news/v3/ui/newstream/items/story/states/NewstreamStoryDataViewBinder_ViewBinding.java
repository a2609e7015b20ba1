/*
 * Looks up the four optional views of a NewstreamStoryDataViewBinder from a root view and assigns
 * them to its fields, then sets them back to null on unbind. Optional lookups leave a field null
 * when the layout lacks that id, instead of throwing. This is why the binder null-checks every
 * field before use.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewstreamStoryDataViewBinder_ViewBinding implements Unbinder {
  private NewstreamStoryDataViewBinder target;

  @UiThread
  public NewstreamStoryDataViewBinder_ViewBinding(NewstreamStoryDataViewBinder target, View source) {
    this.target = target;

    target.mTitle = Utils.findOptionalViewAsType(source, R.id.newstream_title, "field 'mTitle'", TextView.class);
    target.mSummary = Utils.findOptionalViewAsType(source, R.id.newstream_summary, "field 'mSummary'", TextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.newstream_progress, "field 'mProgressBar'", NewstreamProgressBar.class);
    target.mDurationView = Utils.findOptionalViewAsType(source, R.id.newstream_duration, "field 'mDurationView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewstreamStoryDataViewBinder target = this.target;
    // unbind may run only once. The target reference is dropped first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSummary = null;
    target.mProgressBar = null;
    target.mDurationView = null;
  }
}
