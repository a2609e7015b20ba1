/*
 * Supplies the location broker to the injector. On each get it takes a Context from its provider
 * and passes it to the module's reflective broker creation. Static methods let callers get the
 * factory or a broker directly, and a null broker from the module is rejected with
 * NullPointerException.
 */
package bbc.mobile.news.v3.common.local.location;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationRepositoryModule_ProvideLocationProcesssorFactory implements Factory<Broker<Empty, FetchOptions, Location>> {
  private final Provider<Context> contextProvider;

  public LocationRepositoryModule_ProvideLocationProcesssorFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Every call builds a new broker and repeats the reflective construction. Nothing here reuses an
  // earlier result.
  @Override
  public Broker<Empty, FetchOptions, Location> get() {
    return provideLocationProcesssor(contextProvider.get());
  }

  public static LocationRepositoryModule_ProvideLocationProcesssorFactory create(
      Provider<Context> contextProvider) {
    return new LocationRepositoryModule_ProvideLocationProcesssorFactory(contextProvider);
  }

  public static Broker<Empty, FetchOptions, Location> provideLocationProcesssor(Context context) {
    return Preconditions.checkNotNullFromProvides(
        LocationRepositoryModule.createLocationProcessor(context));
  }
}
