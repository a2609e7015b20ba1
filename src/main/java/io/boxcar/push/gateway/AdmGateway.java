/*
 * Push gateway backed by Amazon Device Messaging. register first checks support through
 * ensureSupported. It then passes an id that ADM already holds straight to the listener; otherwise
 * it starts ADM registration, whose outcome comes back later through the inherited PushListener
 * callbacks. Any Throwable from the ADM calls in register and unregister is wrapped in
 * PushException. The ADM object is created on first use and cached for the gateway's lifetime.
 */
package io.boxcar.push.gateway;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.device.messaging.ADM;

import io.boxcar.push.BXCFacade;

public final class AdmGateway extends PushGateway {

    private ADM adm = null;

    /**
     * Gives true only when the ADM class can be loaded and the RECEIVE permission is granted. A
     * missing class is swallowed, so a device without the library just gets false.
     */
    public static boolean isAdmAvailable(Context ctx) {
        boolean classAvailable = false;
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            classAvailable = true;
        } catch (ClassNotFoundException e1) {
        }

        return (classAvailable && ctx.checkCallingOrSelfPermission(
                "com.amazon.device.messaging.permission.RECEIVE"
        ) == PackageManager.PERMISSION_GRANTED);
    }

    public AdmGateway(PushListener listener) {
        super(listener);
    }

    @Override
    public final void register(Context ctx, String senderId) throws PushException {
        ensureSupported(ctx);

        try {
            String regId = getAdm(ctx).getRegistrationId();
            // A null id means ADM has none yet; startRegister does not return one, so the new id
            // arrives later through onRegistered.
            if (regId == null) {
                getAdm(ctx).startRegister();
            } else {
                listener.onRegistered(ctx, regId);
            }
        } catch (Throwable t) {
            throw new PushException(t);
        }
    }

    @Override
    public final void unregister(Context ctx) throws PushException {
        try {
            getAdm(ctx).startUnregister();
        } catch (Throwable t) {
            throw new PushException(t);
        }
    }

    @Override
    public final BXCFacade.PushSupportStatus getPushSupportStatus(Context ctx) {

        // Accounts are checked only when GET_ACCOUNTS is granted; without that permission this
        // step is skipped rather than reported as a missing account.
        if (hasPermission(Manifest.permission.GET_ACCOUNTS, ctx) && !hasAccount(ctx)) {
            return BXCFacade.PushSupportStatus.missingNativePushAccount;
        }

        ADM adm = getAdm(ctx);

        try {
            if (!adm.isSupported()) {
                return BXCFacade.PushSupportStatus.missingNativePushDependencies;
            }
        } catch (Throwable e) {
            return BXCFacade.PushSupportStatus.missingNativePushDependencies;
        }

        return BXCFacade.PushSupportStatus.supported;
    }

    @Override
    public final String getAccountType() {
        return "com.amazon.account";
    }

    @Override
    public final String getName() {
        return "Amazon ADM";
    }

    /**
     * Lazily built; the context from the first call is kept, and later calls reuse that object
     * even when they pass a different context.
     */
    private ADM getAdm(Context ctx) {
        if (adm == null) {
            adm = new ADM(ctx);
        }
        return adm;
    }
}
