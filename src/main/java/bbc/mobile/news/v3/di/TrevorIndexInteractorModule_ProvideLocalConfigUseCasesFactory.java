/*
 * Supplies LocalConfigUseCases from a static module method that takes no arguments, so the factory
 * has no fields and create() returns one shared instance.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.localconfiguration.usecase.LocalConfigUseCases;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory implements Factory<LocalConfigUseCases> {
  @Override
  public LocalConfigUseCases get() {
    // Calls the module afresh on every get(). Sharing the factory does not extend to the result.
    return provideLocalConfigUseCases();
  }

  public static TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalConfigUseCases provideLocalConfigUseCases() {
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideLocalConfigUseCases());
  }

  /**
   * Created once, on the first create() call, through the JVM's class initialisation.
   */
  private static final class InstanceHolder {
    private static final TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory INSTANCE = new TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory();
  }
}
