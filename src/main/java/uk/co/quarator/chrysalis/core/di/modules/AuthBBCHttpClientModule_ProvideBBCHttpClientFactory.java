/*
 * Supplies the signed-in BBCHttpClient to the Dagger graph. get reads a Context and an
 * OkHttpClient from the two providers and passes them to the static provideBBCHttpClient, which
 * calls AuthBBCHttpClientModule and rejects a null result. Nothing is held between calls, so each
 * get builds a new client.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthBBCHttpClientModule_ProvideBBCHttpClientFactory implements Factory<BBCHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BBCHttpClient get() {
    return provideBBCHttpClient(contextProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Keeps the providers unread until get runs, so building the factory resolves nothing.
   */
  public static AuthBBCHttpClientModule_ProvideBBCHttpClientFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(contextProvider, okHttpClientProvider);
  }

  public static BBCHttpClient provideBBCHttpClient(Context context, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws when the module returns null, so get never hands back a null
    // client.
    return Preconditions.checkNotNullFromProvides(AuthBBCHttpClientModule.INSTANCE.provideBBCHttpClient(context, okHttpClient));
  }
}
