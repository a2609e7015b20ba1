/*
 * Registers the application itself as the context that ContextManager's factory returns. Other
 * code that asks ContextManager for a context then gets this application object.
 */
package bbc.mobile.news.v3.wear;

import android.app.Application;
import android.content.Context;

import bbc.mobile.news.v3.common.ContextManager;

public class BBCNewsWearApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextManager.setContextFactory(new ContextManager.ContextFactory() {
            @Override
            public Context getContext() {
                return BBCNewsWearApp.this;
            }
        });
    }
}
