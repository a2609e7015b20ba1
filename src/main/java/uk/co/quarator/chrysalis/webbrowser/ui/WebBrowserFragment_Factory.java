/*
 * Creates WebBrowserFragment instances through constructor injection. get fetches a
 * ViewModelFactory and a WebViewNavigator from their providers and passes them to newInstance,
 * which calls the fragment's constructor. No instance is kept, so every get call yields a new
 * fragment.
 */
package uk.co.quarator.chrysalis.webbrowser.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WebBrowserFragment_Factory implements Factory<WebBrowserFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<WebViewNavigator> webViewNavigatorProvider;

  public WebBrowserFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webViewNavigatorProvider = webViewNavigatorProvider;
  }

  @Override
  public WebBrowserFragment get() {
    // Providers are read only here, so this factory can be created before its dependencies can be
    // supplied, as long as they can be by the first get call.
    return newInstance(viewModelFactoryProvider.get(), webViewNavigatorProvider.get());
  }

  public static WebBrowserFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    return new WebBrowserFragment_Factory(viewModelFactoryProvider, webViewNavigatorProvider);
  }

  public static WebBrowserFragment newInstance(ViewModelFactory viewModelFactory,
      WebViewNavigator webViewNavigator) {
    return new WebBrowserFragment(viewModelFactory, webViewNavigator);
  }
}
