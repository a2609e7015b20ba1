/*
 * Dagger factory that supplies a PromptManager. It pulls a PromptRepository from its provider and
 * passes it to PromptModule.createPromptManager, so the manager always comes from the module
 * method.
 */
package bbc.mobile.news.v3.common.prompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PromptModule_ProvidePromptPresenterFactory implements Factory<PromptManager> {
  private final Provider<PromptRepository> promptRepositoryProvider;

  public PromptModule_ProvidePromptPresenterFactory(
      Provider<PromptRepository> promptRepositoryProvider) {
    this.promptRepositoryProvider = promptRepositoryProvider;
  }

  @Override
  public PromptManager get() {
    // No instance is kept here, so each get call resolves the repository provider and builds a new
    // manager through the module.
    return providePromptPresenter(promptRepositoryProvider.get());
  }

  public static PromptModule_ProvidePromptPresenterFactory create(
      Provider<PromptRepository> promptRepositoryProvider) {
    return new PromptModule_ProvidePromptPresenterFactory(promptRepositoryProvider);
  }

  public static PromptManager providePromptPresenter(PromptRepository promptRepository) {
    // Throws a NullPointerException, rather than returning null, if the module method yields null.
    return Preconditions.checkNotNullFromProvides(PromptModule.createPromptManager(promptRepository));
  }
}
