/*
 * Push gateway over the Nokia PushRegistrar library. It mirrors the GCM flow: an account step,
 * then a device check, then a manifest check, and reuse of a stored registration id or a new
 * registration with the sender id. Because getAccountType returns null, no account is ever needed.
 * isNokiaAvailable offers a static device probe that can be run before any gateway is built.
 */
package io.boxcar.push.gateway;

import android.Manifest;
import android.content.Context;

import com.nokia.push.PushRegistrar;

import io.boxcar.push.BXCFacade;

public final class NokiaGateway extends PushGateway {

    /**
     * Any Throwable from checkDevice, including a missing library class, yields false.
     */
    public static boolean isNokiaAvailable(Context ctx) {
        try {
            PushRegistrar.checkDevice(ctx);
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    public NokiaGateway(PushListener listener) {
        super(listener);
    }

    @Override
    public final void register(Context ctx, String senderId) throws PushException {
        ensureSupported(ctx);

        String regId = PushRegistrar.getRegistrationId(ctx);
        // An empty id triggers registration, and the result arrives later through the listener
        // callbacks.
        if (regId.equals(""))
            PushRegistrar.register(ctx, senderId);
        else {
            listener.onRegistered(ctx, regId);
        }
    }

    @Override
    public final void unregister(Context ctx) throws PushException {
        try {
            PushRegistrar.unregister(ctx);
        } catch (Throwable t) {
            throw new PushException(t);
        }
    }

    @Override
    public final BXCFacade.PushSupportStatus getPushSupportStatus(Context ctx) {

        // getAccountType returns null, so hasAccount is always true, and this branch never returns
        // missingNativePushAccount.
        if (hasPermission(Manifest.permission.GET_ACCOUNTS, ctx) && !hasAccount(ctx)) {
            return BXCFacade.PushSupportStatus.missingNativePushAccount;
        }

        try {
            PushRegistrar.checkDevice(ctx);
        } catch (Throwable t) {
            return BXCFacade.PushSupportStatus.missingNativePushDependencies;
        }

        try {
            PushRegistrar.checkManifest(ctx);
        } catch (Throwable t) {
            return BXCFacade.PushSupportStatus.missingNativePushManifest;
        }

        return BXCFacade.PushSupportStatus.supported;
    }

    @Override
    public final String getAccountType() {
        // No account type is required
        return null;
    }

    @Override
    public final String getName() {
        return "Nokia Notification API";
    }
}
