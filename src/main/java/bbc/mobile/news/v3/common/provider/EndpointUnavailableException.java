/*
 * Checked exception carrying an endpoint flagpole status. Its message is read from that status in
 * the constructor, so passing a null status throws there.
 */
package bbc.mobile.news.v3.common.provider;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;

public class EndpointUnavailableException extends Exception {

    private final EndpointFlagpoleModifier.Flagpole status;

    public EndpointUnavailableException(EndpointFlagpoleModifier.Flagpole status) {
        super(status.getMessage());
        this.status = status;
    }

    public EndpointFlagpoleModifier.Flagpole getStatus() {
        return status;
    }
}
