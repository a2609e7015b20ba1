/*
 * Dagger module that includes MediaPlayerModule and asks dagger-android to generate an
 * IndexFragment injector subcomponent installed with IndexUIModule and BridgeInteractorModule.
 */
package bbc.mobile.news.v3.indexui.di;

import bbc.mobile.news.v3.indexui.IndexFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule;

@dagger.Module(includes = {
        MediaPlayerModule.class
    })
public abstract class IndexUIBindModule {

  @ContributesAndroidInjector(
      modules = {
          IndexUIModule.class,
          BridgeInteractorModule.class
      }
  )
  @NotNull
  public abstract IndexFragment bindIndexFragment();

}
