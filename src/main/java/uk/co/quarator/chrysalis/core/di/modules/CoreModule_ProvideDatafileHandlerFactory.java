package uk.co.quarator.chrysalis.core.di.modules;

import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class CoreModule_ProvideDatafileHandlerFactory implements Factory<DefaultDatafileHandler> {
  @Override
  public DefaultDatafileHandler get() {
    return provideDatafileHandler();
  }

  public static CoreModule_ProvideDatafileHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDatafileHandler provideDatafileHandler() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDatafileHandler());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideDatafileHandlerFactory INSTANCE = new CoreModule_ProvideDatafileHandlerFactory();
  }
}
