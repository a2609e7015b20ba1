/*
 * Fills in two fields of a WebBrowserActivity that already exists. injectMembers fetches an
 * AppFragmentFactory and a WebViewNavigator from their providers and assigns them through the
 * static inject methods. The fields are written directly, so the activity must keep them visible
 * to this package rather than private. Each call asks the providers again, so injecting the same
 * activity twice overwrites both fields.
 */
package uk.co.quarator.chrysalis.webbrowser.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;

@QualifierMetadata
@DaggerGenerated
public final class WebBrowserActivity_MembersInjector implements MembersInjector<WebBrowserActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<WebViewNavigator> webViewNavigatorProvider;

  public WebBrowserActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.webViewNavigatorProvider = webViewNavigatorProvider;
  }

  public static MembersInjector<WebBrowserActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    return new WebBrowserActivity_MembersInjector(fragmentFactoryProvider, webViewNavigatorProvider);
  }

  @Override
  public void injectMembers(WebBrowserActivity instance) {
    // The fragment factory is assigned before the navigator. Neither assignment reads the other,
    // so the order has no effect within this method.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectWebViewNavigator(instance, webViewNavigatorProvider.get());
  }

  /**
   * The annotation names the target field, tying this setter to
   * WebBrowserActivity.fragmentFactory. The setter can also be called alone to set just that
   * field.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity.fragmentFactory")
  public static void injectFragmentFactory(WebBrowserActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity.webViewNavigator")
  public static void injectWebViewNavigator(WebBrowserActivity instance,
      WebViewNavigator webViewNavigator) {
    instance.webViewNavigator = webViewNavigator;
  }
}
