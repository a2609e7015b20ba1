/*
 * Dagger members injector that fills EmbeddedMediaPageFragment's mDefaultContentProvider.
 * injectMembers resolves the provider on each call and hands the result to the static setter,
 * which writes the package-visible field directly.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmbeddedMediaPageFragment_MembersInjector implements MembersInjector<EmbeddedMediaPageFragment> {
  private final Provider<DefaultContentProvider> mDefaultContentProviderProvider;

  public EmbeddedMediaPageFragment_MembersInjector(Provider<DefaultContentProvider> mDefaultContentProviderProvider) {
    this.mDefaultContentProviderProvider = mDefaultContentProviderProvider;
  }

  @Override
  public void injectMembers(EmbeddedMediaPageFragment instance) {
    // Each injection calls get() on the provider again; whether that returns a shared instance
    // depends on the provider.
    injectMDefaultContentProvider(instance, mDefaultContentProviderProvider.get());
  }

  public static void injectMDefaultContentProvider(EmbeddedMediaPageFragment instance, DefaultContentProvider mDefaultContentProvider) {
    instance.mDefaultContentProvider = mDefaultContentProvider;
  }
}
