package zallavan.analytics;

/**
 * A player that a ZallavanMediaSession tracks: the session asks each attached player to save its
 * current state and, at the end, to close.
 */
public interface IZallavanMediaPlayer {

	void saveCurrentState();

	void close();
}
