/*
 * Shows the My News welcome walkthrough dialog. One shared listener handles both of its buttons.
 * Either button marks "hintWelcome" as shown, and only the go-to button also opens the My News
 * editor before the dialog is dismissed. Cancelling the dialog is passed to the activity's back
 * handling.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;

public class MyNewsIntroDialogFragment  extends WalkThoughDialogFragment {

	/**
	 * Both buttons share this listener, and onButtonClicked tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override public void onClick(final View v) {
			onButtonClicked(v);
		}
	};

	@Override
	protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wt_content_my_news_intro, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.wt_goto_mynews).setOnClickListener(clickListener);
		view.findViewById(R.id.wt_close_button).setOnClickListener(clickListener);
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// We want back button to leave the activity instead of just closing the dialog,
		// which is the default behaviour of Dialog
		getActivity().onBackPressed();
	}

	/**
	 * The flag is set before the id check, so the close button records it too. Dismiss runs after
	 * startActivity in both cases.
	 */
	void onButtonClicked(final View v) {
		WalkThroughManager.get().setHintShown("hintWelcome", true);
		if (v.getId() == R.id.wt_goto_mynews) {
			startActivity(EditMyNewsActivity.createLaunchIntent(getActivity()));
		}
		dismiss();
	}
}
