/*
 * Declares a callable that schedules, cancels and runs updates of T and picks one ad unit from an
 * array.
 */
package bbc.mobile.news.v3.common.managers;

import java.util.concurrent.Callable;

public interface AdUnitManagerInterface<T> extends Callable<T> 
{
	void scheduleUpdate();
	
	void unscheduleUpdate();
	
	T	update();

	String getAdUnit(String[] adUnits);
}
