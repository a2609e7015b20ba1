/*
 * Shows the compact-mode hint as a walkthrough dialog. The base dialog fragment builds its view
 * from onCreateContentView. onCreateView then changes how the dim layer sits and adds a switch
 * built in code. Each toggle of that switch writes the compact-mode preference straight away.
 * Closing records "hintCompactMode" as shown and then dismisses the dialog.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.content.Context;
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
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;

public class CompactModeHintFragment  extends WalkThoughDialogFragment {

	@Override
	protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wt_compact_hint, container, false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// The base view must exist before mWalkThroughLayout and the switch container can be
		// adjusted here.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Dim only bottom part
		mWalkThroughLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		mWalkThroughLayout.setScrimColor(0x36000000);

		LinearLayout ll = (LinearLayout) v.findViewById(R.id.switch_layout);
		// The switch is built in code, not inflated, so wrapping the activity context is how the
		// Switch style reaches it.
		Context context = new ContextThemeWrapper(getActivity(), R.style.Switch);
		SwitchCompat switchCompat = new SwitchCompat(context);
		// A width of zero with weight 2 makes the LinearLayout hand out leftover width by weight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
		// Converts 12 dp to pixels for this screen, e.g. 24 px at density 2.0.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		params.setMargins(0, margin, margin, 0);
		switchCompat.setContentDescription(getString(R.string.switch_compat) + " " + getString(R.string.wt_compact_mode_switch));
		switchCompat.setLayoutParams(params);
		// The preference is saved on every toggle, not when the hint is closed.
		switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> UserPreferences.get().setCompactMode(isChecked, "switch") );

		ll.addView(switchCompat);

		return v;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.wt_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCloseClicked(v);
			}
		});
	}

	/**
	 * The hint flag is stored before dismissing.
	 */
	void onCloseClicked(final View v) {
		WalkThroughManager.get().setHintShown("hintCompactMode", true);
		dismiss();
	}

}
