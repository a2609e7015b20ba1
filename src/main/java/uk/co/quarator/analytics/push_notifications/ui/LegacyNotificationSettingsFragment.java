/*
 * Provides a preference screen with two toggles: one turns push notifications on or off through
 * PushService, and the other sets notification sound. A push tap runs the service's enable or
 * disable Observable on the IO scheduler and sets the toggle from the emitted value on the main
 * thread. On error the toggle goes back to the configurator's stored state and a toast is shown.
 * Only one push request is tracked at a time. A new tap disposes the previous one, and
 * onDestroyView disposes whatever is still pending.
 */
package uk.co.quarator.analytics.push_notifications.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.R;

public class LegacyNotificationSettingsFragment
        extends PreferenceFragmentCompat {

    private final PushService pushService;

    /**
     * Holds the latest push request so it can be cancelled by a later tap or when the view is
     * destroyed.
     */
    private Disposable subscription;

    public LegacyNotificationSettingsFragment(PushService pushService) {
        this.pushService = pushService;
    }

    private void showUpdateError(TwoStatePreference toggle,
                                 Throwable error) {
        // The toggle is reset from the configurator's stored state rather than the user's tap, so
        // it shows what actually took effect.
        toggle.setChecked(pushService.getConfigurator().isEnabled());
        Toast.makeText(getActivity(), getString(R.string.updating_push_settings_failed), Toast.LENGTH_LONG).show();
    }

    private boolean handlePushToggle(TwoStatePreference pushToggle, Preference preference) {
        Observable<Boolean> action;
        // The preference's checked state is the value the user just chose, so checked means
        // enable.
        if (((TwoStatePreference) preference).isChecked()) {
            action = pushService.enable();
        } else {
            action = pushService.disable();
        }
        // Disposing the older request stops its late result from overwriting the toggle after a
        // newer tap.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = action
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushToggle::setChecked, (error) -> showUpdateError(pushToggle, error));
        // Returning false leaves the click unconsumed.
        return false;
    }

    private boolean handleSoundToggle(Preference preference) {
        boolean hasSound = ((TwoStatePreference) preference).isChecked();
        this.pushService.getConfigurator().setNotificationSound(hasSound);
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.legacy_settings);

        TwoStatePreference pushToggle = findPreference(getString(R.string.pref_key_push_notifications));
        TwoStatePreference soundToggle = findPreference(getString(R.string.pref_key_push_notifications_sound));

        // If the settings XML lacks either key, neither toggle gets a listener.
        if (pushToggle == null || soundToggle == null) return;

        pushToggle.setChecked(pushService.getConfigurator().isEnabled());
        pushToggle.setOnPreferenceClickListener(preference -> handlePushToggle(pushToggle, preference));

        soundToggle.setChecked(pushService.getLegacyConfigurator().isNotificationSound());
        soundToggle.setOnPreferenceClickListener(this::handleSoundToggle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here stops callbacks from reaching a toggle whose view no longer exists.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

    }
}
