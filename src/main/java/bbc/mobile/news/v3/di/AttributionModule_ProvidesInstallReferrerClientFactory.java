/*
 * Builds an install referrer client from an Android Context through the attribution module. The
 * binding is unscoped, so each get() yields a new client, and anything that must share one client
 * has to hold on to it.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvidesInstallReferrerClientFactory implements Factory<InstallReferrerClient> {
  private final Provider<Context> contextProvider;

  public AttributionModule_ProvidesInstallReferrerClientFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallReferrerClient get() {
    // The Context comes from its own provider on every call, and a null client from the module
    // throws NullPointerException.
    return providesInstallReferrerClient(contextProvider.get());
  }

  public static AttributionModule_ProvidesInstallReferrerClientFactory create(
      Provider<Context> contextProvider) {
    return new AttributionModule_ProvidesInstallReferrerClientFactory(contextProvider);
  }

  public static InstallReferrerClient providesInstallReferrerClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.providesInstallReferrerClient(context));
  }
}
