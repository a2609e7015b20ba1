/*
 * Wraps a YouTubePlayer and passes its state and playback callbacks on to listeners supplied by
 * the caller. The constructor puts forwarding listeners on the player. On its first callback, each
 * forwarder installs the caller's listener on the player in its place and passes the event on, so
 * later events go to the caller directly. close and saveCurrentState act on the media items the
 * wrapper holds, and close also drops the caller's listeners.
 */
package zallavan.analytics;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop in replacement for standard android YouTubePlayer, allowing to report
 * automatically video play status.
 * 
 * Results obtained from examining a given {@linkplain com.google.android.youtube.player.YouTubePlayer}
 * will be reported as media information.
 * 
 * Note that:
 * - Player listener callbacks will also trigger a call to their setter to ensure event call. 
 * - close method should be called at the end of this wrapper life to ensure all items have been closed.
 */
@SuppressWarnings("unused")
public class ZallavanYouTubeWrapper implements IZallavanMediaPlayer {

	/**
	 * Created eagerly with empty settings and closed by close.
	 */
	private ZallavanMediaItem mediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
	
	private final YouTubePlayer player;
	
	/**
	 * Not final so that close can null it; a forwarder that fires after close then installs null
	 * and skips the event.
	 */
	private PlayerStateChangeListener stateChangeListener;
	private PlaybackEventListener playbackEventListener;
	
	/**
	 * close closes each item in this list and then empties it; saveCurrentState saves each one.
	 */
	private final List<ZallavanMediaItem> mediaItems = new ArrayList<ZallavanMediaItem>();
			
	public ZallavanYouTubeWrapper(YouTubePlayer player, PlayerStateChangeListener stateChangeListener, PlaybackEventListener playbackEventListener) {
		this.player = player;
		this.stateChangeListener = stateChangeListener;
		this.playbackEventListener = playbackEventListener;
		// Listeners are attached during construction, so events the player raises from then on
		// reach the forwarders first.
		attachListeners();
	}

	private void attachListeners() {
		player.setPlayerStateChangeListener(new PlayerStateChangeListener() {
			@Override
			public void onLoaded(String videoId) {
				// Installs the caller's current listener on the player and then forwards this one
				// event. From here on, state changes no longer pass through this forwarder.
				PlayerStateChangeListener l = installStateListener();
				if (l != null) l.onLoaded(videoId);
			}

			// Each of the other state callbacks takes the same install-then-forward steps as
			// onLoaded.
			@Override public void onAdStarted() { PlayerStateChangeListener l = installStateListener(); if (l != null) l.onAdStarted(); }
			@Override public void onLoading() { PlayerStateChangeListener l = installStateListener(); if (l != null) l.onLoading(); }
			@Override public void onVideoEnded() { PlayerStateChangeListener l = installStateListener(); if (l != null) l.onVideoEnded(); }
			@Override public void onVideoStarted() { PlayerStateChangeListener l = installStateListener(); if (l != null) l.onVideoStarted(); }
			@Override public void onError(ErrorReason reason) { PlayerStateChangeListener l = installStateListener(); if (l != null) l.onError(reason); }
		});
		
		player.setPlaybackEventListener(new PlaybackEventListener() {
			@Override
			public void onPaused() {
				// Playback callbacks follow the same pattern: the caller's playback listener
				// replaces the forwarder, then receives this event.
				PlaybackEventListener l = installPlaybackListener();
				if (l != null) l.onPaused();
			}
			@Override
			public void onPlaying() {
				PlaybackEventListener l = installPlaybackListener();
				if (l != null) l.onPlaying();
			}
			@Override
			public void onBuffering(boolean isBuffering) {
				PlaybackEventListener l = installPlaybackListener();
				if (l != null) l.onBuffering(isBuffering);
			}
			@Override
			public void onSeekTo(int newPositionMillis) {
				PlaybackEventListener l = installPlaybackListener();
				if (l != null) l.onSeekTo(newPositionMillis);
			}
			@Override
			public void onStopped() {
				PlaybackEventListener l = installPlaybackListener();
				if (l != null) l.onStopped();
			}
		});
	}

	private PlayerStateChangeListener installStateListener() {
		// One local value is both installed and returned, so a null listener is installed as null
		// and the forwarder skips the call.
		PlayerStateChangeListener l = stateChangeListener;
		player.setPlayerStateChangeListener(l);
		return l;
	}

	private PlaybackEventListener installPlaybackListener() {
		PlaybackEventListener l = playbackEventListener;
		player.setPlaybackEventListener(l);
		return l;
	}
	
	@Override
	public void close() {
		// The list is cleared after its items are closed, so a second close does not close them
		// again.
		for (ZallavanMediaItem i : mediaItems)
			i.close();
		mediaItems.clear();
		if (mediaItem != null)
			mediaItem.close();
		// Nulled so that a repeated close skips the single item.
		mediaItem = null;
		
		stateChangeListener = null;
		playbackEventListener = null;
	}
	
	@Override
	public void saveCurrentState() {
		// Only the listed items are saved; the single mediaItem created with the field is not
		// included.
		for (ZallavanMediaItem i : mediaItems)
			i.saveCurrentState();
	}

}
