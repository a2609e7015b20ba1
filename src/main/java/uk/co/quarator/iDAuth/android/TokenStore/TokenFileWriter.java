/*
 * Writes a serialized token to a private file in internal storage, named by the TokenName string.
 * Open, write and serialization failures all become TokenStoreException with the message "Could
 * not store token". The public writeToken opens the file, then the private overload serializes and
 * writes.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenStoreException;

class TokenFileWriter implements TokenWriter {
    private Context mContext;
    private Serializer<Token> mSerializer;

    public TokenFileWriter(Context context, Serializer<Token> serializer) {
        mContext = context;
        mSerializer = serializer;
    }


    @Override
    public void writeToken(TokenName tokenName, Token token) throws TokenStoreException {
        // The file is opened, and so created or emptied, before the token is serialized. A
        // serialization failure therefore leaves an empty file.
        writeToken(token, createTokenFile(tokenName));
    }

    private void writeToken(Token token, FileOutputStream fileOutputStream) throws TokenStoreException {
        try {
            fileOutputStream.write(mSerializer.serialize(token));
            fileOutputStream.close();
        } catch (IOException e) {
            throwStorageException(e);
        } catch (TokenSerializationException e) {
            throwStorageException(e);
        } finally {
            try {
                // This close runs on failure paths too. Its IOException is ignored so it cannot
                // replace the exception already thrown.
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }

    }

    private FileOutputStream createTokenFile(TokenName tokenName) throws TokenStoreException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = mContext.openFileOutput(tokenName.toString(), Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            throwStorageException(e);
        }
        return fileOutputStream;
    }

    private void throwStorageException(Throwable e) throws TokenStoreException {
        throw new TokenStoreException("Could not store token", e);
    }
}
