/*
 * Dagger factory for RelatedTopicCellPlugin, which needs no dependencies. create() returns one
 * shared factory, and each get() builds a new plugin through newInstance().
 */
package uk.co.quarator.rubik.relatedtopic.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RelatedTopicCellPlugin_Factory implements Factory<RelatedTopicCellPlugin> {
  @Override
  public RelatedTopicCellPlugin get() {
    return newInstance();
  }

  public static RelatedTopicCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelatedTopicCellPlugin newInstance() {
    return new RelatedTopicCellPlugin();
  }

  /**
   * Lazy holder idiom: the JVM initialises this class, and so INSTANCE, only when create() first
   * reads it, so the shared factory needs no explicit locking.
   */
  private static final class InstanceHolder {
    private static final RelatedTopicCellPlugin_Factory INSTANCE = new RelatedTopicCellPlugin_Factory();
  }
}
