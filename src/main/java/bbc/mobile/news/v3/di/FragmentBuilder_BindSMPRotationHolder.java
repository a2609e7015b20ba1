/*
 * Declares the Dagger subcomponent that injects members into an SMPRotationHolder.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.media.SMPRotationHolder;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindSMPRotationHolder {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindSMPRotationHolder() {
  }

  @Subcomponent
  public interface SMPRotationHolderSubcomponent extends AndroidInjector<SMPRotationHolder> {

    /**
     * Builder takes the holder instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SMPRotationHolder> {
    }
  }
}
