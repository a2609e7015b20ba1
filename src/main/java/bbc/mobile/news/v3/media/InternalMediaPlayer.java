package bbc.mobile.news.v3.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;

/**
 * Wraps MediaPlayer with a state machine, a partial wake lock, and position polling on the main
 * looper.
 */
public class InternalMediaPlayer {
	private static final String TAG = InternalMediaPlayer.class.getSimpleName();

	private final Context mServiceContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final PowerManager.WakeLock mWakeLock;
	private final Callbacks mCallbacks = new Callbacks();
	private MediaPlayer mMediaPlayer;
	private SurfaceTexture mVideoSurface;
	private PlayerState mState = PlayerState.RESET;
	private String mStreamUrl;
	private boolean mSeekable;
	private boolean mBuffering;
	private int mDuration;
	private int mPosition;
	private float mBuffered;
	private int mVideoWidth;
	private int mVideoHeight;
	private OnStateChange mOnStateChange;
	private boolean mPlayingAd;
	private float mVolume = 1f;
	private MediaAdController.PlayerCallback mPlayerCallback;

	private String mErrorTitle;
	private String mErrorBody;

	public void setOnStateChange(OnStateChange onStateChange) {
		mOnStateChange = onStateChange;
	}

	public void setPlayerCallback(MediaAdController.PlayerCallback mPlayerCallback) {
		this.mPlayerCallback = mPlayerCallback;
	}

	public enum PlayerState {
		RESET,
		PREPARING,
		PREPARED,
		PLAYING,
		PAUSED,
		FINISHED,
		ERROR
	}

	/**
	 * Interface receiving events about playback state changes. This is called when playback state (loading
	 * state too) is changed, so UI should be updated.
	 */
	public interface OnStateChange {
		/**
		 * Called when user must update his UI inspecting new state of player. Access to player synchronously
		 * if needed.
		 *
		 * @param player player instance that is source of events.
		 */
		void onPlayerStateChange(InternalMediaPlayer player);
	}

	public InternalMediaPlayer(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		mServiceContext = context;
	}

	/**
	 * Releases player and moves to finished state.
	 *
	 */
	public synchronized void finish() {
		// Listeners see FINISHED and then RESET, because reset() runs next. The stored state ends
		// as RESET.
		final int position = getPosition();
		setState(PlayerState.FINISHED);
		reset();
		if (mMediaPlayer != null) {
			Runnable runnable;
			final MediaPlayer mp = mMediaPlayer; // do not touch `this` outside runnable, cause it can be reset
			runnable = mp::release;
			// Release runs on its own thread so this synchronized method does not wait on it.
			// Clearing the field makes the next play() create a new player.
			new Thread(runnable).start();
			mMediaPlayer = null;
		}
		mVideoSurface = null;

		try {
			BBCNewsApp.get().getAnalyticsManager().onAVEndEvent(position);
		} catch (IllegalStateException e) {
			BBCLog.e(TAG, "Error sending iStatsAV event for finish()", e);
		}
	}

	/**
	 * Releases wake lock and resets all parameters to initial values, except playback surface. Does not move
	 * to finished state.
	 *
	 */
	public synchronized void reset() {
		setState(PlayerState.RESET);
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		mStreamUrl = null;
		mErrorBody = null;
		mErrorTitle = null;
		mSeekable = true;
		mBuffering = true;
		mDuration = 0;
		mPosition = 0;
		mBuffered = 0;
		mVideoWidth = 0;
		mVideoHeight = 0;
		mBufferingRunnable.unschedule();
	}

	/**
	 * Moves to the error state, releases MediaPlayer instance, and only surface left untouched.
	 *
	 * @param errorTitle content title of a modal view such as dialog box.
	 * @param errorBody  content body of a modal view such as dialog box.
	 */
	public synchronized void error(String errorTitle, String errorBody) {
		BBCLog.e(TAG, "setting player state to error");
		mErrorTitle = errorTitle;
		mErrorBody = errorBody;
		setState(PlayerState.ERROR);
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (mMediaPlayer != null) {
			// Unlike finish(), this releases the player synchronously.
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mStreamUrl = null;
		mSeekable = true;
		mBuffering = true;
		mDuration = 0;
		mPosition = 0;
		mBuffered = 0;
		mVideoWidth = 0;
		mVideoHeight = 0;
		mBufferingRunnable.unschedule();
	}

	/**
	 * Setup surface texture that will be used for media content.
	 *
	 * @param surfaceTexture surface texture that will be set.
	 */
	public synchronized void setVideoSurface(SurfaceTexture surfaceTexture) {
		// Passing the same texture does nothing to the player. Passing null clears the field
		// without releasing the previous texture.
		if (surfaceTexture != null && surfaceTexture != mVideoSurface) {
			// The player's surface is switched only in these states. Otherwise the texture is just
			// stored and applied by the next play().
			if (mState == PlayerState.PLAYING || mState == PlayerState.PAUSED || mState == PlayerState.FINISHED) {
				updateMediaPlayerSurface(surfaceTexture);
			}
			if (mVideoSurface != null) {
				// The previous texture is released after the player has switched away from it.
				mVideoSurface.release();
			}
		}
		mVideoSurface = surfaceTexture;
	}

	public synchronized SurfaceTexture getVideoSurface() {
		return mVideoSurface;
	}

	private void updateMediaPlayerSurface(SurfaceTexture surfaceTexture) {
		if (surfaceTexture != null && mMediaPlayer != null) {
			// The Surface wrapper is released once handed to the player. The texture itself stays
			// held in mVideoSurface.
			Surface surface = new Surface(surfaceTexture);
			mMediaPlayer.setSurface(surface);
			surface.release();
		}
	}

	public synchronized void play(String streamUrl) {
		play(streamUrl, false);
	}


	/**
	 * Initializes internal media player, sets playback surface, prepares asynchronously, and start it.
	 *
	 * @param streamUrl stream URL to play.
	 * @param playingAd whether the stream is an advert.
	 */
	public synchronized void play(String streamUrl, boolean playingAd) {
		Log.w(TAG, "start(" + streamUrl + ")");
		mPlayingAd = playingAd;
		// One MediaPlayer is reused across play() calls. Its reset() returns it to the idle state
		// so setDataSource is allowed.
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			mVolume = 1f;
		}
		// Clears the fields and releases the wake lock, which is acquired again below.
		reset();

		try {
			mWakeLock.acquire();
			mMediaPlayer.reset();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDataSource(streamUrl);
			updateMediaPlayerSurface(mVideoSurface);
			mMediaPlayer.setOnPreparedListener(mCallbacks);
			mMediaPlayer.setOnVideoSizeChangedListener(mCallbacks);
			mMediaPlayer.setOnBufferingUpdateListener(mCallbacks);
			mMediaPlayer.setOnSeekCompleteListener(mCallbacks);
			mMediaPlayer.setOnCompletionListener(mCallbacks);
			mMediaPlayer.setOnInfoListener(mCallbacks);
			mMediaPlayer.setOnErrorListener(mCallbacks);
			mStreamUrl = streamUrl;
			// PREPARING is set before prepareAsync, so getStreamUrl() returns null until
			// onPrepared.
			setState(PlayerState.PREPARING);
			mMediaPlayer.prepareAsync();

		} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
			Log.e(TAG, "start", e);
			error(mServiceContext.getString(R.string.media_error_unknown_title),
					mServiceContext.getString(R.string.media_error_unknown));
		}
	}

	/**
	 * @return stream URL, or null while preparing.
	 */
	public synchronized String getStreamUrl() {
		return mState == PlayerState.PREPARING ? null : mStreamUrl;
	}

	public boolean isPlaying() {
		return mState == PlayerState.PLAYING;
	}

	public synchronized void pause() {
		BBCLog.d(TAG, "pause()");
		if (mState == PlayerState.PLAYING) {
			setState(PlayerState.PAUSED);
			mMediaPlayer.pause();
			BBCNewsApp.get().getAnalyticsManager().onAVPauseEvent(getPosition());
			mBufferingRunnable.unschedule();

			if (mPlayerCallback != null) {
				mPlayerCallback.onPause();
			}
		} else {
			BBCLog.e(TAG, "pause() failed");
		}
	}

	public boolean isPaused() {
		return mState == PlayerState.PAUSED;
	}

	public synchronized void resume() {
		Log.d(TAG, "resume()" + mState.toString());
		// A null mMediaPlayer covers the states after finish() and error().
		if (mMediaPlayer == null || mState == PlayerState.RESET || mState == PlayerState.PREPARING) {
			Log.e(TAG, "resume() failed");
		} else {
			// The state is set before start() so position polling begins at once.
			setState(PlayerState.PLAYING);
			mMediaPlayer.start();
			BBCNewsApp.get().getAnalyticsManager().onAVPlayEvent(getPosition());
			mBufferingRunnable.schedule();

			if (mPlayerCallback != null) {
				mPlayerCallback.onResume();
			}
		}
	}

	public void setVolume(float leftVolume, float rightVolume) {
		if (!(mMediaPlayer == null || mState == PlayerState.RESET || mState == PlayerState.PREPARING || mState == PlayerState.FINISHED)) {
			mMediaPlayer.setVolume(leftVolume, rightVolume);
			mVolume = leftVolume;
		}
	}

	public float getVolume() {
		return mVolume;
	}

	public synchronized void seek(int position) {
		Log.d(TAG, "seek()");
		if (mMediaPlayer == null || mState == PlayerState.RESET || mState == PlayerState.PREPARING) {
			Log.e(TAG, "seek(" + position + ") failed");
		} else {
			mMediaPlayer.seekTo(position);
		}
	}

	public boolean isSeekable() {
		return mSeekable;
	}

	public boolean isFinished() {
		return mState == PlayerState.FINISHED;
	}

	public boolean isBuffering() {
		return mBuffering;
	}

	public boolean isPreparing() {
		return mState == PlayerState.PREPARING;
	}

	public boolean isReset() {
		return mState == PlayerState.RESET;
	}

	public boolean isError() {
		return mState == PlayerState.ERROR;
	}

	public int getDuration() {
		return mDuration;
	}

	public int getPosition() {
		return mPosition;
	}

	public float getBuffered() {
		return mBuffered;
	}

	public int getVideoWidth() {
		return mVideoWidth;
	}

	public int getVideoHeight() {
		return mVideoHeight;
	}

	public String getErrorTitle() {
		return mErrorTitle;
	}

	public String getErrorBody() {
		return mErrorBody;
	}

	public void notifyDoingMediaSelector() {
		setState(PlayerState.PREPARING);
	}

	/**
	 * Sets internal player state and notifies subscriber about the change, unless the new state is PREPARED.
	 *
	 * @param state updated state of player.
	 */
	private void setState(PlayerState state) {
		mState = state;
		// Every state change cancels the pending position poll. Only PLAYING restarts it, running
		// the first poll immediately.
		mHandler.removeCallbacks(mUpdatePosition);
		if (mState == PlayerState.PLAYING) {
			mUpdatePosition.run();
		}
		// PREPARED is not dispatched because onPrepared calls resume() at once, which dispatches
		// PLAYING.
		if (mState != PlayerState.PREPARED) {
			dispatchStateChange();
		}
	}

	private void dispatchStateChange() {
		if (mOnStateChange != null) {
			mOnStateChange.onPlayerStateChange(this);
		}
	}

	private synchronized void updatePosition() {
		if (mMediaPlayer != null) {
			mPosition = mMediaPlayer.getCurrentPosition();
			mDuration = mMediaPlayer.getDuration();
			// Each poll resets the stall check and postpones it by 1.5 s.
			mBufferingRunnable.setProgress(mPosition);
			// This and a not-seekable info event clear seekable; reset() and error() set it back to true.
			if (mDuration <= 0) {
				// Duration is unknown, so seeking is disabled.
				mSeekable = false;
			}
		}
	}

	private void updateBuffering(boolean value) {
		if (mBuffering != value) {
			mBuffering = value;
			dispatchStateChange();
		}
	}

	/**
	 * MediaPlayer event listener implementation that controls player updates state.
	 */
	private class Callbacks implements MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {
			// The identity check drops events from a player that was released or replaced.
			if (mMediaPlayer == mediaPlayer) {
				BBCLog.d(TAG, "onPrepared");
				updatePosition();
				setState(PlayerState.PREPARED);
				resume();
			}
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
			if (mMediaPlayer == mediaPlayer) {
				BBCLog.d(TAG, "onVideoSizeChanged: " + width + "x" + height);
				if (mVideoWidth != width || mVideoHeight != height) {
					mVideoWidth = width;
					mVideoHeight = height;
					dispatchStateChange();
				}
			}
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
			if (mMediaPlayer == mediaPlayer) {
				boolean changed = false;
				// percent runs 0–100 and maps to 0.0–1.0, e.g. 45 gives 0.45. Listeners hear only
				// changes.
				float buffered = (float) percent / 100;
				if (mBuffered != buffered) {
					BBCLog.d(TAG, "onBufferingUpdate: " + percent);
					mBuffered = (float) percent / 100;
					changed = true;
				}
				if (changed) {
					dispatchStateChange();
				}
			}
		}

		@Override
		public void onSeekComplete(MediaPlayer mediaPlayer) {
			if (mMediaPlayer == mediaPlayer) {
				BBCLog.d(TAG, "onSeekComplete");
				updatePosition();
				BBCNewsApp.get().getAnalyticsManager().onAVPlayEvent(getPosition());
				dispatchStateChange();
			}
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Completion is ignored once in ERROR.
			if (mMediaPlayer == mediaPlayer && !isError()) {
				BBCLog.d(TAG, "onCompletion");
				if (mPlayerCallback != null) {
					mPlayerCallback.onCompleted();
				}
				finish();
			}
		}

		@Override
		public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
			if (mMediaPlayer == mediaPlayer) {
				BBCLog.d(TAG, "onInfo: " + what + ":" + extra);
				if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
					updateBuffering(false);
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					updateBuffering(true);
					BBCNewsApp.get().getAnalyticsManager().onAVBufferEvent(getPosition());
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					updateBuffering(false);
					BBCNewsApp.get().getAnalyticsManager().onAVPlayEvent(getPosition());
				} else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
					mSeekable = false;
					updatePosition();
					dispatchStateChange();
				}
			}
			return true;
		}

		@Override
		public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
			if (mMediaPlayer == mediaPlayer) {
				BBCLog.d(TAG, "onError: " + what + ":" + extra);
				// A failed advert is treated as a completed one so playback can move on instead of
				// showing an error.
				if (mPlayingAd) {
					if (mPlayerCallback != null) {
						mPlayerCallback.onCompleted();
					}
					finish();
				} else {
					error(mServiceContext.getString(R.string.media_error_unknown_title),
							mServiceContext.getString(R.string.media_error_unknown));
				}
			}
			// Returning true marks the error handled, so MediaPlayer does not also call
			// onCompletion.
			return true;
		}
	}

	/**
	 * Updates playback position/buffering state variables and plans subsequent updates asynchronously when player
	 * is running.
	 */
	private final Runnable mUpdatePosition = new Runnable() {
		public void run() {
			// This loop can be scheduled with different time, because A message is posted even when a previously posted
			// message is not fired yet. Execution of message can be skipped on quick playback state changing. So,
			// schedule message every second starting from current time for better time synchronization.
			final long timestamp = SystemClock.uptimeMillis();
			// Polling stops once the player is gone after finish() or error().
			if (mMediaPlayer != null) {
				updatePosition();
				dispatchStateChange();
				// Aligns the next poll to a whole second of uptime. Example: 12345 ms schedules
				// 13000 ms.
				mHandler.postAtTime(this, timestamp - (timestamp % 1000) + 1000);
			}
		}
	};

	/**
	 * Updates buffering status according playback, when player does not report about it. It monitors position
	 * changing and set up/clear flag accordingly.
	 */
	private final BufferingRunnable mBufferingRunnable = new BufferingRunnable();



	private class BufferingRunnable implements Runnable {
		private boolean await = false;
		private int mProgress;

		public void run() {
			// When we have no update and player is still playing, seems something wrong.
			if (getPosition() > mProgress || !isPlaying()) {
				await = false;
				updateBuffering(false);
			} else {
				// One stalled check only arms the flag. Buffering is reported on the second
				// stalled check in a row, about 3 s.
				if (!await) {
					await = true;
				} else {
					updateBuffering(true);
				}
			}
			mProgress = getPosition();
			schedule();
		}

		/**
		 * Cancels scheduled buffering state update.
		 */
		public void unschedule() {
			mHandler.removeCallbacks(this);
		}

		/**
		 * Schedules buffering state update after 1.5 sec of delay.
		 */
		public void schedule() {
			unschedule();
			// Rescheduling cancels any pending run first, so at most one run is queued.
			mHandler.postDelayed(this, 1500);
		}

		/**
		 * Setup initial notion of current playback position and clear buffering status.
		 *
		 * @param progress current position in player timeline in milliseconds.
		 */
		public void setProgress(int progress) {
			// Compares the stored position with the previous progress before it is overwritten.
			if (getPosition() > mProgress) {
				updateBuffering(false);
			}
			mProgress = progress;
			await = false;
			schedule();
		}
	}
}
