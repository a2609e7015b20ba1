/*
 * Lets the user choose a text size from a single-choice list, applying each pick at once by
 * writing the font-size preference and sending EventTextSizeChanged. mSavedTextSize holds the size
 * at opening, which Cancel writes back; mCurrentTextSize tracks the latest pick, which Accept
 * keeps. Reset writes 1.0 instead. When the fragment is destroyed, the stored size is reported as
 * a text_resize analytics action.
 */
package bbc.mobile.news.v3.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.EventBus;

public class TextSizeDialogFragment extends DialogFragment {

    private static final String KEY_TEXT_SIZE = "size";

    /**
     * Signal with no payload, sent on the EventBus after the font-size preference changes so
     * listeners can reread it.
     */
    public static class EventTextSizeChanged {}

    private float mSavedTextSize;
    private float mCurrentTextSize;

    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps are ignored, so the dialog closes only through its buttons, each
        // of which writes the preference.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports whatever size is stored at destruction, whichever button closed the dialog.
        String fontSizeValue = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                getString(R.string.pref_key_font_size),
                "1.0");
        CommonManager.get().getAnalyticsManager().sendAction("text_resize",
                Echo.AnalyticsEventsHelper.textSizeFloatStringToAnalyticsValue(fontSizeValue),
                Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the opening size, so that after recreation Cancel still restores it rather than
        // the latest pick.
        outState.putFloat(KEY_TEXT_SIZE, mSavedTextSize);
    }

    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        String fontSizeVal;

        if (icicle != null) {
            // String.valueOf turns the saved float into text, for example 1.5f into "1.5". It must
            // equal an entry in settings_font_size_values exactly to be preselected.
            fontSizeVal = String.valueOf(icicle.getFloat(KEY_TEXT_SIZE));
        } else {
            fontSizeVal = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                    getString(R.string.pref_key_font_size),
                    "1.0");
        }

        mSavedTextSize = Float.valueOf(fontSizeVal);
        mCurrentTextSize = mSavedTextSize;
        // Row 1 is preselected when no entry matches the stored string. On a match the loop keeps
        // the last equal index, so if entry 2 equals the stored string, valueDefault becomes 2.
        int valueDefault = 1;

        String[] textSizeValues = getResources().getStringArray(R.array.settings_font_size_values);

        for (int i = 0; i < textSizeValues.length; i++) {
            if (textSizeValues[i].equals(fontSizeVal)) {
                valueDefault = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_text_size_message)
                .setSingleChoiceItems(R.array.settings_font_size,
                        valueDefault,
                        (dialog, which) -> {
                            // Maps the tapped row to its value by index, so the settings_font_size
                            // labels and settings_font_size_values must line up one-to-one.
                            String[] fontSizeValues = getResources()
                                    .getStringArray(R.array.settings_font_size_values);
                            String fontSize = fontSizeValues[which];

                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putString(getString(R.string.pref_key_font_size), fontSize)
                                    .commit();
                            mCurrentTextSize = Float.valueOf(fontSize);
                            // The pick is already committed here, and posting mSubmitCallback
                            // defers the change event to a later turn of the handler's looper.
                            mHandler.post(mSubmitCallback);
                        })
                .setNeutralButton(R.string.dialog_reset,
                        (dialog, id) -> {
                            final float defaultSize = 1.0f;
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putString(getString(R.string.pref_key_font_size),
                                            String.valueOf(defaultSize))
                                    .commit();
                            EventBus.get().send(new EventTextSizeChanged());
                        })
                .setPositiveButton(R.string.dialog_accept,
                        (dialog, id) -> {
                            // Accept keeps the latest pick; if nothing was picked, it rewrites the
                            // opening size.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putString(getString(R.string.pref_key_font_size),
                                            String.valueOf(mCurrentTextSize))
                                    .commit();
                            EventBus.get().send(new EventTextSizeChanged());
                        })
                .setNegativeButton(R.string.dialog_cancel,
                        (dialog, id) -> {
                            // Cancel undoes every pick by writing back the size captured when the
                            // dialog was created.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putString(getString(R.string.pref_key_font_size),
                                            String.valueOf(mSavedTextSize))
                                    .commit();
                            EventBus.get().send(new EventTextSizeChanged());
                        });

        return builder.create();
    }

    private final Runnable mSubmitCallback = () -> {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(getString(R.string.pref_key_font_size),
                        String.valueOf(mCurrentTextSize))
                .commit();
        EventBus.get().send(new EventTextSizeChanged());
    };
}
