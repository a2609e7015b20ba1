/*
 * Injects WebViewFragment with two services taken straight from a CoreComponent. factory().create
 * null-checks both arguments and returns a WebViewComponentImpl that keeps only the core
 * component; no providers are built, so each inject call reads the core component's getters again.
 */
package uk.co.quarator.chrysalis.webbrowser.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment_MembersInjector;

@DaggerGenerated
public final class DaggerWebViewComponent {
  private DaggerWebViewComponent() {
  }

  public static WebViewComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements WebViewComponent.Factory {
    @Override
    public WebViewComponent create(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      // A null argument fails here, at creation, rather than on the first inject.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new WebViewComponentImpl(coreComponent, bottomNavContext);
    }
  }

  private static final class WebViewComponentImpl implements WebViewComponent {
    private final CoreComponent coreComponent;

    private final WebViewComponentImpl webViewComponentImpl = this;

    private WebViewComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;

    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      // Each getter result passes through checkNotNullFromComponent, so a null from the core
      // component throws before that fragment field is set; the search audit flag service is set
      // before the second service.
      WebViewFragment_MembersInjector.injectSearchAuditFlagService(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSearchAuditFlagService()));
      WebViewFragment_MembersInjector.injectChartBeat(instance, Preconditions.checkNotNullFromComponent(coreComponent.getChartBeat()));
      return instance;
    }
  }
}
