/*
 * Preference screen with two switches, one for push notifications and one for notification sound,
 * both backed by PushService. onCreatePreferences loads the XML, seeds each switch from the
 * service's configurators and installs click listeners. A push toggle runs an enable or disable
 * Observable on the io scheduler and applies the results on the main thread. Only the latest
 * subscription is kept in pushDisposable, so a newer toggle or destroying the view cancels it. The
 * sound toggle is written to the configurator synchronously.
 */
package uk.co.quarator.news.pushui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.news.push.PushService;

/**
 * Used by the notifications settings activity to edit the push notifications settings
 * in a bbc application context.
 */
public class LegacyNotificationSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Subscription of the enable or disable request still in flight; stays null until the push
     * switch is first toggled.
     */
    @Nullable
    private Disposable pushDisposable;

    private final PushService pushService;

    /**
     * The PushService comes in through this constructor, and there is no no-argument constructor,
     * so the system can only recreate this fragment through a FragmentFactory.
     */
    LegacyNotificationSettingsFragment(PushService pushService) {
        this.pushService = pushService;
    }

    /**
     * Resets the switch to the configurator's stored enabled state, so a failed request does not
     * leave the switch showing a value the service rejected.
     */
    private void onPushUpdateFailed(TwoStatePreference pushPreference, Throwable throwable) throws Exception {
        pushPreference.setChecked(pushService.getConfigurator().isEnabled());
        Toast.makeText(getActivity(), getString(R.string.updating_push_settings_failed), Toast.LENGTH_LONG).show();
    }

    private boolean onPushToggled(TwoStatePreference pushPreference, Preference preference) {
        // By the time the click listener runs, the switch already shows its new state, so
        // isChecked selects enable or disable.
        Observable<Boolean> updateAsEnabled = ((TwoStatePreference) preference).isChecked() ?
                pushService.enable() :
                pushService.disable();

        // Cancelling the earlier request matters on quick on, off, on taps: a slower earlier
        // result cannot later overwrite the switch.
        if (pushDisposable != null && !pushDisposable.isDisposed()) {
            pushDisposable.dispose();
        }
        // Each Boolean the Observable emits sets the switch; an error goes to onPushUpdateFailed
        // instead.
        pushDisposable = updateAsEnabled
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushPreference::setChecked, it -> onPushUpdateFailed(pushPreference, it));

        // Returning false lets the preference's normal click handling continue after this
        // listener.
        return false;
    }

    private boolean onSoundToggled(Preference preference) {
        Boolean enabled = ((TwoStatePreference) preference).isChecked();
        // The new checked value is written straight away, with no threading or rollback.
        pushService.getConfigurator().setNotificationSound(enabled);

        return false;
    }

    /**
     * Here's where we setup the options in the UI.
     * - assign the current values to push preferences
     * - assign appropriate actions for recording changed preferences
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.legacy_settings);

        final TwoStatePreference pushPreference = findPreference(
            getString(R.string.pref_key_push_notifications));
        final TwoStatePreference preferenceNotificationSound = findPreference(
            getString(R.string.pref_key_push_notifications_sound));

        // If either key is missing from the XML, the method returns and neither switch gets a
        // listener.
        if (pushPreference == null || preferenceNotificationSound == null) {
            return;
        }

        pushPreference.setChecked(pushService.getConfigurator().isEnabled());
        pushPreference.setOnPreferenceClickListener(preference ->
            onPushToggled(pushPreference, preference));

        preferenceNotificationSound.setChecked(
            pushService.getLegacyConfigurator().isNotificationSound());
        preferenceNotificationSound.setOnPreferenceClickListener(this::onSoundToggled);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late result from updating the preference or showing a toast
        // after the view is gone.
        if (pushDisposable != null && !pushDisposable.isDisposed()) {
            pushDisposable.dispose();
        }
    }
}
