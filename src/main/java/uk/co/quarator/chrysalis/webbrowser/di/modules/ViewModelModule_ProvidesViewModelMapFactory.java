/*
 * Supplies a single ViewModel. It fetches a WebViewViewModel from its provider and hands it to the
 * module's providesViewModelMap, and the return value is checked for null before it is passed on.
 * No value is cached here, so each get call asks the provider again.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules;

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
public final class ViewModelModule_ProvidesViewModelMapFactory implements Factory<ViewModel> {
  private final Provider<WebViewViewModel> webViewViewModelProvider;

  public ViewModelModule_ProvidesViewModelMapFactory(
      Provider<WebViewViewModel> webViewViewModelProvider) {
    this.webViewViewModelProvider = webViewViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesViewModelMap(webViewViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesViewModelMapFactory create(
      Provider<WebViewViewModel> webViewViewModelProvider) {
    return new ViewModelModule_ProvidesViewModelMapFactory(webViewViewModelProvider);
  }

  /**
   * Being static, this lets a caller that already holds a WebViewViewModel invoke the module
   * method directly, without a provider.
   */
  public static ViewModel providesViewModelMap(WebViewViewModel webViewViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesViewModelMap(webViewViewModel));
  }
}
