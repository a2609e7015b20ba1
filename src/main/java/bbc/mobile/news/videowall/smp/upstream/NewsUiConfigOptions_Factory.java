/*
 * Supplies NewsUiConfigOptions to Dagger. With no dependencies, create always hands out one shared
 * factory held in a lazily loaded nested class, while each get call builds a new options object.
 */
package bbc.mobile.news.videowall.smp.upstream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsUiConfigOptions_Factory implements Factory<NewsUiConfigOptions> {
  @Override
  public NewsUiConfigOptions get() {
    return newInstance();
  }

  public static NewsUiConfigOptions_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsUiConfigOptions newInstance() {
    return new NewsUiConfigOptions();
  }

  private static final class InstanceHolder {
    private static final NewsUiConfigOptions_Factory INSTANCE = new NewsUiConfigOptions_Factory();
  }
}
