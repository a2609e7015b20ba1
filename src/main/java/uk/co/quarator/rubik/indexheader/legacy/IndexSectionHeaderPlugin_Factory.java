/*
 * Gives Dagger IndexSectionHeaderPlugin objects. The plugin needs nothing injected, so create
 * hands out one shared factory, and each get or newInstance call returns a newly constructed
 * plugin.
 */
package uk.co.quarator.rubik.indexheader.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IndexSectionHeaderPlugin_Factory
    implements Factory<IndexSectionHeaderPlugin> {
  @Override
  public IndexSectionHeaderPlugin get() {
    return newInstance();
  }

  public static IndexSectionHeaderPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IndexSectionHeaderPlugin newInstance() {
    return new IndexSectionHeaderPlugin();
  }

  /**
   * The nested class keeps the singleton factory unbuilt until the first create call loads it.
   */
  private static final class InstanceHolder {
    private static final IndexSectionHeaderPlugin_Factory INSTANCE = new IndexSectionHeaderPlugin_Factory();
  }
}
