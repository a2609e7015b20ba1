/*
 * Assembles the ChartBeat object from a SignInProvider and a ChartBeatActions. get() resolves the
 * sign-in provider first and the actions second, passes both to CoreModule and null-checks the
 * result. With the recorded Singleton scope, the component, not this class, makes sure only one
 * ChartBeat is shared.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideChartBeatFactory implements Factory<ChartBeat> {
  // Both providers stay unresolved until get(), so constructing this factory builds neither
  // dependency.
  private final Provider<SignInProvider> signInProviderProvider;
  private final Provider<ChartBeatActions> chartBeatActionsProvider;

  public CoreModule_ProvideChartBeatFactory(Provider<SignInProvider> signInProviderProvider, Provider<ChartBeatActions> chartBeatActionsProvider) {
    this.signInProviderProvider = signInProviderProvider;
    this.chartBeatActionsProvider = chartBeatActionsProvider;
  }

  @Override
  public ChartBeat get() {
    // Only the module's return value is null-checked here; whatever the two providers yield is
    // passed to the module unchecked.
    return provideChartBeat(signInProviderProvider.get(), chartBeatActionsProvider.get());
  }

  public static CoreModule_ProvideChartBeatFactory create(Provider<SignInProvider> signInProviderProvider, Provider<ChartBeatActions> chartBeatActionsProvider) {
    return new CoreModule_ProvideChartBeatFactory(signInProviderProvider, chartBeatActionsProvider);
  }

  // Throws NullPointerException if the module's provide method returns null.
  public static ChartBeat provideChartBeat(SignInProvider signInProvider, ChartBeatActions chartBeatActions) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideChartBeat(signInProvider, chartBeatActions));
  }
}
