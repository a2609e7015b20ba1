/*
 * Supplies PolicyArticleConfigMapper to Dagger. The mapper has no dependencies, so create()
 * returns one shared factory, while get() still builds a new mapper on each call.
 */
package bbc.mobile.news.v3.util.policy.mappers;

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
public final class PolicyArticleConfigMapper_Factory implements Factory<PolicyArticleConfigMapper> {
  @Override
  public PolicyArticleConfigMapper get() {
    return newInstance();
  }

  public static PolicyArticleConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyArticleConfigMapper newInstance() {
    return new PolicyArticleConfigMapper();
  }

  // The holder class loads only when create() first touches it, and JVM class initialization makes
  // that single instance thread-safe without locking.
  private static final class InstanceHolder {
    private static final PolicyArticleConfigMapper_Factory INSTANCE = new PolicyArticleConfigMapper_Factory();
  }
}
