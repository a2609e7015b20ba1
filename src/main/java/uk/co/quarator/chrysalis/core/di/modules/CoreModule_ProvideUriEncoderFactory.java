/*
 * Supplies a URIEncoder from the CoreModule singleton's no-argument method. Being unscoped, each
 * get returns whatever a new module call produces, after a null check.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.core.util.URIEncoder;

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
public final class CoreModule_ProvideUriEncoderFactory implements Factory<URIEncoder> {
  @Override
  public URIEncoder get() {
    return provideUriEncoder();
  }

  public static CoreModule_ProvideUriEncoderFactory create() {
    // The factory has no state, so all callers share one instance held by InstanceHolder rather
    // than building a new one.
    return InstanceHolder.INSTANCE;
  }

  public static URIEncoder provideUriEncoder() {
    // A null encoder from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideUriEncoder());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideUriEncoderFactory INSTANCE = new CoreModule_ProvideUriEncoderFactory();
  }
}
