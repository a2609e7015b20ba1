/*
 * Lazily builds one store on the "authstore" file in the app's files directory; later calls ignore
 * their context and return that same store.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.content.Context;

import java.io.File;

final class AuthStoreFiles {
    private static BinaryStore createFileStore(Context context) {
        return new FileBinaryStore(new File(context.getFilesDir(), "authstore"));
    }

    private static BinaryStore store;

    public static BinaryStore getStore(Context context) {
        if (store == null) {
            store = createFileStore(context);
        }
        return store;
    }
}
