package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * The app that sends a message: its AppsFlyer app id and ATI session.
 */
public class App implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String appsflyer_app_id;
    private final String ati_session_id;

    public App(String appsflyerAppId, String atiSessionId) {
        this.appsflyer_app_id = appsflyerAppId;
        this.ati_session_id = atiSessionId;
    }
}
