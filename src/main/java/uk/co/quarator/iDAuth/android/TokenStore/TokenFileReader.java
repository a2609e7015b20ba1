/*
 * Reads a whole token file into memory and hands the bytes to a deserializer. Any I/O or
 * deserialization failure becomes a TokenStoreException with the message "Could not open token".
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenStoreException;

class TokenFileReader {
    private Deserializer<Token> mDeserializer;

    public TokenFileReader(Deserializer<Token> deserializer) {
        mDeserializer = deserializer;
    }

    public Token readToken(File tokenFile) throws TokenStoreException {
        Token token = null;
        try {
            // The null initial value is never returned, because throwTokenOpenException always
            // throws.
            token = mDeserializer.deserialize(readTokenData(tokenFile));
        } catch (TokenSerializationException e) {
            throwTokenOpenException(e);
        }
        return token;
    }

    private byte[] readTokenData(File tokenFile) throws TokenStoreException {
        byte[] data = null;
        try {
            // The array is sized to the file length. readFully fills it exactly or throws
            // EOFException, an IOException, if the file is shorter. A missing file gives
            // FileNotFoundException.
            data = new byte[(int) tokenFile.length()];
            DataInputStream dataStream = new DataInputStream(new FileInputStream(tokenFile));
            dataStream.readFully(data);
            dataStream.close();
        } catch (FileNotFoundException e) {
            throwTokenOpenException(e);
        } catch (IOException e) {
            throwTokenOpenException(e);
        }
        return data;
    }

    private void throwTokenOpenException(Throwable e) throws TokenStoreException {
        throw new TokenStoreException("Could not open token", e);
    }

}
