/*
 * Declares how statistics are recorded: user actions and page views, each tagged with a counter
 * unit, plus a raw key-value log. Each overload pair differs only by an optional details string.
 */
package bbc.mobile.news.stats;

import bbc.mobile.news.model.Article;

import java.util.HashMap;

public interface StatsProvider {

	public abstract void action(Stats.COUNTER_NAMES unit, String page, String action, String details);
	
	public abstract void action(Stats.COUNTER_NAMES unit, String page, String action);
	
	public abstract void pageView(String pageName, String type, Stats.COUNTER_NAMES unit, Article article);
	
	public abstract void pageView(String pageName, String type, Stats.COUNTER_NAMES unit, Article article, String details);
	
	public void log(HashMap<String, String> message);

}
