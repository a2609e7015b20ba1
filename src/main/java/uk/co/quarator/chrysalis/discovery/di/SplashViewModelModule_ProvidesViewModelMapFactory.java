/*
 * Supplies the SplashViewModel as a plain ViewModel by passing it through SplashViewModelModule's
 * providesViewModelMap. get pulls a SplashViewModel from the injected provider on each call, so
 * whether it is new each time depends on that provider. The static method serves callers already
 * holding an instance and throws if the module returns null. The empty scope metadata records no
 * scope for this binding.
 */
package uk.co.quarator.chrysalis.discovery.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.discovery.ui.signin.SplashViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SplashViewModelModule_ProvidesViewModelMapFactory implements Factory<ViewModel> {
  private final Provider<SplashViewModel> splashViewModelProvider;

  public SplashViewModelModule_ProvidesViewModelMapFactory(
      Provider<SplashViewModel> splashViewModelProvider) {
    this.splashViewModelProvider = splashViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesViewModelMap(splashViewModelProvider.get());
  }

  public static SplashViewModelModule_ProvidesViewModelMapFactory create(
      Provider<SplashViewModel> splashViewModelProvider) {
    return new SplashViewModelModule_ProvidesViewModelMapFactory(splashViewModelProvider);
  }

  public static ViewModel providesViewModelMap(SplashViewModel splashViewModel) {
    return Preconditions.checkNotNullFromProvides(SplashViewModelModule.INSTANCE.providesViewModelMap(splashViewModel));
  }
}
