/*
 * Supplies a UserInteractionStatisticsProvider without any inputs, delegating to
 * BaseModule.provideUserInteractionStatisticsProvider and rejecting a null result.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

/**
 * No scope is recorded, so each get() hands out a new statistics provider from the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideUserInteractionStatisticsProviderFactory implements Factory<UserInteractionStatisticsProvider> {
  @Override
  public UserInteractionStatisticsProvider get() {
    return provideUserInteractionStatisticsProvider();
  }

  public static BaseModule_ProvideUserInteractionStatisticsProviderFactory create() {
    // The factory holds no state, so the lazily built holder instance is shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static UserInteractionStatisticsProvider provideUserInteractionStatisticsProvider() {
    // A null from the module method raises a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideUserInteractionStatisticsProvider());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideUserInteractionStatisticsProviderFactory INSTANCE = new BaseModule_ProvideUserInteractionStatisticsProviderFactory();
  }
}
