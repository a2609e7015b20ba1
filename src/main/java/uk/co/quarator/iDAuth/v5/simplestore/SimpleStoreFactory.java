/*
 * Builds encrypted, file-backed simple stores that share the process-wide cache and the single
 * authstore file; the two public builders differ only in whether errors go to a reporter.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import uk.co.quarator.authtoolkit.Reporter;
import uk.co.quarator.authtoolkit.Storage;
import uk.co.quarator.authtoolkit.autoSignIn.DefaultLoginProviderWriter;
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter;
import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.Cryptography.EncryptionFactory;

public final class SimpleStoreFactory {
    private SimpleStoreFactory() { }

    @VisibleForTesting
    static SimpleStore createStore(BinaryStore store, Encryption encryption, StoreCache storeCache, LoginProviderWriter loginWriter) {
        return new DefaultSimpleStore(store, encryption, null, storeCache, loginWriter);
    }

    public static SimpleStore buildSimpleStore(Context context, Storage storage) {
        // A new encryption object and login writer are made on each call, while the file store and
        // cache are reused.
        return createStore(AuthStoreFiles.getStore(context), new EncryptionFactory(context).createSymmetricCrypto(), V5StoreCacheSingleton.getInstance(), new DefaultLoginProviderWriter(context, storage));
    }

    public static SimpleStore buildSimpleStoreWithReporter(Context context, Reporter reporter, Storage storage) {
        return new DefaultSimpleStore(AuthStoreFiles.getStore(context), new EncryptionFactory(context).createSymmetricCrypto(), reporter, V5StoreCacheSingleton.getInstance(), new DefaultLoginProviderWriter(context, storage));
    }
}
