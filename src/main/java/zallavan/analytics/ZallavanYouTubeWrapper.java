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
	 * Created eagerly with empty settings and dropped by close.
	 */
	private ZallavanMediaItem mediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
	
	private final YouTubePlayer player;
	
	private PlayerStateChangeListener stateChangeListener;
	private PlaybackEventListener playbackEventListener;
	
	/**
	 * All items here are closed and saved together by close and saveCurrentState.
	 */
	private final List<ZallavanMediaItem> mediaItems = new ArrayList<ZallavanMediaItem>();
			
	public ZallavanYouTubeWrapper(YouTubePlayer player, PlayerStateChangeListener stateChangeListener, PlaybackEventListener playbackEventListener) {
		this.player = player;
		this.stateChangeListener = stateChangeListener;
		this.playbackEventListener = playbackEventListener;
		attachListeners();
	}

	private void attachListeners() {
		// Each placeholder replaces itself with the app's listener on its first callback. From
		// then on the player calls the app's listener directly.
		player.setPlayerStateChangeListener(new PlayerStateChangeListener() {
			@Override
			public void onLoaded(String videoId) {
				player.setPlayerStateChangeListener(stateChangeListener);
			}

			@Override public void onAdStarted() { }
			@Override public void onLoading() { }
			@Override public void onVideoEnded() { }
			@Override public void onVideoStarted() { }
			@Override public void onError(ErrorReason reason) { }
		});
		
		player.setPlaybackEventListener(new PlaybackEventListener() {
			@Override
			public void onPaused() {
				player.setPlaybackEventListener(playbackEventListener);
			}
			@Override
			public void onPlaying() {
				player.setPlaybackEventListener(playbackEventListener);
			}
			@Override
			public void onBuffering(boolean isBuffering) {
				player.setPlaybackEventListener(playbackEventListener);
			}
			@Override
			public void onSeekTo(int newPositionMillis) {
				player.setPlaybackEventListener(playbackEventListener);
			}
			@Override
			public void onStopped() {
				player.setPlaybackEventListener(playbackEventListener);
			}
		});
	}
	
	@Override
	public void close() {
		// Items are closed before the list is cleared. A second call finds an empty list and
		// closes nothing.
		for (ZallavanMediaItem i : mediaItems)
			i.close();
		mediaItems.clear();
		mediaItem = null;
		
		// A placeholder that fires after close installs a null listener.
		stateChangeListener = null;
		playbackEventListener = null;
	}
	
	@Override
	public void saveCurrentState() {
		for (ZallavanMediaItem i : mediaItems)
			i.saveCurrentState();
	}

}
