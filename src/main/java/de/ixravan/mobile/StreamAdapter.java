package de.ixravan.mobile;

/**
 * What a tracked stream reports about the player that plays it: position, duration, size and
 * whether it is being cast, plus the player's metadata.
 */
public interface StreamAdapter {

	/**
	 * The player and screen data sent with each measurement.
	 */
	interface Meta {
		String getPlayerName();

		String getPlayerVersion();

		int getScreenWidth();

		int getScreenHeight();
	}

	Meta getMeta();

	int getPosition();

	int getDuration();

	int getWidth();

	int getHeight();

	boolean isCasting();
}
