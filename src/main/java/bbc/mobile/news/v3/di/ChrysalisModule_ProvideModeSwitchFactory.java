/*
 * Supplies the ChrysalisModeSwitch binding to Dagger. get() and the static provideModeSwitch()
 * both delegate to ChrysalisModule.provideModeSwitch(). The factory holds no state, so create()
 * hands back one shared instance kept in a lazily loaded holder class.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChrysalisModule_ProvideModeSwitchFactory implements Factory<ChrysalisModeSwitch> {
  @Override
  public ChrysalisModeSwitch get() {
    return provideModeSwitch();
  }

  public static ChrysalisModule_ProvideModeSwitchFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChrysalisModeSwitch provideModeSwitch() {
    // If the module method returns null, this throws instead of injecting null.
    return Preconditions.checkNotNullFromProvides(ChrysalisModule.provideModeSwitch());
  }

  private static final class InstanceHolder {
    private static final ChrysalisModule_ProvideModeSwitchFactory INSTANCE = new ChrysalisModule_ProvideModeSwitchFactory();
  }
}
