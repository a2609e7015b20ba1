/*
 * Supplies LoggingUserInteractionStatisticsProvider objects to Dagger. The factory takes no
 * inputs, so create always returns one shared factory, and each get or newInstance call constructs
 * a separate provider.
 */
package bbc.mobile.news.videowall.smp.media;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggingUserInteractionStatisticsProvider_Factory
    implements Factory<LoggingUserInteractionStatisticsProvider> {
  @Override
  public LoggingUserInteractionStatisticsProvider get() {
    return newInstance();
  }

  public static LoggingUserInteractionStatisticsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingUserInteractionStatisticsProvider newInstance() {
    return new LoggingUserInteractionStatisticsProvider();
  }

  /**
   * INSTANCE is built only when create first touches this nested class, and class loading makes
   * that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final LoggingUserInteractionStatisticsProvider_Factory INSTANCE =
        new LoggingUserInteractionStatisticsProvider_Factory();
  }
}
