/*
 * Supplies the Function2 that builds a String from a String and ResolveLinkParams, taken from
 * UriBuilderModule. With no inputs, create() returns one shared factory held lazily by
 * InstanceHolder, and each get() calls the module method again, null-checked by Preconditions.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function2;

import uk.co.quarator.deeplink.domain.ResolveLinkParams;

public final class UriBuilderModule_ProvideUrlBuilderFactory implements Factory<Function2<String, ResolveLinkParams, String>> {
  @Override
  public Function2<String, ResolveLinkParams, String> get() {
    return provideUrlBuilder();
  }

  public static UriBuilderModule_ProvideUrlBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Function2<String, ResolveLinkParams, String> provideUrlBuilder() {
    return Preconditions.checkNotNull(UriBuilderModule.INSTANCE.provideUrlBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final UriBuilderModule_ProvideUrlBuilderFactory INSTANCE = new UriBuilderModule_ProvideUrlBuilderFactory();
  }
}
