/*
 * Derives an Android Context from a FullScreenGalleryFragment. get() pulls the fragment from its
 * Provider and passes it to the static FullScreenGalleryFragmentModule.provideFragmentContext, and
 * a null result becomes an exception instead of being returned.
 */
package bbc.mobile.news.v3.articleui.di;

import android.content.Context;

import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FullScreenGalleryFragmentModule_ProvideFragmentContextFactory implements Factory<Context> {
  private final Provider<FullScreenGalleryFragment> fragmentProvider;

  public FullScreenGalleryFragmentModule_ProvideFragmentContextFactory(
      Provider<FullScreenGalleryFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Context get() {
    return provideFragmentContext(fragmentProvider.get());
  }

  public static FullScreenGalleryFragmentModule_ProvideFragmentContextFactory create(
      Provider<FullScreenGalleryFragment> fragmentProvider) {
    return new FullScreenGalleryFragmentModule_ProvideFragmentContextFactory(fragmentProvider);
  }

  /**
   * Static entry point that skips the Provider, for callers that already hold the fragment; the
   * null check still applies.
   */
  public static Context provideFragmentContext(FullScreenGalleryFragment fragment) {
    return Preconditions.checkNotNullFromProvides(FullScreenGalleryFragmentModule.provideFragmentContext(fragment));
  }
}
