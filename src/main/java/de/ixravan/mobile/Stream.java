package de.ixravan.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the playback of one adapter as a list of [start, end, base-36 wall time] states and
 * sends that list to the owner on each sync.
 */
public class Stream {

	/**
	 * Interval to check if seek or pause is stable after 200 ms
	 */
	private static final int INTERVAL_SEEKCHECK = 200;
	/**
	 * Minimum number of stable seek checks before seek is treated as stable
	 */
	private static final int MINIMUM_SEEK_STABLE_COUNT = 5;

	/**
	 * Index 0 holds the start position and index 1 the end position, both as Integer seconds.
	 * Index 2 holds the wall time in seconds as a base-36 string.
	 */
	private Object[] currentState = null;

	private Map<String, Object> params;
	private int pauseCount;
	private int position;
	private int duration;
	private boolean needsSync = true;
	private boolean closed = false;
	private int lastSyncPosition;
	private int stableCount;
	private int syncRate;
	private List<Object[]> states;
	private int syncRates[]=null;
	private int syncRateIndex = 0;
	private long startElapsed;
	private long startWallTime;
	private String streamName;
	private String uid;
	private StreamAdapter adapter;
	private SpringStreamsBase owner;

	/**
	 * This method adds a state-version to Streams object
	 * 
	 * @param startPosition
	 * @param endPosition
	 */
	private void addState(Integer startPosition, Integer endPosition) {
		// The timestamp is the start wall time plus the elapsed seconds since start, so changes to
		// the wall clock do not shift it. For example, a start of 1000 with 30 seconds elapsed
		// gives 1030, written in base 36.
		long offset = SystemClock.elapsedRealtime() / 1000L - startElapsed;
		currentState = new Object[] { startPosition, endPosition,
				Integer.toString((int) (startWallTime + offset), 36) };

		// The state is still added when the limit is reached, so the list can hold maxstates + 1
		// entries, and the stream is then marked closed.
		if (states.size() < owner.maxstates) {
			states.add(currentState);
		} else {
			states.add(currentState);
			owner.debug("warn: reached maxstates " + owner.maxstates
					+ " - close stream");
			closed = true;
		}
	}

	public long getDiff() {
		// Difference between wall-clock seconds and elapsed-clock seconds, both taken at
		// construction.
		return startWallTime - startElapsed;
	}

	public String getStreamName() {
		return streamName;
	}

	public String getUid() {
		return new String(this.uid);
	}

	/**
	 * Opens a zero-length state at pos, forces the next sync, and resets the pause counter.
	 */
	private void restartSync(int pos) {
		addState(pos, pos);
		needsSync = true;
		pauseCount = 0;
	}

	private void scheduleCheck(final int pos) {
		final Stream self = this;
		// This posts one check on the main thread after 200 ms. Five stable checks, each posted by
		// a separate update, are needed before a restart.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				self.checkSeekStable(pos);
			}
		}, INTERVAL_SEEKCHECK);
	}

	/** Generate a simple UID using time milliseconds and some extra randomness */
	private String generateUid() {
		String sid = Long.toString(Math.round(Math.random() * 10000000000L), 36);
		String sTime = Long.toString((new Date()).getTime(), 36);
		return sTime + sid;
	}

	private void checkSeekStable(int pos) {
		// The check is stable when the position is still pos or one second ahead, which allows
		// playback to advance during the delay.
		if (pos == adapter.getPosition() || pos+1 == adapter.getPosition()) {
			stableCount++;
			if (stableCount >= MINIMUM_SEEK_STABLE_COUNT) {
				stableCount = 0;

				// A restart happens only when pos is more than 1 second from the current state's
				// end. With an end of 10, pos 12 restarts but pos 11 does not.
				if (pos - (Integer) currentState[1] > 1
						|| (Integer) currentState[1] - pos > 1) {
					restartSync(pos);
				}
			}
		} else {
			stableCount = 0;
		}
	}

	private void syncNow() {
		sync(0);
	}

	private void switchSyncRate() {
		// Steps through the owner's rates once. After the last rate, syncRate keeps that value and
		// no more immediate syncs are posted.
		if((syncRates!=null) && (syncRateIndex < syncRates.length)) {
			syncRateIndex++;
			syncRate = syncRates[syncRateIndex-1];
			owner.debug("switch syncrate to " + syncRate);
			final Stream self = this;

			// The sync is posted instead of called directly, so when the constructor calls this,
			// the duration is parsed before the first sync runs.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					self.syncNow();
				}
			});
		}
	}

	public Stream(SpringStreamsBase owner, String streamName,
			StreamAdapter adapter, Map<String, Object> params, String uid) {
		super();
		this.owner = owner;
		this.adapter = adapter;
		this.streamName = streamName;
		this.uid = uid;
		// A null or empty uid is replaced with a generated one.
		if(this.uid == null || this.uid.isEmpty()) {
			this.uid = generateUid();
		}
		// Both clocks are taken in seconds at the same moment, and addState derives every later
		// timestamp from them.
		startElapsed = SystemClock.elapsedRealtime() / 1000L;
		startWallTime = System.currentTimeMillis() / 1000L;

		this.currentState = new Object[] { new Integer(0), new Integer(0),
				"" + Long.toString(startWallTime, 36) };
		// The params are copied, so later changes by the caller do not affect what is sent. A null
		// map throws NullPointerException.
		this.params = new HashMap<String, Object>(params);
		states = new ArrayList<Object[]>();
		states.add(currentState);
		syncRateIndex = 0;
		syncRate = owner.syncrate;
		syncRates = owner.getSyncRates();
		switchSyncRate();

		// try to get duration (dur) from params object:
		Object sdur = params.get("dur");
		// The key "dur" takes precedence over "duration".
		if (sdur == null) {
			sdur = params.get("duration");
		}

		if (sdur != null) {
			// Numbers are truncated to int. Any other value must parse as an integer string such
			// as "120", so "12.5" throws IllegalArgumentException.
			if (sdur instanceof Number) {
				this.duration = ((Number) sdur).intValue();
			} else {
				try {
					this.duration = Integer.parseInt(sdur.toString());
				} catch (Exception ex) {
					throw new IllegalArgumentException(
							"could not parse duration: " + sdur.toString());
				}
			}
		}

	}

	public boolean isClosed() {
		return closed;
	}

	public void stop() {
		// Repeated calls do nothing. The first call forces a final sync, then closes the stream
		// and unregisters it.
		if (closed) {
			return;
		}
		this.needsSync = true;
		this.sync(0);
		this.closed = true;
		owner.unregister(this);
	}

	/**
	 * Sends the current stream state if a sync is pending.
	 */
	public void sync(long vt) {
		if (this.needsSync) {
			// The vt value sent is the number of seconds since the stream was created, measured on
			// the elapsed clock.
			long offset = SystemClock.elapsedRealtime() / 1000L - startElapsed;
			Map<String, Object> data = new HashMap<String, Object>(this.params);
			data.put("uid", this.uid);
			data.put("pst", states);
			data.put("vt", offset);
			// A duration of 0 is read again from the adapter on every sync until the adapter
			// reports a non-zero value.
			if (this.duration == 0) {
				this.duration = adapter.getDuration();
			}
			data.put("dur", this.duration);
			data.put("sx", adapter.getWidth());
			data.put("sy", adapter.getHeight());

			owner.send(adapter.getMeta(), data, adapter.isCasting());
			// The synced end position is stored for the sync-size check in update.
			this.lastSyncPosition = (Integer) this.currentState[1];
		}
		// The flag is cleared even when no sync was pending.
		this.needsSync = false;
	}

	/**
	 * Updates internal states and marks the Streams object for synchronization.
	 * A separate sync() is needed
	 */
	public void update(long vt) {
		// While tracking is off, position keeps its last value, so each update counts as a pause.
		if (owner.isTracking()) {
			this.position = adapter.getPosition();
		}

		if ((Integer) this.currentState[1] == this.position) {
			if (this.pauseCount >= 0) {
				this.pauseCount++;
				if (this.pauseCount == owner.pausesync) {
					// enforce sync once the position stayed unchanged for pausesync updates
					this.needsSync = true;
				}
			}

			// no state change - we can stop here
			return;
		}

		// After a forced pause sync, any movement opens a new state instead of extending the old
		// one.
		if (this.pauseCount >= owner.pausesync) {
			/*
			 * sync was forced, force new state and reset the pause counter
			 */
			restartSync(position);
		} else {
			/*
			 * check for large seek (either backwards or forward)
			 */
			if ((Integer) this.currentState[1] < this.position - 1) {
				// large seek forward, might be a seek - check after
				// MINIMUM_SEEK_STABLE_COUNT 200ms intervals
				scheduleCheck(position);
			} else if ((Integer) this.currentState[1] > this.position) {
				// large seek backward - check after
				// MINIMUM_SEEK_STABLE_COUNT 200ms intervals
				scheduleCheck(position);
			} else {

				// pauseInterval must be zero - set state end
				this.currentState[1] = this.position;

				// For example, with a state start of 0, position 10, syncRate 10 and
				// lastSyncPosition 0, delta is 10, so a sync is flagged and the next rate is
				// taken.
				int delta = this.position
						- (Integer) this.currentState[0];
				if (delta >= syncRate) {
					// enough delta - check for syncSize
					if (this.position - this.lastSyncPosition >= syncRate) {
						// sync size requirement is met, so prepare for sync
						this.needsSync = true;
						switchSyncRate();
					}
				}
				this.pauseCount = 0;
			}
		}
	}

}
