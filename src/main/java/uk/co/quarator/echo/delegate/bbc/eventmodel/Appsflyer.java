/*
 * Wraps the device's AppsFlyer uid, which Gson writes under the key uid.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

/**
 * The device's AppsFlyer id.
 */
public class Appsflyer implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String uid;

    public Appsflyer(String uid) {
        this.uid = uid;
    }
}
