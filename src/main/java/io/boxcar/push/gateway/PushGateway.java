/*
 * Base class for push gateways. Each subclass wraps one vendor service and supplies the support
 * check, register, unregister, account type and name. The five PushListener callbacks are final
 * and forward each event unchanged to the listener given at construction. That lets code that
 * receives vendor events call the gateway and reach the app's listener. Each of the three shown
 * subclasses calls ensureSupported at the start of register, which turns the subclass's support
 * status into a PushException. hasAccount reads getAccountType, where null means no account is
 * needed.
 */
package io.boxcar.push.gateway;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import io.boxcar.push.BXCFacade;

/**
 * All events come from native push engines live in it and then delegated
 * to the {@link PushListener}
 */

public abstract class PushGateway implements PushListener {

    /**
     * The constructor does not check this for null; a null listener causes a NullPointerException
     * at the first callback or at a register that finds a stored id.
     */
    protected PushListener listener;

    public PushGateway(PushListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRegistered(Context ctx, String newRegistrationId) {
        listener.onRegistered(ctx, newRegistrationId);
    }

    @Override
    public final void onUnregistered(Context ctx, String registrationId) {
        listener.onUnregistered(ctx, registrationId);
    }

    @Override
    public final void onRegistrationError(Context ctx, String errorId) {
        listener.onRegistrationError(ctx, errorId);
    }

    @Override
    public final void onMessage(Context ctx, Intent msg) {
        listener.onMessage(ctx, msg);
    }

    @Override
    public final void onUnregistrationError(Context ctx, String errorId) {
        listener.onUnregistrationError(ctx, errorId);
    }

    protected final void ensureSupported(Context ctx) throws PushException {

        // Only the three failure statuses map to an exception, and any other value returns
        // silently. For example, a GCM manifest failure throws "Google GCM not supported on this
        // device: missing manifest permissions" after a warning is logged.
        BXCFacade.PushSupportStatus pushSupportStatus = getPushSupportStatus(ctx);
        PushException pushException = null;
        if (pushSupportStatus.equals(BXCFacade.PushSupportStatus.missingNativePushAccount)) {
            pushException = new PushException(getName() + " not supported on this device: no account associated");
        } else if (pushSupportStatus.equals(BXCFacade.PushSupportStatus.missingNativePushDependencies)) {
            pushException = new PushException(getName() + " not supported on this device: missing native push dependencies");
        } else if (pushSupportStatus.equals(BXCFacade.PushSupportStatus.missingNativePushManifest)) {
            pushException = new PushException(getName() + " not supported on this device: missing manifest permissions");
        }

        if (pushException != null) {
            Log.w("BXCF", getName() + " is not supported on this device");
            throw pushException;
        }
    }

    public abstract BXCFacade.PushSupportStatus getPushSupportStatus(Context ctx);

    public abstract void register(Context ctx, String senderId) throws PushException;

    public abstract void unregister(Context ctx) throws PushException;

    public abstract String getAccountType();

    public abstract String getName();

    /**
     * checkCallingOrSelfPermission also grants when the calling process holds the permission
     * during an IPC call.
     */
    protected final static boolean hasPermission(String perm, Context ctx) {
        return ctx.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For GCM's "com.google", this is true only when at least one such account exists. For Nokia's
     * null type, it is true without querying the AccountManager.
     */
    protected final boolean hasAccount(Context ctx) {
        String accountType = getAccountType();
        return null == accountType || AccountManager.get(ctx).getAccountsByType(accountType).length > 0;
    }
}
