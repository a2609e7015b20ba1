/*
 * Holds two independent pieces of state in one eagerly created instance: whether the app was
 * launched, resumed or is running, and how the current article was opened. setState derives both
 * from a launch Bundle. The two constant groups share one number range without overlap, so
 * methodToString can turn either kind into a label.
 */
package bbc.mobile.news.helper;

import android.os.Bundle;

import bbc.mobile.news.util.IntentFactory;

public class StateHelper {

	/**
	 * Starts as click-loaded and running until a setter changes it.
	 */
	private int mArticleLoadState = FROM_CLICK;
	private int mAppState = APP_RUNNING;
	public static final int APP_LAUNCHED = 0;
	public static final int APP_RESUMED = 1;
	public static final int APP_RUNNING = 2;

	/**
	 * Load-source values start at 3 so they never collide with the app-state values 0 to 2 in
	 * stateToString.
	 */
	public static final int FROM_NOTIFICATION = 3;
	public static final int FROM_WIDGET = 4;
	public static final int FROM_CLICK = 5;
	public static final int FROM_TICKER = 6;
	public static final int FROM_SWIPE = 7;
	public static final int NONE = 8;

	public static final StateHelper INSTANCE = new StateHelper();

	private static final String APP_START_STR_METHOD = "app-start";
	private static final String APP_RESUME_STR_METHOD = "app-resume";
	private static final String NOTIFICATION_STR_METHOD = "notification";
	private static final String WIDGET_STR_METHOD = "widget";
	private static final String CLICK_STR_METHOD = "click";
	private static final String TICKER_STR_METHOD = "ticker";
	private static final String SWIPE_STR_METHOD = "swipe";
	private static final String UNKNOWN_STR_METHOD = "unknown";

	public static final StateHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Changes only the app state; the article load source is kept.
	 */
	public void setAppState(int appState){
		mAppState = appState;
	}
	
	public void setState(Bundle intent, int appState) {
		// Widget is checked before notification, so a Bundle flagged as both counts as widget.
		// Both cases force APP_RUNNING and ignore the appState argument.
		if (IntentFactory.isLaunchedFromWidget(intent)) {
			mAppState = APP_RUNNING;
			mArticleLoadState = FROM_WIDGET;
		} else if (IntentFactory.isLaunchedFromNotification(intent)) {
			mAppState = APP_RUNNING;
			mArticleLoadState = FROM_NOTIFICATION;
		} else {
			// Only an ordinary launch keeps the caller's appState, and it resets the load source
			// to click.
			mAppState = appState;
			mArticleLoadState = FROM_CLICK;
		}
		BBCLog.i("PUSH-", "StateHelper state: " + mArticleLoadState);
	}

	public void setArticleLoadState(int articleLoadState) {
		mArticleLoadState = articleLoadState;
	}

	/**
	 * 
	 * @return true if is app launch
	 */
	public boolean isAppLaunch() {
		return mAppState == APP_LAUNCHED;
	}

	public boolean isAppResumed() {
		return mAppState == APP_RESUMED;
	}
	
	/**
	 * tells you if the current article is loading from the news ticker
	 * 
	 * @return true if it is opening from the news ticker
	 */
	public boolean isArticleLoadedFromTicker(){
		return mArticleLoadState == FROM_TICKER;
	}
	
	public boolean isArticleLoadedFromNotification() {
		return mArticleLoadState == FROM_NOTIFICATION;
	}

	public boolean isArticleLoadedFromClick() {
		return mArticleLoadState == FROM_CLICK;
	}
	
	public boolean isArticleLoadedFromSwipe() {
		return mArticleLoadState == FROM_SWIPE;
	}

	public boolean isArticleLoadedFromWidget() {
		return mArticleLoadState == FROM_WIDGET;
	}
	
	public int getArticleLoadState(){
		return mArticleLoadState;
	}
	
	public int getAppState(){
		return mAppState;
	}
	
	/**
	 * Accepts either an app-state or a load-source value and maps it through the private switch.
	 */
	public static final String methodToString(int loadMethod){
		return stateToString(loadMethod);
	}
	
	private static final String stateToString(int loadMethod){
		String str;
		switch(loadMethod){
		case StateHelper.APP_LAUNCHED:
			str = APP_START_STR_METHOD;
			break;
		case StateHelper.APP_RESUMED:
			str = APP_RESUME_STR_METHOD;
			break;
		case StateHelper.FROM_CLICK:
			str = CLICK_STR_METHOD;
			break;
		case StateHelper.FROM_NOTIFICATION:
			str = NOTIFICATION_STR_METHOD;
			break;
		case StateHelper.FROM_WIDGET:
			str = WIDGET_STR_METHOD;
			break;
		case StateHelper.FROM_TICKER:
			str = TICKER_STR_METHOD;
			break;
		case StateHelper.FROM_SWIPE:
			str = SWIPE_STR_METHOD;
			break;
		// NONE and any value not listed above map to "unknown".
		default:
			str = UNKNOWN_STR_METHOD;
			break;
		}
		return str;
	}
}
