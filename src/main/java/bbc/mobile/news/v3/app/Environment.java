package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.BuildConfig;

/**
 * Singleton representing the current build details. The app flavour is
 * derived from the product flavour: gnl | uk | beta
 */


public class Environment {
	private static final String TAG = Environment.class.getSimpleName();

	public enum AppFlavour {
		BETA, GNL, UK
	}

	public static Environment get() {
		return EnvironmentLoader.INSTANCE;
	}

	/**
	 * Refuses to construct a second instance
	 */
	private Environment() {
		// INSTANCE is still null while the loader builds it, so the first construction passes; any
		// later one throws.
		if (EnvironmentLoader.INSTANCE != null) {
			throw new IllegalStateException(TAG + " already instantiated");
		}
	}

	public AppFlavour getCurrentAppFlavour() 
	{
		// Prefix match, ignoring case; anything not starting with "gnl" or "uk" counts as BETA.
		return BuildConfig.FLAVOR.toLowerCase().startsWith("gnl") 
			? AppFlavour.GNL
			: ( BuildConfig.FLAVOR.toLowerCase().startsWith("uk")
				? AppFlavour.UK
				: AppFlavour.BETA );
	}

	public boolean isAppFlavour(AppFlavour appFlavour) {
		return appFlavour == getCurrentAppFlavour();
	}

	/** Singleton initialisation */
	private static class EnvironmentLoader {
		private static final Environment INSTANCE = new Environment();
	}

}
