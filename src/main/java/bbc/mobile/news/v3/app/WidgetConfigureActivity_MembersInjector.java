/*
 * Sets WidgetConfigureActivity's three @Inject fields from one Provider each. The providers are
 * stored at construction; create only wraps the constructor. injectMembers asks every provider for
 * a value at the moment of injection and hands it to a static inject method, which assigns the
 * field directly. That direct assignment is why the activity's fields are package-visible and why
 * this class sits in the same package.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills WidgetConfigureActivity's three injected fields.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WidgetConfigureActivity_MembersInjector implements MembersInjector<WidgetConfigureActivity> {
  // Queried anew on every injectMembers call, not once at construction.
  private final Provider<DefaultContentProvider> mDefaultContentProvider;

  private final Provider<EndpointProvider> mEndpointProvider;

  private final Provider<NavigationItemManager> mNavigationItemManagerProvider;

  public WidgetConfigureActivity_MembersInjector(
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider) {
    this.mDefaultContentProvider = mDefaultContentProvider;
    this.mEndpointProvider = mEndpointProvider;
    this.mNavigationItemManagerProvider = mNavigationItemManagerProvider;
  }

  public static MembersInjector<WidgetConfigureActivity> create(
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider) {
    return new WidgetConfigureActivity_MembersInjector(mDefaultContentProvider, mEndpointProvider, mNavigationItemManagerProvider);
  }

  // Assigns DefaultContentProvider, then EndpointProvider, then NavigationItemManager; the
  // activity calls this through AndroidInjection before super.onCreate.
  @Override
  public void injectMembers(WidgetConfigureActivity instance) {
    injectMDefaultContentProvider(instance, mDefaultContentProvider.get());
    injectMEndpointProvider(instance, mEndpointProvider.get());
    injectMNavigationItemManager(instance, mNavigationItemManagerProvider.get());
  }

  // The annotation names the exact field this method writes, so renaming the field in the activity
  // means updating this string too.
  @InjectedFieldSignature("bbc.mobile.news.v3.app.WidgetConfigureActivity.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(WidgetConfigureActivity instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.mDefaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.WidgetConfigureActivity.mEndpointProvider")
  public static void injectMEndpointProvider(WidgetConfigureActivity instance,
      EndpointProvider mEndpointProvider) {
    instance.mEndpointProvider = mEndpointProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.WidgetConfigureActivity.mNavigationItemManager")
  public static void injectMNavigationItemManager(WidgetConfigureActivity instance,
      NavigationItemManager mNavigationItemManager) {
    instance.mNavigationItemManager = mNavigationItemManager;
  }
}
