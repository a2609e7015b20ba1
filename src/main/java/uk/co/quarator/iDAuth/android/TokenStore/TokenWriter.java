package uk.co.quarator.iDAuth.android.TokenStore;

import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenStoreException;

/**
 * Writes a token under its name.
 */
interface TokenWriter {
    void writeToken(TokenName tokenName, Token token) throws TokenStoreException;
}
