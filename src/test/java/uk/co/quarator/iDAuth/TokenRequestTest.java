/*
 * Tests the text round trip of a scope key and how a TokenRequest builds its first sign-in URL for
 * each SignInSource. The scopes helper fills an AuthorizationScopeList from plain names.
 */
package uk.co.quarator.iDAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenRequestTest {

    private static AuthorizationScopeList scopes(String... names) {
        AuthorizationScopeList list = new AuthorizationScopeList();
        for (String name : names) {
            list.add(new AuthorizationScope(name));
        }
        return list;
    }

    @Test
    public void scopeKeyRoundTripsThroughItsText() {
        // The colon splits the text into two scopes, and a key built back from that list gives the
        // same colon-joined text.
        AuthorizationScopeList parsed = new AuthorizationScopesKey("news:profile").getAuthorizationScopeList();

        assertEquals(2, parsed.size());
        assertEquals("news:profile", new AuthorizationScopesKey(parsed).toString());
    }

    @Test
    public void sourcePicksTheSignInUrlFormat() {
        TokenRequest idp = new TokenRequest("https://id.example/auth", "client", scopes("a", "b"), "fixed",
                SignInSource.IDP_SOURCE, "app://done");
        TokenRequest oas = new TokenRequest("https://id.example/auth", "client", scopes("a"), "random",
                SignInSource.OAS_SOURCE, "app://done");

        String idpUrl = idp.getInitialUrl();
        // For IDP, scopes are joined by an encoded space, the redirect URI is percent-encoded, the
        // state passes through as given and the client id appears again as module.
        assertTrue(idpUrl.startsWith("https://id.example/auth?response_type=token&client_id=client&scope=a%20b"));
        assertTrue(idpUrl.contains("redirect_uri=app%3A%2F%2Fdone&state=fixed&module=client"));

        String oasUrl = oas.getInitialUrl();
        // For OAS the test only checks that the client id and the state appear and that no module
        // parameter is present.
        assertTrue(oasUrl.contains("client"));
        assertTrue(oasUrl.contains("random"));
        assertFalse(oasUrl.contains("module="));
    }
}
