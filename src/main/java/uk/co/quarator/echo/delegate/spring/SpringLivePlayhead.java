/*
 * Simulates a playback position with a java.util.Timer. start schedules a task that adds one to a
 * counter every interval milliseconds. pause cancels the task but keeps the count. stop cancels it
 * and resets the count to zero. getPosition reports the count times 1000.
 */
package uk.co.quarator.echo.delegate.spring;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.quarator.echo.interfaces.PlayerDelegate;

public class SpringLivePlayhead implements PlayerDelegate {
	
	private int interval;
	private TimerTask timerTask;
	private Timer timer;
	private volatile int dummyTime;
	
	public SpringLivePlayhead() {
		super();
        interval = 1000;
        timer = new Timer();
        dummyTime = 0;
	}
	/**
	 * A new interval only takes effect at the next start, because the running task keeps the
	 * period it was scheduled with.
	 */
	protected void setInterval(int intervalIn) {
		this.interval = intervalIn;
	}
	
	public void start() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				synchronized (SpringLivePlayhead.this) {
					dummyTime = dummyTime + 1;
				}
			}
		};
		// The first tick comes one interval after start, then ticks run at a fixed rate. With the
		// default 1000 ms the counter rises once per second, so getPosition returns 5000 after
		// about five seconds.
		timer.scheduleAtFixedRate(timerTask, interval, interval);
	}
	public void stop() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
		synchronized (this) {
			dummyTime = 0;
		}
	}
	public void pause() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
	}
	
	@Override
	public long getPosition() {
		return dummyTime * 1000;
	}
}
