/*
 * Builds the dependency graph that fills a SplashActivity's fields from a CoreComponent. Callers
 * get a factory from factory(), pass a non-null CoreComponent to create, and then call inject on
 * the returned component. Creation wires a chain of providers once: the sign-in provider, then the
 * splash view model, then a one-entry map keyed by the view model class, then a cached
 * ViewModelFactory built from that map. Injection reads the preferences, tracking and sign-in
 * objects straight from the CoreComponent and takes the factory from the cached provider.
 */
package uk.co.quarator.chrysalis.discovery.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity;
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity_MembersInjector;
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashViewModel;
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashViewModel_Factory;

@DaggerGenerated
public final class DaggerSplashActivityComponent {
  private DaggerSplashActivityComponent() {
  }

  public static SplashActivityComponent.Factory factory() {
    return new Factory();
  }

  private static final class SplashActivityComponentImpl implements SplashActivityComponent {
    private final CoreComponent coreComponent;

    private final SplashActivityComponentImpl splashActivityComponentImpl = this;

    /**
     * Wrapped by SingleCheck, so every inject through this component instance gets the same
     * ViewModelFactory, created on first use.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SignInProvider> signInProvider;

    private Provider viewModelMapFactory;

    private SplashActivityComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      // The assignment inside the argument stores signInProvider before the view model factory is
      // built around it. Each following statement uses the provider assigned just before it, so
      // these steps must keep this order.
      this.splashViewModelProvider = SplashViewModel_Factory.create(this.signInProvider = new SignInProviderFactory(coreComponentParam));
      this.viewModelProvider = (Provider) SplashViewModelModule_ProvidesViewModelMapFactory.create((Provider) splashViewModelProvider);
      // The map holds one entry, SplashViewModel.class mapped to its provider, so the factory
      // built from it can supply only that view model.
      this.viewModelMapFactory = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(SplashViewModel.class, viewModelProvider)
          .build();
      this.viewModelFactoryProvider = SingleCheck.provider((Provider) SplashViewModelModule_ProvidesSplashViewModelFactoryFactory.create(viewModelMapFactory));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each core lookup passes through checkNotNullFromComponent, which throws
      // NullPointerException if the CoreComponent method returns null. The view model factory on
      // the last line is not checked this way.
      SplashActivity_MembersInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
      SplashActivity_MembersInjector.injectTrackingService(instance, Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService()));
      SplashActivity_MembersInjector.injectSignInProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()));
      SplashActivity_MembersInjector.injectVmfactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private static final class SignInProviderFactory implements Provider<SignInProvider> {
      private final CoreComponent coreComponent;

      SignInProviderFactory(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SignInProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider());
      }
    }
  }

  private static final class Factory implements SplashActivityComponent.Factory {
    @Override
    public SplashActivityComponent create(CoreComponent coreComponent) {
      // A null CoreComponent is rejected here, at creation, rather than at the first inject.
      Preconditions.checkNotNull(coreComponent);
      return new SplashActivityComponentImpl(coreComponent);
    }
  }
}
