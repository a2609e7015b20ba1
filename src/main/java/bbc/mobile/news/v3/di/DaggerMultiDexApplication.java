/*
 * Base application class that installs MultiDex as soon as the base context is attached, which is
 * before onCreate runs Dagger injection.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import androidx.multidex.MultiDex;

import dagger.android.support.DaggerApplication;

public abstract class DaggerMultiDexApplication extends DaggerApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
