/*
 * Supplies DarkModePreferenceMapper instances: create stores a context provider, and each get
 * reads it and hands the context to newInstance. The mapper loads its localized labels from that
 * context on every map call, so the matching follows the context's current resources.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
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
public final class DarkModePreferenceMapper_Factory implements Factory<DarkModePreferenceMapper> {
  private final Provider<Context> contextProvider;

  public DarkModePreferenceMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DarkModePreferenceMapper get() {
    return newInstance(contextProvider.get());
  }

  public static DarkModePreferenceMapper_Factory create(Provider<Context> contextProvider) {
    return new DarkModePreferenceMapper_Factory(contextProvider);
  }

  // Builds a mapper from a context already in hand, bypassing the provider.
  public static DarkModePreferenceMapper newInstance(Context context) {
    return new DarkModePreferenceMapper(context);
  }
}
