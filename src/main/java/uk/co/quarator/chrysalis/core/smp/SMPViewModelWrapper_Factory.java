/*
 * Supplies SMPViewModelWrapper objects for injection. get() asks the SMPViewModel provider held
 * since construction for a value and passes it to newInstance, which calls the wrapper's
 * constructor. create() wraps a provider, and newInstance() builds a wrapper from a view model
 * that is already at hand.
 */
package uk.co.quarator.chrysalis.core.smp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SMPViewModelWrapper_Factory implements Factory<SMPViewModelWrapper> {
  private final Provider<SMPViewModel> smpViewModelProvider;

  public SMPViewModelWrapper_Factory(Provider<SMPViewModel> smpViewModelProvider) {
    this.smpViewModelProvider = smpViewModelProvider;
  }

  @Override
  public SMPViewModelWrapper get() {
    // The provider is asked on every call, so two wrappers share one SMPViewModel only if that
    // provider returns the same object.
    return newInstance(smpViewModelProvider.get());
  }

  public static SMPViewModelWrapper_Factory create(Provider<SMPViewModel> smpViewModelProvider) {
    return new SMPViewModelWrapper_Factory(smpViewModelProvider);
  }

  public static SMPViewModelWrapper newInstance(SMPViewModel smpViewModel) {
    return new SMPViewModelWrapper(smpViewModel);
  }
}
