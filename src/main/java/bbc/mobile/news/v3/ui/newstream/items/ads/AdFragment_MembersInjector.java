/*
 * Dagger members injector for AdFragment. It holds a Provider of NewstreamAdProvider, and each
 * injectMembers call takes an instance from that provider and assigns it to the fragment's field.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AdFragment_MembersInjector implements MembersInjector<AdFragment> {
  private final Provider<NewstreamAdProvider> mNewstreamAdProvider;

  public AdFragment_MembersInjector(Provider<NewstreamAdProvider> mNewstreamAdProvider) {
    this.mNewstreamAdProvider = mNewstreamAdProvider;
  }

  public static MembersInjector<AdFragment> create(
      Provider<NewstreamAdProvider> mNewstreamAdProvider) {
    return new AdFragment_MembersInjector(mNewstreamAdProvider);
  }

  @Override
  public void injectMembers(AdFragment instance) {
    // get() is called once per injection, so whether fragments share one NewstreamAdProvider
    // depends on how that binding is scoped.
    injectMNewstreamAdProvider(instance, mNewstreamAdProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment.mNewstreamAdProvider")
  public static void injectMNewstreamAdProvider(AdFragment instance,
      NewstreamAdProvider mNewstreamAdProvider) {
    // Writes the field directly, which is why AdFragment's field is package-visible rather than
    // private.
    instance.mNewstreamAdProvider = mNewstreamAdProvider;
  }
}
