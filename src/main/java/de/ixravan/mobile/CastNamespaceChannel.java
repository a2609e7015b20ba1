/*
 * Cast message callback for one fixed custom namespace: it supplies that namespace for registering
 * and sending, and it discards every incoming message.
 */
package de.ixravan.mobile;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

class CastNamespaceChannel implements Cast.MessageReceivedCallback {

    private String namespaceSuffix  = "";

    public String getNamespace() {
        return "urn:x-cast:com.de.spring.jschromecast";
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        // incoming messages are ignored
    }
}
