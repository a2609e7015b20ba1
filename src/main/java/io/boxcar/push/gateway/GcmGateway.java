/*
 * Push gateway over the GCMRegistrar helper library. The support check runs in a fixed order:
 * account, then device, then manifest. The first failing step decides the status. register reuses
 * a stored id when one exists, or otherwise asks GCM to register with the given sender id. The new
 * id then comes back through the listener callbacks.
 */
package io.boxcar.push.gateway;

import android.Manifest;
import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import io.boxcar.push.BXCFacade;

public final class GcmGateway extends PushGateway {

    public GcmGateway(PushListener listener) {
        super(listener);
    }

    @Override
    public final void register(Context ctx, String senderId) throws PushException {
        ensureSupported(ctx);

        String regId = GCMRegistrar.getRegistrationId(ctx);
        // An empty string means no stored id. Unlike unregister, exceptions from these calls are
        // not wrapped in PushException.
        if (regId.equals(""))
            GCMRegistrar.register(ctx, senderId);
        else {
            listener.onRegistered(ctx, regId);
        }
    }

    @Override
    public final void unregister(Context ctx) throws PushException {
        try {
            GCMRegistrar.unregister(ctx);
        } catch (Throwable t) {
            throw new PushException(t);
        }
    }

    @Override
    public final BXCFacade.PushSupportStatus getPushSupportStatus(Context ctx) {

        if (hasPermission(Manifest.permission.GET_ACCOUNTS, ctx) && !hasAccount(ctx)) {
            return BXCFacade.PushSupportStatus.missingNativePushAccount;
        }

        try {
            GCMRegistrar.checkDevice(ctx);
        } catch (Throwable t) {
            return BXCFacade.PushSupportStatus.missingNativePushDependencies;
        }

        // Reached only when checkDevice passed, so a device problem is reported even when the
        // manifest is also incomplete.
        try {
            GCMRegistrar.checkManifest(ctx);
        } catch (Throwable t) {
            return BXCFacade.PushSupportStatus.missingNativePushManifest;
        }

        return BXCFacade.PushSupportStatus.supported;
    }

    @Override
    public final String getAccountType() {
        return "com.google";
    }

    @Override
    public final String getName() {
        return "Google GCM";
    }

}
