/*
 * A Dagger Factory that builds a LocalRepository through ContentModule.provideAblLocalRepository.
 * It keeps four Providers and resolves all of them on each get(), in the order the module method
 * takes them. Nothing is looked up until an instance is asked for.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser;
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime;
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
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
public final class ContentModule_ProvideAblLocalRepositoryFactory implements Factory<LocalRepository> {
  // These are Providers rather than values, so each get() asks them again. Because the asset
  // repository is unscoped, every LocalRepository gets a new asset repository and cache.
  private final Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DurationParser> durationParserProvider;
  private final Provider<CurrentTime> currentTimeProvider;

  public ContentModule_ProvideAblLocalRepositoryFactory(Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider, Provider<Context> contextProvider, Provider<DurationParser> durationParserProvider, Provider<CurrentTime> currentTimeProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.contextProvider = contextProvider;
    this.durationParserProvider = durationParserProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public LocalRepository get() {
    // If any provider throws, the exception propagates from get() and no repository is built.
    return provideAblLocalRepository(assetRepositoryProvider.get(), contextProvider.get(), durationParserProvider.get(), currentTimeProvider.get());
  }

  // This is equivalent to the constructor and yields a new factory per call, unlike the input-free
  // factories that share one instance.
  public static ContentModule_ProvideAblLocalRepositoryFactory create(Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider, Provider<Context> contextProvider, Provider<DurationParser> durationParserProvider, Provider<CurrentTime> currentTimeProvider) {
    return new ContentModule_ProvideAblLocalRepositoryFactory(assetRepositoryProvider, contextProvider, durationParserProvider, currentTimeProvider);
  }

  // A static path for callers that already hold the four values. A null from the module fails here
  // with a NullPointerException rather than reaching the repository's users.
  public static LocalRepository provideAblLocalRepository(Repository<String, NoOptions, BaseResponse> assetRepository, Context context, DurationParser durationParser, CurrentTime currentTime) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAblLocalRepository(assetRepository, context, durationParser, currentTime));
  }
}
