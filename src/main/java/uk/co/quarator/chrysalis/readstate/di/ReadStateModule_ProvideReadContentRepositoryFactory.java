/*
 * Supplies a ReadContentRepository, the type the use-case factories in this package take, by
 * building it from an Android Context through ReadStateModule. get resolves the Context on each
 * call and goes through the static provide method.
 */
package uk.co.quarator.chrysalis.readstate.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadStateModule_ProvideReadContentRepositoryFactory implements Factory<ReadContentRepository> {
  private final Provider<Context> contextProvider;

  public ReadStateModule_ProvideReadContentRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReadContentRepository get() {
    return provideReadContentRepository(contextProvider.get());
  }

  public static ReadStateModule_ProvideReadContentRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new ReadStateModule_ProvideReadContentRepositoryFactory(contextProvider);
  }

  public static ReadContentRepository provideReadContentRepository(Context context) {
    // Fails with a NullPointerException when the module returns null, so the repository handed out
    // is never null.
    return Preconditions.checkNotNullFromProvides(ReadStateModule.INSTANCE.provideReadContentRepository(context));
  }
}
