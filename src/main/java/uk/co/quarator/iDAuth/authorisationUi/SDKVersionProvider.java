package uk.co.quarator.iDAuth.authorisationUi;

import android.os.Build;

import java.io.Serializable;

/**
 * The platform's SDK level; Serializable because the authorisation screen gets it as an intent
 * extra.
 */
public class SDKVersionProvider implements Serializable {

    public int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
