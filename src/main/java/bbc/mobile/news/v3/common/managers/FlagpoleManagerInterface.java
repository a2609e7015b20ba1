/*
 * Declares a callable that reports whether adverts show and schedules, cancels and runs updates.
 */
package bbc.mobile.news.v3.common.managers;

import java.util.concurrent.Callable;

public interface FlagpoleManagerInterface<T> extends Callable<T> 
{
	boolean getShowAdverts();
	
	void scheduleUpdate();
	void unscheduleUpdate();
	
	T	update();
}
