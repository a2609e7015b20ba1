/*
 * Supplies the Producer binding from EchoModule.provideEchoProducer through one shared, stateless
 * factory instance.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

import uk.co.quarator.echo.enumerations.Producer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EchoModule_ProvideEchoProducerFactory implements Factory<Producer> {
  @Override
  @Nullable
  public Producer get() {
    return provideEchoProducer();
  }

  public static EchoModule_ProvideEchoProducerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Unlike most factories here, the result is not wrapped in a null check. The binding is declared
   * Nullable, so injection sites may legitimately receive null.
   */
  @Nullable
  public static Producer provideEchoProducer() {
    return EchoModule.provideEchoProducer();
  }

  private static final class InstanceHolder {
    private static final EchoModule_ProvideEchoProducerFactory INSTANCE = new EchoModule_ProvideEchoProducerFactory();
  }
}
