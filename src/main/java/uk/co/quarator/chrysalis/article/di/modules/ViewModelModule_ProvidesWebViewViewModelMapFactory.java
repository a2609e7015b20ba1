/*
 * Exposes a WebViewViewModel as a ViewModel binding. get() resolves the stored provider, passes
 * the view model to ViewModelModule.INSTANCE's providesWebViewViewModelMap, and returns the
 * null-checked result. create and the constructor only keep the provider.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesWebViewViewModelMapFactory implements Factory<ViewModel> {
  /**
   * Resolved anew on every get() call, so sharing between calls follows whatever binding backs
   * this provider.
   */
  private final Provider<WebViewViewModel> webViewViewModelProvider;

  public ViewModelModule_ProvidesWebViewViewModelMapFactory(
      Provider<WebViewViewModel> webViewViewModelProvider) {
    this.webViewViewModelProvider = webViewViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesWebViewViewModelMap(webViewViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesWebViewViewModelMapFactory create(
      Provider<WebViewViewModel> webViewViewModelProvider) {
    return new ViewModelModule_ProvidesWebViewViewModelMapFactory(webViewViewModelProvider);
  }

  public static ViewModel providesWebViewViewModelMap(WebViewViewModel webViewViewModel) {
    // A null from the module method surfaces here as NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesWebViewViewModelMap(webViewViewModel));
  }
}
