package uk.co.quarator.rubik.mediaplayer.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaPlayerModule_ProvidesSecureMediaSelectorFactory implements Factory<String> {
  @Override
  public String get() {
    return providesSecureMediaSelector();
  }

  public static MediaPlayerModule_ProvidesSecureMediaSelectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesSecureMediaSelector() {
    return Preconditions.checkNotNullFromProvides(MediaPlayerModule.providesSecureMediaSelector());
  }

  private static final class InstanceHolder {
    private static final MediaPlayerModule_ProvidesSecureMediaSelectorFactory INSTANCE = new MediaPlayerModule_ProvidesSecureMediaSelectorFactory();
  }
}
