/*
 * Dagger-generated injector that writes an SMP from its Provider into SMPRotationHolder's
 * package-visible smp field.
 */
package bbc.mobile.news.v3.media;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;

@QualifierMetadata
@DaggerGenerated
public final class SMPRotationHolder_MembersInjector implements MembersInjector<SMPRotationHolder> {
  private final Provider<SMP> smpProvider;

  public SMPRotationHolder_MembersInjector(Provider<SMP> smpProvider) {
    this.smpProvider = smpProvider;
  }

  public static MembersInjector<SMPRotationHolder> create(Provider<SMP> smpProvider) {
    return new SMPRotationHolder_MembersInjector(smpProvider);
  }

  @Override
  public void injectMembers(SMPRotationHolder instance) {
    // Fetches a value from the Provider on each call, so whether it is shared depends on that
    // binding.
    injectSmp(instance, smpProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.media.SMPRotationHolder.smp")
  public static void injectSmp(SMPRotationHolder instance, SMP smp) {
    // A direct field write, so smp must stay non-private and in this package.
    instance.smp = smp;
  }
}
