/*
 * Holds a single value taken once from ConfigValueProvider, when this class is first initialized.
 */
package zallavan.analytics;

final class ConfigDefaults {

	static final int configValue = ConfigValueProvider.getDefaultValue();
}
