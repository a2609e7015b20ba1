/*
 * Base dialog for walkthrough screens. It inflates a shared shell holding a WalkThroughLayout and
 * a FakeDialogWindowLayout, then asks subclasses for content to place inside the dialog layout.
 * Subclasses reach both views through the getters once onCreateView has run. On detach it clears
 * the walkthrough manager's waiting flag.
 */
package bbc.mobile.news.v3.walkthrough;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.widget.FakeDialogWindowLayout;

/**
 * Class to handle Walk Through Dialog View and layout.
 *
 */
public abstract class WalkThoughDialogFragment extends DialogFragment
{
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before the dialog is built, for the theme to apply.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_WalkThrough);
	}

	private FakeDialogWindowLayout mDialogLayout;
	protected WalkThroughLayout mWalkThroughLayout;
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// attachToRoot is false because the DialogFragment attaches the returned view itself.
		View dialog = inflater.inflate(R.layout.wt_dialog, container, false);
		mWalkThroughLayout = (WalkThroughLayout)dialog.findViewById(R.id.wt_layout);
		mDialogLayout = (FakeDialogWindowLayout)dialog.findViewById(R.id.wt_dialog);

        // Content is added only when non-null, so a subclass that inflates straight into the
        // container returns null and avoids adding the view twice.
        View mContentView = onCreateContentView(inflater, mDialogLayout, savedInstanceState);
        if (mContentView != null)
			mDialogLayout.addView(mContentView);
        return dialog;
	}

	abstract protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected WalkThroughLayout getWalkThroughLayout()
	{
		return mWalkThroughLayout;
	}

	protected FakeDialogWindowLayout getDialogLayout()
	{
		return mDialogLayout;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// This runs on every detach, whether the dialog was dismissed or cancelled.
		WalkThroughManager.get().mWaitingOnFragmentManager = false;
	}
}
