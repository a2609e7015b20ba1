/*
 * Counts refresh requests that are in flight. The first start installs a WebkitCookieManagerProxy
 * over the facade as the JVM-wide default CookieHandler. When the count returns to zero, the
 * handler captured at construction is restored.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import java.net.CookieHandler;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;
import uk.co.quarator.iDAuth.cookies.WebkitCookieManagerProxy;

public class CookieManagerBridge implements RefreshRequestListener {

    private CookieManagerFacade cookieManagerFacade;
    private CookieHandler defaultCookieHandler;
    private int requestCount;

    public CookieManagerBridge(CookieManagerFacade cookieManagerFacade) {
        this.cookieManagerFacade = cookieManagerFacade;
        this.defaultCookieHandler = CookieHandler.getDefault();
        this.requestCount = 0;
    }

    @Override
    public void requestFinished() {
        // The count is clamped at zero, so an extra finish cannot make it negative. A finish at 0
        // stays at 0 and sets the original handler again.
        requestCount = Math.max(0, requestCount - 1);
        if (requestCount == 0) {
            CookieHandler.setDefault(defaultCookieHandler);
        }
    }

    @Override
    public void requestStarted() {
        if (requestCount == 0) {
            CookieHandler.setDefault(new WebkitCookieManagerProxy(cookieManagerFacade));
        }
        requestCount++;
    }

}
