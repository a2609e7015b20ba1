/*
 * Supplies PolicySearchConfigMapper to Dagger, passing the value from isTabletProvider into the
 * mapper's constructor. Each get() rereads the provider and creates a new mapper.
 */
package bbc.mobile.news.v3.util.policy.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicySearchConfigMapper_Factory implements Factory<PolicySearchConfigMapper> {
  private final Provider<Boolean> isTabletProvider;

  public PolicySearchConfigMapper_Factory(Provider<Boolean> isTabletProvider) {
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public PolicySearchConfigMapper get() {
    // A null from the provider fails on unboxing here.
    return newInstance(isTabletProvider.get());
  }

  public static PolicySearchConfigMapper_Factory create(Provider<Boolean> isTabletProvider) {
    return new PolicySearchConfigMapper_Factory(isTabletProvider);
  }

  public static PolicySearchConfigMapper newInstance(boolean isTablet) {
    return new PolicySearchConfigMapper(isTablet);
  }
}
