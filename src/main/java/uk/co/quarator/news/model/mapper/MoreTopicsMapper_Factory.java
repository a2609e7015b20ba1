/*
 * Dagger factory for MoreTopicsMapper, which needs no constructor arguments; the factory is one
 * shared instance, yet every get returns a newly constructed mapper because newInstance calls the
 * constructor directly.
 */
package uk.co.quarator.news.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreTopicsMapper_Factory implements Factory<MoreTopicsMapper> {
  @Override
  public MoreTopicsMapper get() {
    return newInstance();
  }

  public static MoreTopicsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreTopicsMapper newInstance() {
    return new MoreTopicsMapper();
  }

  // Built on the first create call through class initialisation, which the JVM performs once.
  private static final class InstanceHolder {
    private static final MoreTopicsMapper_Factory INSTANCE = new MoreTopicsMapper_Factory();
  }
}
