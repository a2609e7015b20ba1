package bbc.mobile.news.v3.modules;

import bbc.mobile.news.v3.adapters.BBCBaseAdapter;

/**
 * Implementations supply an adapter; nothing here enforces when onStart or onPause runs.
 */
public interface Module {

    BBCBaseAdapter getAdapter();

    void onStart();
    void onPause();
}
