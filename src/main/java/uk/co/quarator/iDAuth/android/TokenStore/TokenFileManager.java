/*
 * Locates and deletes token files in the app's internal files directory. The file name is the
 * TokenName string for the client id and scope list.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import android.content.Context;

import java.io.File;

import uk.co.quarator.iDAuth.AuthorizationScopeList;

public class TokenFileManager implements TokenManager {
    private Context mContext;

    public TokenFileManager(Context context) {
        mContext = context;
    }

    @Override
    public void deleteToken(String clientId, AuthorizationScopeList authorizationScopeList) {
        mContext.deleteFile(new TokenName(clientId, authorizationScopeList).toString());
    }

    @Override
    public File getTokenFile(String clientId, AuthorizationScopeList authorizationScopeList) {
        // Only builds the File object; nothing is created on disk.
        return new File(mContext.getFilesDir(), new TokenName(clientId, authorizationScopeList).toString());
    }
}
