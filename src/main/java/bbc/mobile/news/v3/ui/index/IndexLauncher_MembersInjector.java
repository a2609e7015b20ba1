/*
 * Supplies an IndexLauncher's context field from a Context provider during Dagger member
 * injection. The provider is held from construction, and each injectMembers call fetches one
 * Context from it and writes it through the static injectContext.
 */
package bbc.mobile.news.v3.ui.index;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IndexLauncher_MembersInjector implements MembersInjector<IndexLauncher> {
  private final Provider<Context> contextProvider;

  public IndexLauncher_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IndexLauncher> create(Provider<Context> contextProvider) {
    return new IndexLauncher_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IndexLauncher instance) {
    // The provider is asked again on every injection, so whether two launchers share a Context
    // depends on how Context is bound.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.index.IndexLauncher.context")
  public static void injectContext(IndexLauncher instance, Context context) {
    instance.context = context;
  }
}
