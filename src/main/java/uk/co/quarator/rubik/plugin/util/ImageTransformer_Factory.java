/*
 * Supplies ImageTransformer for injection. create wraps a Context provider, and get passes the
 * provider's Context to newInstance. newInstance can also be called directly with a Context to
 * build a transformer without any provider.
 */
package uk.co.quarator.rubik.plugin.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new ImageTransformer on every get, with the Context its provider gives at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageTransformer_Factory implements Factory<ImageTransformer> {
  private final Provider<Context> contextProvider;

  public ImageTransformer_Factory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageTransformer get() {
    return newInstance(contextProvider.get());
  }

  public static ImageTransformer_Factory create(
      Provider<Context> contextProvider) {
    return new ImageTransformer_Factory(contextProvider);
  }

  public static ImageTransformer newInstance(Context context) {
    return new ImageTransformer(context);
  }
}
