/*
 * Supplies the BBCHttpClient bound under a javax.inject.Named qualifier as a Dagger Factory. get()
 * pulls a Context from the injected provider and hands it to AuthBBCHttpClientModule.INSTANCE, and
 * the module's result is null-checked before it is returned.
 */
package uk.co.quarator.chrysalis.authbbchttpclient.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthBBCHttpClientModule_ProvideBBCHttpClientFactory implements Factory<BBCHttpClient> {
  private final Provider<Context> contextProvider;

  public AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BBCHttpClient get() {
    // Asks the provider for a Context on every call, so each get() calls the module again; nothing
    // is cached in this factory.
    return provideBBCHttpClient(contextProvider.get());
  }

  public static AuthBBCHttpClientModule_ProvideBBCHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(contextProvider);
  }

  public static BBCHttpClient provideBBCHttpClient(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null client.
    return Preconditions.checkNotNullFromProvides(AuthBBCHttpClientModule.INSTANCE.provideBBCHttpClient(context));
  }
}
