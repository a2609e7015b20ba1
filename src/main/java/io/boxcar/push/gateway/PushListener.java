/*
 * Callbacks for push events: registration and unregistration results or errors, and incoming
 * message intents, each passed with the Context it arose in. PushGateway implements this interface
 * and relays each call to another PushListener.
 */
package io.boxcar.push.gateway;

import android.content.Context;
import android.content.Intent;

public interface PushListener {

    public void onRegistered(Context ctx, String newRegistrationId);

    public void onUnregistered(Context ctx, String registrationId);

    public void onRegistrationError(Context ctx, String errorId);

    public void onUnregistrationError(Context ctx, String errorId);

    public void onMessage(Context ctx, Intent intent);

}
