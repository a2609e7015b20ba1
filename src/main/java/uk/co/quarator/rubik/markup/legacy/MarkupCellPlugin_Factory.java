/*
 * Gives Dagger MarkupCellPlugin objects. Since nothing is injected, one shared factory answers
 * every create call, and each get builds a new plugin.
 */
package uk.co.quarator.rubik.markup.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MarkupCellPlugin_Factory implements Factory<MarkupCellPlugin> {
  @Override
  public MarkupCellPlugin get() {
    return newInstance();
  }

  public static MarkupCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkupCellPlugin newInstance() {
    return new MarkupCellPlugin();
  }

  /**
   * Holder class idiom: the factory is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final MarkupCellPlugin_Factory INSTANCE = new MarkupCellPlugin_Factory();
  }
}
