/*
 * Adds the UK bootstrap URL and the home activity class to the base registry.
 */
package bbc.mobile.news.init;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.uk.HomeUkActivity;
import bbc.mobile.news.uk.app.BBCNewsUkApp;
import bbc.mobile.news.util.GlobalSettings;

public class CustomDependencyInjectionInit extends BaseCustomDependencyInjectionInit {

	/**
	 * Built when the class is first loaded, so the application context must already be available
	 * by then, because the base constructor reads its resources and directories.
	 */
	public static final CustomDependencyInjectionInit DEFAULT = new CustomDependencyInjectionInit();

	public CustomDependencyInjectionInit() {
		super("bbc.mobile.news.uk", BBCNewsUkApp.getContext());

		String bootstrapUrl = GlobalSettings.getBootstrapUrl(BBCNewsUkApp.getContext());
		register(NewsServiceConstants.BOOTSTRAP_URI, bootstrapUrl);
		register(NewsServiceConstants.HOME_ACTIVITY_INTENT, HomeUkActivity.class);
		BBCLog.i("bootstrap-url", bootstrapUrl);
	}

}
