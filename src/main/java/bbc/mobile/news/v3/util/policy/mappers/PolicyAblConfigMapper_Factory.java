/*
 * Supplies PolicyAblConfigMapper to Dagger, passing the value from isTabletProvider into the
 * mapper's constructor. Each get() reads the provider again and builds a new mapper.
 */
package bbc.mobile.news.v3.util.policy.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyAblConfigMapper_Factory implements Factory<PolicyAblConfigMapper> {
  private final Provider<Boolean> isTabletProvider;

  public PolicyAblConfigMapper_Factory(Provider<Boolean> isTabletProvider) {
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public PolicyAblConfigMapper get() {
    // The Boolean is unboxed for newInstance(), so a provider that returns null makes this throw
    // NullPointerException.
    return newInstance(isTabletProvider.get());
  }

  public static PolicyAblConfigMapper_Factory create(Provider<Boolean> isTabletProvider) {
    return new PolicyAblConfigMapper_Factory(isTabletProvider);
  }

  public static PolicyAblConfigMapper newInstance(boolean isTablet) {
    return new PolicyAblConfigMapper(isTablet);
  }
}
