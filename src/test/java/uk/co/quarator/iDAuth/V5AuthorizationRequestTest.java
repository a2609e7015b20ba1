/*
 * Checks the exact authorization URL that V5AuthorizationRequest builds from fixed client,
 * redirect and origin values, varying only the context and the register flag.
 */
package uk.co.quarator.iDAuth;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class V5AuthorizationRequestTest {

    private static String url(String context, boolean register) {
        return new V5AuthorizationRequest("https://id.example/auth", "news", "https://app.example/done?x=1", "origin",
                context, Collections.<String>emptyList(), register).getAuthorizationUrl();
    }

    @Test
    public void theUrlNamesTheActionAndEncodesOnlyTheRedirectAndAGivenContext() {
        // Doubled percent signs come out of String.format as single ones, so only %s takes the
        // action. A null or empty context adds no context parameter, and a real one is
        // form-encoded, with plus for a space.
        String base = "https://id.example/auth?clientId=news&action=%s&realm=NMARealm"
                + "&ptrt=https%%3A%%2F%%2Fapp.example%%2Fdone%%3Fx%%3D1&userOrigin=origin";
        assertEquals(String.format(base, "signin"), url(null, false));
        assertEquals(String.format(base, "signin"), url("", false));
        assertEquals(String.format(base, "register") + "&context=top+stories%2Fuk", url("top stories/uk", true));
    }
}
