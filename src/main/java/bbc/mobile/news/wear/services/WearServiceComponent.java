package bbc.mobile.news.wear.services;

import dagger.Component;

/**
 * The graph of the wear listener service: what it needs from the application, and the wear content
 * sources built from it.
 */
@Component(modules = WearServiceModule.class)
public interface WearServiceComponent {

    void inject(WearListenerService wearListenerService);
}
