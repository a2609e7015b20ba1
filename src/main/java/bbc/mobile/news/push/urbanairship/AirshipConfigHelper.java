/*
 * Supplies the Airship app credentials and GCM sender ID. Production values come straight from
 * string resources. Development values prefer a non-empty override from the TestConfigurator and
 * fall back to the matching resource.
 */
package bbc.mobile.news.push.urbanairship;

import android.content.Context;

import bbc.mobile.news.push.PushService;

class AirshipConfigHelper {
  private final Context context;
  private final PushService.TestConfigurator testConfigurator;

  AirshipConfigHelper(Context context, PushService.TestConfigurator testConfigurator) {
    this.context = context;
    this.testConfigurator = testConfigurator;
  }

  String getProductionKey() {
    return context.getString(R.string.push_client_production_key);
  }

  String getProductionSecret() {
    return context.getString(R.string.push_client_production_secret);
  }

  String getDevelopmentKey() {
    return valueOrDefault(
        testConfigurator.getClientKey(),
        context.getString(R.string.push_client_development_key));
  }

  String getDevelopmentSecret() {
    return valueOrDefault(
        testConfigurator.getSecret(),
        context.getString(R.string.push_client_development_secret));
  }

  /**
   * Test mode picks the source. When enabled, the configurator's ID overrides the development
   * resource. Otherwise the production resource is used and any configured ID is ignored.
   */
  String getGcmSenderId() {
    return testConfigurator.isTestModeEnabled()
        ? valueOrDefault(
            testConfigurator.getGcmId(),
            context.getString(R.string.push_development_gcm_sender_id))
        : context.getString(R.string.push_production_gcm_sender_id);
  }

  /**
   * Null and empty both count as unset, so an override of "" yields the resource value.
   */
  private String valueOrDefault(String fromConfig, String defaultKey) {
    return (fromConfig == null || fromConfig.isEmpty())
        ? defaultKey
        : fromConfig;
  }
}
