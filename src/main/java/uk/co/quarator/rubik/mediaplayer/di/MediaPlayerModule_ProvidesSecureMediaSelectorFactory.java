/*
 * Supplies the String bound under a javax.inject.Named qualifier from
 * MediaPlayerModule.providesSecureMediaSelector. get draws a fresh Context from the provider each
 * time and defers to the static method, which also accepts a Context directly. If the module
 * method returns null, a NullPointerException is thrown instead.
 */
package uk.co.quarator.rubik.mediaplayer.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With empty scope metadata the binding is unscoped, so each get computes the string again.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaPlayerModule_ProvidesSecureMediaSelectorFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvidesSecureMediaSelectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesSecureMediaSelector(contextProvider.get());
  }

  public static MediaPlayerModule_ProvidesSecureMediaSelectorFactory create(Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvidesSecureMediaSelectorFactory(contextProvider);
  }

  public static String providesSecureMediaSelector(Context context) {
    return Preconditions.checkNotNullFromProvides(MediaPlayerModule.providesSecureMediaSelector(context));
  }
}
