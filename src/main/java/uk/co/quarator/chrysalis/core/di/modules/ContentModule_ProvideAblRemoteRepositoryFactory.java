/*
 * A Dagger Factory that builds a RemoteRepository through
 * ContentModule.provideAblRemoteRepository. It keeps five Providers and resolves each one on every
 * get(). They are passed in the module's parameter order: network repository, context, monitoring
 * service, duration parser and clock.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser;
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime;
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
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
public final class ContentModule_ProvideAblRemoteRepositoryFactory implements Factory<RemoteRepository> {
  // The network repository uses String keys and FetchOptions as its options type. It is resolved
  // again on every get(), so whether callers share one instance depends on that repository's own
  // binding.
  private final Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider;
  private final Provider<Context> contextProvider;
  // CoreModule provides MonitoringService as a @Singleton, so within that component every
  // RemoteRepository built here reports to the same service.
  private final Provider<MonitoringService> monitoringServiceProvider;
  private final Provider<DurationParser> durationParserProvider;
  private final Provider<CurrentTime> currentTimeProvider;

  public ContentModule_ProvideAblRemoteRepositoryFactory(Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider, Provider<Context> contextProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DurationParser> durationParserProvider, Provider<CurrentTime> currentTimeProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.contextProvider = contextProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.durationParserProvider = durationParserProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public RemoteRepository get() {
    // Each call builds a new RemoteRepository; a provider that throws aborts the call before the
    // module is reached.
    return provideAblRemoteRepository(networkRepositoryProvider.get(), contextProvider.get(), monitoringServiceProvider.get(), durationParserProvider.get(), currentTimeProvider.get());
  }

  // Returns a new factory on each call, since this factory holds providers.
  public static ContentModule_ProvideAblRemoteRepositoryFactory create(Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider, Provider<Context> contextProvider, Provider<MonitoringService> monitoringServiceProvider, Provider<DurationParser> durationParserProvider, Provider<CurrentTime> currentTimeProvider) {
    return new ContentModule_ProvideAblRemoteRepositoryFactory(networkRepositoryProvider, contextProvider, monitoringServiceProvider, durationParserProvider, currentTimeProvider);
  }

  // For callers that hold all five values; checkNotNullFromProvides throws a NullPointerException
  // if the module returns null.
  public static RemoteRepository provideAblRemoteRepository(Repository<String, FetchOptions, BaseResponse> networkRepository, Context context, MonitoringService monitoringService, DurationParser durationParser, CurrentTime currentTime) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAblRemoteRepository(networkRepository, context, monitoringService, durationParser, currentTime));
  }
}
