/*
 * Dagger-generated injector that fills the injectable fields of a CollectionPagerActivity. create
 * builds it from three providers. On every call, injectMembers asks each provider for a value and
 * writes the results into the activity, starting with the field declared on the base activity and
 * then this class's two fields. The static inject methods each write one field and can also be
 * called on their own.
 */
package bbc.mobile.news.v3.ui.collection;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.ui.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;

@QualifierMetadata
@DaggerGenerated
public final class CollectionPagerActivity_MembersInjector implements MembersInjector<CollectionPagerActivity> {
  /**
   * Providers are resolved lazily, so nothing is fetched until injectMembers runs; whether each
   * call gets a new or a shared instance depends on how the provider is scoped.
   */
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public CollectionPagerActivity_MembersInjector(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    this.factoryProvider = factoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  public static MembersInjector<CollectionPagerActivity> create(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new CollectionPagerActivity_MembersInjector(policyChangeNotifierProvider, factoryProvider, trackingServiceProvider);
  }

  @Override
  public void injectMembers(CollectionPagerActivity instance) {
    // The inherited field is handed to the base activity's injector, so the base-class field is
    // set before this class's own fields.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private; the annotation records which
   * field this method targets.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.collection.CollectionPagerActivity.factory")
  public static void injectFactory(CollectionPagerActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.collection.CollectionPagerActivity.trackingService")
  public static void injectTrackingService(CollectionPagerActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
