/*
 * Sets two fields on an existing WebViewFragment. injectMembers takes a SearchAuditFlagService and
 * a ChartBeat from their providers and assigns each through its static inject method. The fields
 * are written directly, so the fragment must keep them non-private and visible to this package.
 * Every injectMembers call queries both providers again and overwrites whatever the fields held.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;

@QualifierMetadata
@DaggerGenerated
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<SearchAuditFlagService> searchAuditFlagServiceProvider;

  private final Provider<ChartBeat> chartBeatProvider;

  public WebViewFragment_MembersInjector(
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<ChartBeat> chartBeatProvider) {
    this.searchAuditFlagServiceProvider = searchAuditFlagServiceProvider;
    this.chartBeatProvider = chartBeatProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<ChartBeat> chartBeatProvider) {
    return new WebViewFragment_MembersInjector(searchAuditFlagServiceProvider, chartBeatProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Providers are queried in field order. If the first provider throws, chartBeat stays unset,
    // because the second assignment is never reached.
    injectSearchAuditFlagService(instance, searchAuditFlagServiceProvider.get());
    injectChartBeat(instance, chartBeatProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment.searchAuditFlagService")
  public static void injectSearchAuditFlagService(WebViewFragment instance,
      SearchAuditFlagService searchAuditFlagService) {
    instance.searchAuditFlagService = searchAuditFlagService;
  }

  /**
   * The static setter also lets a caller assign ChartBeat alone, without touching the audit flag
   * service.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment.chartBeat")
  public static void injectChartBeat(WebViewFragment instance, ChartBeat chartBeat) {
    instance.chartBeat = chartBeat;
  }
}
