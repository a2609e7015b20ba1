/*
 * Owns the sync account and asks Android's sync framework to run syncs for it. A single instance,
 * made lazily on first get(), injects its dependencies from the application component, then
 * prepares the account lookup. Callers can request a one-off sync, sent only when the network is
 * connected, or re-apply the periodic sync setting. Both first obtain the account on the
 * computation scheduler and pass errors to the handler methods.
 */
package bbc.mobile.news.v3.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.EventBus;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

public class SyncManager {

    private static final String TAG = SyncManager.class.getSimpleName();

    @Inject
    CommonNetworkUtil networkUtil;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @Inject
    DefaultContentProvider defaultContentProvider;

    @Inject
    PreferencesProvider preferencesProvider;

    private final AsyncInitialiser<Account> accountInitialiser;

    private SyncManager(Context context) {
        // The cast requires the application object to be BBCNewsApp; injection runs first so the
        // injected fields are set before any method reads them.
        final BBCNewsApp app = (BBCNewsApp) context.getApplicationContext();
        app.getApplicationInjector().inject(this);

        // The account lookup is wrapped in AsyncInitialiser, which getAccount exposes as an
        // Observable.
        accountInitialiser = new AsyncInitialiser<>(new AccountCallable(context), false);
        EventBus.get().subscribe(this);
    }

    public static synchronized SyncManager get() {
        return Loader.instance;
    }

    private static void requestSync(Account account) throws Exception {
        Bundle bundle = new Bundle();
        // Expedited, manual and do-not-retry flags ask the framework for an immediate one-off sync
        // that is not retried on failure; the extra flag travels with it in the bundle.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, true);
        bundle.putBoolean("spp_start_triggered_sync", true);
        ContentResolver.requestSync(account, Constants.ACCOUNT_AUTHORITY, bundle);
    }

    private static void handleSyncError(Throwable throwable) throws Exception {
    }

    private static void handleSettingsError(Throwable throwable) throws Exception {
    }

    private void configurePeriodicSync(Account account) throws Exception {
        Bundle bundle = new Bundle();
        String provider = Constants.ACCOUNT_AUTHORITY;
        // Marks the account syncable for the authority before changing periodic syncs.
        ContentResolver.setIsSyncable(account, provider, 1);

        if (ContentResolver.getSyncAutomatically(account, provider)) {
            final Integer syncPeriod = Integer.valueOf(preferencesProvider.getSyncPeriod());
            // addPeriodicSync takes the period in seconds, so a value of 3600 would mean hourly.
            ContentResolver.addPeriodicSync(account, provider, bundle, syncPeriod);

        } else {
            // Periodic syncs are matched by account, authority and extras, so this empty bundle
            // matches the empty one added above.
            ContentResolver.removePeriodicSync(account, provider, Bundle.EMPTY);
        }
    }

    public Observable<Account> getAccount() {
        // Runs the account lookup on the computation scheduler, off the caller's thread.
        return accountInitialiser.async().subscribeOn(Schedulers.computation());
    }

    public void startTriggeredSync() {
        BBCLog.d(TAG, "Starting triggered sync");

        // Without a connection nothing is requested and no account is fetched.
        if (networkUtil.isConnected()) {
            getAccount().subscribe(SyncManager::requestSync, SyncManager::handleSyncError);
        }
    }

    public void updateSyncSettings() {
        getAccount().subscribe((account) -> configurePeriodicSync(account), SyncManager::handleSettingsError);
    }

    private static class Loader {
        static SyncManager instance = new SyncManager(ContextManager.getContext());
    }

    private static class AccountCallable implements Callable<Account> {

        private final Context context;

        AccountCallable(Context context) {
            this.context = context;
        }

        @Override
        public Account call() throws Exception {
            AccountManager accountManager = AccountManager.get(context);

            String accountType = Constants.ACCOUNT_TYPE;
            Account[] accounts = accountManager.getAccountsByType(accountType);

            if (accounts.length == 0) {
                Account account = new Account("BBC News Synchronization Service", accountType);
                if (accountManager.addAccountExplicitly(account, null, null)) {
                    ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, true);
                }
                return account;
            }

            return accounts[0];
        }
    }
}
