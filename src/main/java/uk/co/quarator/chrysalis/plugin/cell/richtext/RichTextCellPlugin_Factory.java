/*
 * Builds RichTextCellPlugin instances from a DimensionResolver obtained through an injected
 * provider, which is queried anew whenever a plugin is requested rather than once when the factory
 * is made.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

public final class RichTextCellPlugin_Factory implements Factory<RichTextCellPlugin> {
  public final Provider<DimensionResolver> resolverProvider;

  public RichTextCellPlugin_Factory(Provider<DimensionResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public RichTextCellPlugin get() {
    // The resolver is fetched inside each get, so every plugin receives whatever the provider
    // returns at that moment.
    return newInstance(resolverProvider.get());
  }

  public static RichTextCellPlugin_Factory create(
      Provider<DimensionResolver> resolverProvider) {
    // Returns a new factory on every call because each factory keeps its own provider reference.
    return new RichTextCellPlugin_Factory(resolverProvider);
  }

  public static RichTextCellPlugin newInstance(DimensionResolver resolver) {
    return new RichTextCellPlugin(resolver);
  }
}
