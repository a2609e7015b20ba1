/*
 * Shows two switches, one for push notifications and one for push sound, each initialised from a
 * PushService configurator. Tapping the push switch records the toggle in Analytics, then
 * subscribes on the io scheduler to a registration or enabled observable. Each emitted value is
 * written back onto the switch on the main thread. An error instead restores the configurator's
 * stored state and shows a toast. At most one such subscription is held at a time, and it is
 * disposed when the view is destroyed.
 */
package bbc.mobile.news.push.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import android.widget.Toast;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.R;
import bbc.mobile.news.push.analytics.Analytics;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LegacyNotificationSettingsFragment extends PreferenceFragmentCompat {

    @Inject
    PushService pushService;
    @Inject
    Analytics analytics;

    private Disposable pushStateDisposable;

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach so that pushService and analytics are set before
        // onCreatePreferences reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.legacy_settings);
        TwoStatePreference pushPref = (TwoStatePreference) findPreference(getString(R.string.pref_key_push_notifications));
        TwoStatePreference pushSoundPref = (TwoStatePreference) findPreference(getString(R.string.pref_key_push_notifications_sound));

        // If the preference XML lacks either key, the screen shows without listeners rather than
        // failing on a null preference.
        if (pushPref == null || pushSoundPref == null) {
            return;
        }

        pushPref.setChecked(pushService.getConfigurator().isEnabled());
        pushPref.setOnPreferenceClickListener(p -> {
            // The switch has already flipped when the click listener runs, so this is the state
            // the user asked for, not the previous one.
            Boolean isEnabled = ((TwoStatePreference) p).isChecked();

            Observable<Boolean> pushStateObservable;
            if (isEnabled) {
                analytics.trackPushToggle(true);
                pushStateObservable = pushService.observeRegistration();
            } else {
                analytics.trackPushToggle(false);
                pushStateObservable = pushService.observeEnabled();
            }

            // A quick second tap cancels the earlier request, so a stale result cannot overwrite
            // the switch afterwards.
            if (pushStateDisposable != null && !pushStateDisposable.isDisposed()) {
                pushStateDisposable.dispose();
            }
            pushStateDisposable = pushStateObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pushPref::setChecked,
                            throwable -> {
                                pushPref.setChecked(pushService.getConfigurator().isEnabled());
                                String popupMessage = getString(R.string.updating_push_settings_failed);
                                Toast.makeText(getActivity(), popupMessage, Toast.LENGTH_LONG).show();
                            });
            // Returning false lets the preference carry on with its default click handling.
            return false;
        });

        pushSoundPref.setChecked(pushService.getLegacyConfigurator().isSoundEnabled());
        pushSoundPref.setOnPreferenceClickListener(p -> {
            Boolean isEnabled = ((TwoStatePreference) p).isChecked();
            pushService.getConfigurator().setSoundEnabled(isEnabled);
            return false;
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops late emissions from touching a preference whose view is gone.
        if (pushStateDisposable != null && !pushStateDisposable.isDisposed()) {
            pushStateDisposable.dispose();
        }
    }
}
