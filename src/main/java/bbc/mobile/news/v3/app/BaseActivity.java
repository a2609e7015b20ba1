/*
 * Base screen for the app's activities. It injects dependencies before creation and routes all
 * layout inflation through one custom-font inflater. While the screen is resumed, it listens for
 * policy version changes and shows any pending user message as a dialog. The policy subscription
 * lasts only from onResume to onPause, so messages reach only a visible screen. Subclasses
 * register their own subscriptions in the shared CompositeDisposable from getSubscriptions, and
 * onDestroy clears it after asking the image view class to write its image bucket.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.inflaters.CustomFontLayoutInflater;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.dialog.UserMessageDialogFragment;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.LocaleUtils;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {
    private static final String logTag = "BaseActivity";

    /**
     * Filled by subclasses through getSubscriptions; clear() in onDestroy disposes every entry but
     * leaves the container usable.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Holds only the current resume cycle's subscription: onResume replaces it and onPause
     * disposes it.
     */
    private Disposable policySubscription;

    /**
     * Null until AndroidInjection.inject runs in onCreate; onResume depends on that having
     * happened first.
     */
    @Inject
    PolicyChangeNotifier policyChangeNotifier;

    /**
     * Built on the first layout-inflater request and reused after that.
     */
    private CustomFontLayoutInflater customLayoutInflater;
    /**
     * Locale configuration is applied at construction, before any lifecycle callback.
     */
    public BaseActivity() {
        LocaleUtils.updateConfig(this);
    }

    /**
     * Returns the message only if the policy version is newer than the stored shown version and
     * the message has text. For example, stored 2.0 and policy 3.0 with canContinue true stores
     * 3.0 and returns the message, and a later 3.0 emission returns null. If canContinue is false,
     * 2.0 stays stored, so the message comes back on every emission. The version is stored before
     * the text check, so a continuable message without text still counts as seen.
     */
    @Nullable
    private PolicyModel.UserMessage findPendingUserMessage(PolicyModel policyModel) {
        // check if we should return the message
        float shownUserMessageVersion = SharedPreferencesManager.getUserMessage();

        if (shownUserMessageVersion >= policyModel.getVersion()) {
            return null;
        }

        final PolicyModel.UserMessage userMessage = policyModel.getUserMessage();

        if (userMessage != null && userMessage.canContinue()) {
            SharedPreferencesManager.setUserMessage(policyModel.getVersion());
        }

        if (userMessage == null || userMessage.getText() == null) {
            return null;
        }

        return userMessage;
    }

    /**
     * Adds the dialog under the tag "userMessage" only when a message is pending; a null result
     * does nothing.
     */
    private void showUserMessage(PolicyModel policyModel) {
        PolicyModel.UserMessage userMessage = findPendingUserMessage(policyModel);
        if (userMessage != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UserMessageDialogFragment.newInstance(userMessage), "userMessage")
                    .commit();
        }
    }

    /**
     * Any request for the layout inflater, including getLayoutInflater and
     * LayoutInflater.from(this), gets the same custom-font inflater; other services go to the
     * superclass.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (customLayoutInflater == null) {
                customLayoutInflater = new CustomFontLayoutInflater(this);
            }
            return customLayoutInflater;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so fragments restored there already see injected
        // fields.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window draws its own system bar backgrounds and drops the translucent status flag,
        // so the status bar shows a solid colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BBCNewsImageView.conditionallyWriteBestImageBucket();
        // dispose Subscriptions here
        subscriptions.clear();
    }

    /**
     * The hardware MENU key opens the options menu and consumes the event; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the mobile-specific MENU key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Disposing here stops policy messages from arriving once the screen leaves the
        // foreground.
        if (policySubscription != null && !policySubscription.isDisposed()) {
            policySubscription.dispose();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notifier is subscribed on the IO scheduler, but results reach showUserMessage on the
        // main thread, where fragment transactions must run. An error ends this subscription until
        // the next onResume.
        policySubscription = policyChangeNotifier.policyVersionChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUserMessage,
                        BaseActivity::logPolicyError
                );
    }

    /**
     * Declared to throw Exception so the method reference fits the error consumer's signature.
     */
    private static void logPolicyError(Throwable throwable) throws Exception {
        BBCLog.w(logTag, "Received error from policy change notifier: " + throwable.getMessage());
    }

    /**
     * Subclasses add their disposables here so onDestroy releases them.
     */
    public CompositeDisposable getSubscriptions() {
        return subscriptions;
    }
}
