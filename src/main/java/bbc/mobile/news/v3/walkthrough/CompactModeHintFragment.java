/*
 * A bottom-anchored walkthrough dialog that lets the user switch compact mode on or off. The
 * content comes from the wt_compact_hint layout, and the switch is built in code and added into
 * its switch_layout. Toggling the switch writes the compact-mode preference with the source
 * "switch". The close button records "hintCompactMode" as shown and dismisses the dialog.
 */
package bbc.mobile.news.v3.walkthrough;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.UserPreferences;

public class CompactModeHintFragment extends WalkThoughDialogFragment {


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wt_compact_hint, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class must build the view first, because mWalkThroughLayout is used straight
        // after this call.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mWalkThroughLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The scrim is black with alpha 0x36, about 21% opacity in ARGB.
        mWalkThroughLayout.setScrimColor(0x36000000);

        LinearLayout switchLayout = (LinearLayout) v.findViewById(R.id.switch_layout);
        // Wrapping the activity context applies the Switch style to the new SwitchCompat.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.Switch);
        SwitchCompat switchCompat = new SwitchCompat(ctw);

        // With a width of 0 and a weight of 2, the switch's width comes only from its share of the
        // row's weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        // Converts 12dp to pixels for the current display. At a density of 2.0 this gives 24px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Only the top and right margins are set, both to the same 12dp value.
        layoutParams.setMargins(0, px, px, 0);
        switchCompat.setContentDescription(getString(R.string.switch_compat) + " " + getString(R.string.wt_compact_mode_switch));
        switchCompat.setLayoutParams(layoutParams);
        // The checked state is passed straight through, so unchecking turns compact mode off with
        // the same source label.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                UserPreferences.get().setCompactMode(true, "switch");
            } else {
                UserPreferences.get().setCompactMode(false, "switch");
            }
        });
        switchLayout.addView(switchCompat);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.wt_close_button).setOnClickListener(v -> {
            WalkThroughManager.get().setHintShown("hintCompactMode", true);
            dismiss();
        });
    }
}
