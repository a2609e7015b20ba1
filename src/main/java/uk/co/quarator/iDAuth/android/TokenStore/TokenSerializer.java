/*
 * Converts a token to bytes and back. The token type, access token and hashed user id are each
 * stored as a 4-byte length followed by the string's bytes, and are read back in the same order.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import uk.co.quarator.iDAuth.Token;

class TokenSerializer implements Deserializer<Token>, Serializer<Token> {

    @Override
    public Token deserialize(byte[] data) throws TokenSerializationException {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The read order must match the write order in serialize. Any trailing bytes are ignored.
        final String tokenType = deserializeString(buffer);
        final String accessToken = deserializeString(buffer);
        final String hashedUserId = deserializeString(buffer);

        return new Token() {
            @Override
            public String getTokenType() {
                return tokenType;
            }

            @Override
            public String getAccessToken() {
                return accessToken;
            }

            @Override
            public String getHashedUserId() { return hashedUserId; }
        };
    }

    private String deserializeString(ByteBuffer buffer) throws TokenSerializationException {
        try {
            // The length is a big-endian int, the ByteBuffer default. Running out of bytes for
            // either the length or the string becomes TokenSerializationException.
            int size = buffer.getInt();
            byte[] data = new byte[size];
            buffer.get(data);
            return new String(data);
        } catch(BufferUnderflowException e) {
            throw new TokenSerializationException("Failed to deserialize token", e);
        }
    }

    @Override
    public byte[] serialize(Token token) {
        byte[] tokenTypeData = token.getTokenType().getBytes();
        byte[] accessTokenData = token.getAccessToken().getBytes();
        byte[] hashedUserIdData = token.getHashedUserId().getBytes();

        // Example: type "Bearer", token "abc" and an empty hashed user id give 4+6+4+3+4+0 = 21
        // bytes, which fills the buffer exactly.
        int bufferSize = 4 + tokenTypeData.length + 4 + accessTokenData.length + 4 + hashedUserIdData.length;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);

        serializeString(buffer, token.getTokenType());
        serializeString(buffer, token.getAccessToken());
        serializeString(buffer, token.getHashedUserId());

        return buffer.array();
    }

    private void serializeString(ByteBuffer byteBuffer, String string) {
        // Uses the platform default charset, the same one deserializeString uses to rebuild the
        // string.
        byte[] data = string.getBytes();
        byteBuffer.putInt(data.length);
        byteBuffer.put(data);
    }
}
