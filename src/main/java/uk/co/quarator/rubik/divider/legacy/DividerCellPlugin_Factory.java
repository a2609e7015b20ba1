/*
 * Supplies DividerCellPlugin instances to the injection graph. Each one is built with the
 * DimensionResolver that the stored provider returns at that moment.
 */
package uk.co.quarator.rubik.divider.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DividerCellPlugin_Factory implements Factory<DividerCellPlugin> {
  private final Provider<DimensionResolver> dimensionResolverProvider;

  public DividerCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public DividerCellPlugin get() {
    // A new plugin on every call, with the resolver fetched each time rather than kept.
    return newInstance(dimensionResolverProvider.get());
  }

  public static DividerCellPlugin_Factory create(
      Provider<DimensionResolver> dimensionResolverProvider) {
    return new DividerCellPlugin_Factory(dimensionResolverProvider);
  }

  /**
   * Builds a plugin from a resolver the caller already holds, with no provider involved.
   */
  public static DividerCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new DividerCellPlugin(dimensionResolver);
  }
}
