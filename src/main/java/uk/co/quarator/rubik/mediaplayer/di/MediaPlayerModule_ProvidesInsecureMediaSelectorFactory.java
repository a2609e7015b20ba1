/*
 * Supplies the String bound under a javax.inject.Named qualifier by calling
 * MediaPlayerModule.providesInsecureMediaSelector with a Context. get takes the Context from its
 * provider on each call and passes it to the static method, which callers that already hold a
 * Context can use directly. A null from the module method becomes a NullPointerException.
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
 * Empty scope metadata leaves the binding unscoped, so nothing here caches the string between
 * calls.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaPlayerModule_ProvidesInsecureMediaSelectorFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvidesInsecureMediaSelectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesInsecureMediaSelector(contextProvider.get());
  }

  public static MediaPlayerModule_ProvidesInsecureMediaSelectorFactory create(Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvidesInsecureMediaSelectorFactory(contextProvider);
  }

  public static String providesInsecureMediaSelector(Context context) {
    return Preconditions.checkNotNullFromProvides(MediaPlayerModule.providesInsecureMediaSelector(context));
  }
}
