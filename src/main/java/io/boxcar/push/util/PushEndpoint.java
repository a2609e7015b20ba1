/*
 * Holds a push server's host, scheme and port, lowercased when constructed, and compares them
 * case-insensitively with a BXCConfig. Its validated flag starts false and can be set but never
 * cleared.
 */
package io.boxcar.push.util;

import io.boxcar.push.BXCConfig;

public final class PushEndpoint
{
    String host;
    String scheme;
    int port;
    boolean validated;

    /**
     * Throws NullPointerException if host or scheme is null, because both are lowercased at once.
     */
    public PushEndpoint(final String host, final String scheme, final int port)
    {
        this.host = host.toLowerCase();
        this.scheme = scheme.toLowerCase();
        this.port = port;

        this.validated = false;
    }

    public final boolean matches(final BXCConfig cfg)
    {
        return cfg.getPushHost().toLowerCase().equals(this.host)
                && cfg.getPushScheme().toLowerCase().equals(this.scheme)
                && cfg.getPushPort() == this.port;
    }

    public final String getHost()
    {
        return this.host;
    }

    public final boolean isValidated()
    {
        return this.validated;
    }

    public final void markValidated()
    {
        this.validated = true;
    }
}
