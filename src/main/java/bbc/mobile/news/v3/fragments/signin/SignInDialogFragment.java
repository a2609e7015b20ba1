/*
 * Shows a sign-in prompt as a dialog: the sign_in_dialog content is placed inside the wt_dialog
 * frame, and a "go to My News" choice is reported to the hosting activity through
 * SignInDialogCallback. onAttach requires the activity to implement that callback and reads the
 * platform medium animation time. Both buttons dismiss the dialog first and handle the click only
 * after that delay, on the main thread. Cancelling the dialog is passed on to the activity as a
 * back press.
 */
package bbc.mobile.news.v3.fragments.signin;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.FakeDialogWindowLayout;

public class SignInDialogFragment extends DialogFragment
{
	/**
	 * Set in onAttach and read by the delayed click handler, so the fragment must be attached
	 * before any button is pressed.
	 */
	private SignInDialogCallback callback;
	private int animDuration;
	/**
	 * Bound to the main looper, so the delayed click runnable runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_WalkThrough);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View dialog = inflater.inflate(R.layout.wt_dialog, container, false);
		FakeDialogWindowLayout dialogLayout = (FakeDialogWindowLayout) dialog.findViewById(R.id.wt_dialog);
		View content = inflater.inflate(R.layout.sign_in_dialog, container, false);

		if(content != null)
		{
			dialogLayout.addView(content);
		}

		return dialog;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Failing here stops attachment at once, instead of failing later when a click reaches the
		// callback.
		if (!(activity instanceof SignInDialogCallback))
		{
			throw new IllegalStateException("Activity must implement SignInDialogCallback");
		}

		this.callback = (SignInDialogCallback) activity;

		// Delay in milliseconds between dismissing the dialog and acting on the click.
		animDuration = getActivity().getResources().getInteger(android.R.integer.config_mediumAnimTime);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.wt_goto_mynews).setOnClickListener(clickListener);
		view.findViewById(R.id.wt_close_button).setOnClickListener(clickListener);
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// A cancel from the back key or an outside touch is treated as a back press on the host
		// activity.
		getActivity().onBackPressed();
	}

	public interface SignInDialogCallback
	{
		public void onGoToMyNews();
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The dialog is dismissed first, and the view id is copied into a final local so the
			// posted runnable can read it after the delay.
			dismiss();
			final int id = v.getId();

			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					handleClick(id);
				}
			}, animDuration);
		}

		void handleClick(int id)
		{
			switch (id)
			{
				case R.id.wt_goto_mynews:
					callback.onGoToMyNews();
					break;
				// The close button reaches this branch, so it does nothing beyond the dismiss
				// already done.
				default:
					break;
			}
		}
	};
}
