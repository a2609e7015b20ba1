/*
 * Declares the Dagger subcomponent that injects members into a VisualJournalismActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindVisualJournalismActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindVisualJournalismActivity() {
  }

  @Subcomponent
  public interface VisualJournalismActivitySubcomponent extends AndroidInjector<VisualJournalismActivity> {

    /**
     * Builder takes the visual journalism activity instance that seeds the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VisualJournalismActivity> {
    }
  }
}
