/*
 * Maps names to Presenter classes and builds a new presenter on each lookup through the class's
 * public no-argument constructor. Registering a name twice throws IllegalArgumentException.
 * getPresenter returns null for an unknown name, or logs the error and returns null when
 * construction fails.
 */
package bbc.mobile.news.v3.layout;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class PresenterManager {

    private static final String TAG = PresenterManager.class.getSimpleName();

	private HashMap<String, Class<? extends Presenter>> mPresenters = new HashMap<String, Class<? extends Presenter>>();

	public void registerPresenter(String name, Class<? extends Presenter> presenter) throws IllegalArgumentException {
		if (mPresenters.containsKey(name)) {
			throw new IllegalArgumentException("PresenterManager already has this presenter");
		}
		mPresenters.put(name, presenter);
	}

	public Presenter getPresenter(String name) {
		Class<? extends Presenter> clazz = mPresenters.get(name);
		if (clazz != null) {
			try {
				return clazz.getConstructor().newInstance();				
			} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | IllegalArgumentException e) {
                BBCLog.e(TAG, "getPresenter", e);
			}
		}
		return null;
	}
	
}
