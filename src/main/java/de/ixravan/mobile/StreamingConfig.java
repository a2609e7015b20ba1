package de.ixravan.mobile;

/**
 * Package-private constants, so only code in de.ixravan.mobile can read them.
 */
class StreamingConfig {
	static final String DOMAIN = "2cnt.net";
	static final String version = "A 1.2.0";
}
