/*
 * Keeps one app-wide text size step, which is loaded from private SharedPreferences and saved back
 * there, and tells registered listeners when it changes. getInstance builds the shared object on
 * its first call and reads the stored step, or DEFAULT_SIZE if none is stored. increaseTextSize
 * and decreaseTextSize move the step by one within the allowed range and save it. They then notify
 * the caller's callback, then every other registered listener, and log the action through the
 * global stats.
 */
package bbc.mobile.news.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import bbc.mobile.news.util.GlobalSettings;

import java.util.ArrayList;

public class TextSizeHelper {

	/**
	 * Steps run from SIZE_0 (-1) up to MAX_SIZE (4), so SIZE_0 to SIZE_5 are the only steps the
	 * increase and decrease methods can reach.
	 */
	public final static int SIZE_0 = -1;
	public final static int SIZE_1 = 0;
	public final static int SIZE_2 = 1;
	public final static int SIZE_3 = 2;
	public final static int SIZE_4 = 3;
	public final static int SIZE_5 = 4;
	public final static int SIZE_6 = 5;
	public final static int MAX_SIZE = 4;
	public final static int DEFAULT_SIZE = 0;
	private final static String TEXT_SIZE_PREF_KEY = "TxtSizeKey";
	private final static String TEXT_SIZE_KEY = "TxtSize";
	
	private ArrayList<OnSizeChangedListener> mListeners;
	
	private static TextSizeHelper mInstance;
	
	private SharedPreferences mSharedPreferences;
	private boolean mSaveSize;
	
	private int mCurrentSize;
	
	public final static String TAG = TextSizeHelper.class.getSimpleName();
	
	public TextSizeHelper (Context context) {
		mListeners = new ArrayList<OnSizeChangedListener>();
		mSaveSize = false;
		mCurrentSize = DEFAULT_SIZE;
		mSharedPreferences = context.getSharedPreferences(
				TEXT_SIZE_PREF_KEY,	Context.MODE_PRIVATE);
		mCurrentSize = mSharedPreferences.getInt(TEXT_SIZE_KEY, DEFAULT_SIZE);
		mSaveSize = true;
	}
	
	/**
	 * Not synchronized; the first caller's context opens the preferences, and contexts passed on
	 * later calls are ignored.
	 */
	public static TextSizeHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TextSizeHelper(context);
		}
		return mInstance;
	}
	
	public boolean canIncreaseTextSize() {
		return mCurrentSize < MAX_SIZE;
	}
	
	public boolean canDecreaseTextSize() {
		return SIZE_0 < mCurrentSize;
	}
	
	/**
	 * Changes nothing: it passes the current step to callback, if one is given, and returns it.
	 */
	public int setTextSize(OnSizeChangedListener callback) {
		if (callback != null) {
			callback.onTextSizeChanged(mCurrentSize);
		}
		return mCurrentSize;
	}
	
	/**
	 * Example: at step 0 the step becomes 1 and is saved, callback hears 1 first, then the other
	 * listeners; at step 4 nothing changes, but the stats call still logs 4.
	 */
	public int increaseTextSize(OnSizeChangedListener callback) {
		
		if (canIncreaseTextSize()) {
			
			mCurrentSize ++;
			
			if (mSaveSize) {
				saveNewSize(mCurrentSize);
			}
			if (callback != null) {
				callback.onTextSizeChanged(mCurrentSize);
			}
			for (OnSizeChangedListener item : mListeners) {
				// This identity check stops a callback that is also registered from hearing the
				// change twice.
				if (item != callback) {
					item.onTextSizeChanged(mCurrentSize);
				}
			}
		}
		
		GlobalSettings.get().getStats().logIncreaseFontSizeACTION(mCurrentSize);
		return mCurrentSize;
	}
	
	public int decreaseTextSize(OnSizeChangedListener callback) {
		
		if (canDecreaseTextSize()) {
			
			mCurrentSize --;
			
			if (mSaveSize) {
				saveNewSize(mCurrentSize);
			}
			if (callback != null) {
				callback.onTextSizeChanged(mCurrentSize);
			}
			for (OnSizeChangedListener item : mListeners) {
				if (item != callback) {
					item.onTextSizeChanged(mCurrentSize);
				}
			}
		}
		
		GlobalSettings.get().getStats().logDecreaseFontSizeACTION(mCurrentSize);
		return mCurrentSize;
	}
	
	@SuppressLint("CommitPrefEdits")
	private void saveNewSize(int newSize) {
		SharedPreferences.Editor ed = mSharedPreferences.edit();
		ed.putInt(TEXT_SIZE_KEY, newSize);
		ed.commit();
	}
	
	public void registerChangeListener(OnSizeChangedListener callback) {
		// Duplicates are kept, so a listener added twice is notified twice.
		mListeners.add(callback);
	}
	
	public void unregisterChangeListener(OnSizeChangedListener callback) {
		mListeners.remove(callback);
	}
	
	public void unregisterAllListeners() {
		mListeners.clear();
	}
	
	public int getTextSize() {
		return mCurrentSize;
	}
	
	public interface OnSizeChangedListener {
		public void onTextSizeChanged(int newSize);
	}
	
}
