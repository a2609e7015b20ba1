/*
 * Declares the Dagger subcomponent that injects members into a VisualJournalismFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindVisualJournalismFragment {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindVisualJournalismFragment() {
  }

  @Subcomponent
  public interface VisualJournalismFragmentSubcomponent extends AndroidInjector<VisualJournalismFragment> {

    /**
     * Builder takes the visual journalism fragment instance that seeds the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VisualJournalismFragment> {
    }
  }
}
