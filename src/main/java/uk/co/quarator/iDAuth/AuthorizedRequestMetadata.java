package uk.co.quarator.iDAuth;

import java.util.Map;

/**
 * What an authenticated request must carry for the signed-in user.
 */
public interface AuthorizedRequestMetadata {
    Map<String, String> getHeaders();
}
