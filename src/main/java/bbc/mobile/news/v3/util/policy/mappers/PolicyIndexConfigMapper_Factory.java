/*
 * Supplies PolicyIndexConfigMapper to Dagger, passing the value from isTabletProvider into the
 * mapper's constructor. Each get() rereads the provider and returns a new mapper.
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
public final class PolicyIndexConfigMapper_Factory implements Factory<PolicyIndexConfigMapper> {
  private final Provider<Boolean> isTabletProvider;

  public PolicyIndexConfigMapper_Factory(Provider<Boolean> isTabletProvider) {
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public PolicyIndexConfigMapper get() {
    // Unboxing means a null from the provider throws NullPointerException here, not inside the
    // mapper.
    return newInstance(isTabletProvider.get());
  }

  public static PolicyIndexConfigMapper_Factory create(Provider<Boolean> isTabletProvider) {
    return new PolicyIndexConfigMapper_Factory(isTabletProvider);
  }

  public static PolicyIndexConfigMapper newInstance(boolean isTablet) {
    return new PolicyIndexConfigMapper(isTablet);
  }
}
