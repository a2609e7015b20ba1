/*
 * Adapts an AppCoreArticleViewModel into a binding typed as plain ViewModel. The constructor and
 * create only store the provider, so no view model is built until get() runs. Each get() then
 * pulls one instance from that provider, hands it to ViewModelModule's
 * providesAppCoreArticleViewModelMap, and null-checks what comes back.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory implements Factory<ViewModel> {
  /**
   * Whether get() sees a new or a shared AppCoreArticleViewModel depends only on this provider's
   * own binding, because this class caches nothing.
   */
  private final Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

  public ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory(
      Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider) {
    this.appCoreArticleViewModelProvider = appCoreArticleViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesAppCoreArticleViewModelMap(appCoreArticleViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory create(
      Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider) {
    return new ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory(appCoreArticleViewModelProvider);
  }

  public static ViewModel providesAppCoreArticleViewModelMap(AppCoreArticleViewModel appCoreArticleViewModel) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesAppCoreArticleViewModelMap(appCoreArticleViewModel));
  }
}
