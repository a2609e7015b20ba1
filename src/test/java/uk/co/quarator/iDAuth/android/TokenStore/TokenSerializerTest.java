/*
 * Serializes an OAuthToken to bytes and reads it back, checking each field. Data that has been cut
 * short must raise TokenSerializationException.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import uk.co.quarator.iDAuth.OAuth.OAuthToken;
import uk.co.quarator.iDAuth.Token;

public class TokenSerializerTest {

    private final TokenSerializer serializer = new TokenSerializer();

    @Test
    public void storedTokenReadsBackAlike() throws TokenSerializationException {
        Token token = serializer.deserialize(serializer.serialize(new OAuthToken("Bearer", "abc", "user")));

        assertEquals("Bearer", token.getTokenType());
        assertEquals("abc", token.getTokenValue());
        assertEquals("user", token.getHashedUserId());
        // The three-argument OAuthToken is given no expiry, and it reads back as 0.
        assertEquals(0, token.getExpiryTime());
    }

    @Test(expected = TokenSerializationException.class)
    public void truncatedFileFails() throws TokenSerializationException {
        byte[] data = serializer.serialize(new OAuthToken("Bearer", "abc", "user"));

        // Dropping the last two bytes is enough to make deserialize throw rather than return a
        // partial token.
        serializer.deserialize(Arrays.copyOf(data, data.length - 2));
    }
}
