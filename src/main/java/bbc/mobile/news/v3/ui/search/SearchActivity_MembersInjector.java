/*
 * Sets SearchActivity's injected fields from six providers. injectMembers first sets the base
 * class's policy-change notifier through BaseActivity's own injector, then the five fields
 * declared in SearchActivity. Each provider's get() is called once per injectMembers call, so that
 * provider decides whether an instance is shared. The static inject methods write the fields
 * directly, which requires those fields to be non-private and in this package.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  private final Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

  private final Provider<ScreenRequestMapper> screenRequestMapperProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public SearchActivity_MembersInjector(Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider,
      Provider<ContentCardCellPlugin> contentCardCellPluginProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider) {
    this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.screenLauncherProvider = screenLauncherProvider;
    this.contentCardCellPluginProvider = contentCardCellPluginProvider;
    this.screenRequestMapperProvider = screenRequestMapperProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The base-class field goes through BaseActivity's injector because that field is declared
    // there.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMSearchPresenter(instance, searchPresenterProvider.get());
    injectScreenLauncher(instance, screenLauncherProvider.get());
    injectStoryCellPlugin(instance, contentCardCellPluginProvider.get());
    injectScreenRequestMapper(instance, screenRequestMapperProvider.get());
  }

  // Static factory with the same provider order as the constructor: notifier, image manager,
  // presenter, launcher, plugin, mapper.
  public static MembersInjector<SearchActivity> create(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider,
      Provider<ContentCardCellPlugin> contentCardCellPluginProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider) {  
      return new SearchActivity_MembersInjector(policyChangeNotifierProvider, imageManagerProvider, searchPresenterProvider, screenLauncherProvider, contentCardCellPluginProvider, screenRequestMapperProvider);
  }

  // Each inject method is a single assignment that needs no injector instance and does not
  // null-check the value.
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.search.SearchActivity.mImageManager")
  public static void injectMImageManager(SearchActivity instance, ImageManager mImageManager) {
    instance.imageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.search.SearchActivity.mSearchPresenter")
  public static void injectMSearchPresenter(SearchActivity instance, SearchPresenter mSearchPresenter) {
    instance.searchPresenter = mSearchPresenter;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.search.SearchActivity.screenLauncher")
  public static void injectScreenLauncher(SearchActivity instance, ScreenLauncherContract.Launcher screenLauncher) {
    instance.screenLauncher = screenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.search.SearchActivity.screenRequestMapper")
  public static void injectScreenRequestMapper(SearchActivity instance, ScreenRequestMapper screenRequestMapper) {
    instance.screenRequestMapper = screenRequestMapper;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.search.SearchActivity.storyCellPlugin")
  public static void injectStoryCellPlugin(SearchActivity instance,
      ContentCardCellPlugin storyCellPlugin) {
    // This ContentCardCellPlugin is the one SearchAdapter later asks for extra delegates.
    instance.storyCellPlugin = storyCellPlugin;
  }
}
