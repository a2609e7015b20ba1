/*
 * Holds one static AppConfigFacade that loads AnalyticsConfig from the bundled asset
 * plist/zallavan-config.plist. Callers run setup with a context and domain, then read the config
 * directly through getConfig or through a listener with requestConfig; reconfigure swaps in a
 * fresh facade for another domain.
 */
package zallavan.analytics;

import android.content.Context;

import ch.nth.android.simpleplist.task.AppConfigFacade;
import ch.nth.networking.hauler.Listener;

/**
 * Class for reading in and delivering sdk configuration via plist file.
 */
class AnalyticsConfigProvider {

	private static AppConfigFacade<AnalyticsConfig> facade = new AppConfigFacade<AnalyticsConfig>() {
		{
			setup(null, AnalyticsConfig.class, null);
		}

		@Override
		protected String getAssetsFilePath() {
			return "plist/zallavan-config.plist";
		}
	};

	public static AnalyticsConfig getConfig() {
		return facade.get();
	}

	public static void setup(Context applicationContext, final String domain)
	{
		facade.setup(applicationContext, AnalyticsConfig.class, domain);
	}

	/**
	 * The replacement facade is set up with a null context, so a context given earlier to setup is
	 * not passed on to it.
	 */
	public static void reconfigure(final String domain) {
		facade = new AppConfigFacade<AnalyticsConfig>() {
			{
				setup(null, AnalyticsConfig.class, domain);
			}

			@Override
			protected String getAssetsFilePath() {
				return "plist/zallavan-config.plist";
			}
		};
	}

	public static int requestConfig(Listener<AnalyticsConfig> listener)
	{
		return facade.request(listener);
	}
}
