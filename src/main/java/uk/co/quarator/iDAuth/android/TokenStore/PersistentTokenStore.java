/*
 * Stores one token per scope list as a file, for a client id fixed at construction. Reading goes
 * through TokenFileReader, writing through TokenWriter, and path lookup and deletion through
 * TokenManager. A read-write lock lets reads run together while add and remove run alone, so a
 * read through this instance never overlaps a write through it.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import uk.co.quarator.iDAuth.AuthorizationScopeList;
import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenStore;
import uk.co.quarator.iDAuth.TokenStoreException;

class PersistentTokenStore implements TokenStore {
    private final TokenFileReader mFileReader;
    private final TokenWriter mFileWriter;
    private final TokenManager mTokenManager;
    private String mClientId;
    /**
     * The lock is per instance and orders only calls made through this store.
     */
    private ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    public PersistentTokenStore(String clientId,
                                TokenFileReader fileReader,
                                TokenWriter fileWriter,
                                TokenManager tokenManager) {
        mClientId = clientId;
        mFileReader = fileReader;
        mFileWriter = fileWriter;
        mTokenManager = tokenManager;
    }

    @Override
    public boolean hasToken(AuthorizationScopeList authorizationScopeList) {
        // Only checks that the file exists. It takes no lock and does not read or decrypt the
        // file, so a later getToken can still fail.
        return hasTokenFile(authorizationScopeList);
    }

    @Override
    public Token getToken(AuthorizationScopeList authorizationScopeList) throws TokenStoreException {
        return readTokenFile(authorizationScopeList);
    }

    @Override
    public void addToken(AuthorizationScopeList authorizationScopeList, Token token) throws TokenStoreException {
        writeTokenFile(authorizationScopeList, token);
    }

    @Override
    public void removeToken(AuthorizationScopeList authorizationScopeList) {
        mReadWriteLock.writeLock().lock();
        try {
            mTokenManager.deleteToken(mClientId, authorizationScopeList);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    private boolean hasTokenFile(AuthorizationScopeList authorizationScopeList) {
        return mTokenManager.getTokenFile(mClientId, authorizationScopeList).exists();
    }

    private Token readTokenFile(AuthorizationScopeList authorizationScopeList) throws TokenStoreException {
        mReadWriteLock.readLock().lock();
        try {
            // The path comes from the TokenManager, while writes name the file through TokenName.
            // With TokenFileManager, both resolve to the same hashed name in the app's files
            // directory.
            return mFileReader.readToken(mTokenManager.getTokenFile(mClientId, authorizationScopeList));
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    private void writeTokenFile(AuthorizationScopeList authorizationScopeList, Token token) throws TokenStoreException {
        mReadWriteLock.writeLock().lock();
        try {
            mFileWriter.writeToken(new TokenName(mClientId, authorizationScopeList), token);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }
}
