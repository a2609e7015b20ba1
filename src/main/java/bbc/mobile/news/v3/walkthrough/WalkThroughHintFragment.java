/*
 * Hint dialog that shows an HTML message and a close button over the scrim, optionally leaving a
 * hole around an exclusion rect passed in the arguments. A close-button click goes to the activity
 * when it implements HintButtonCallback, and otherwise to this fragment, which dismisses.
 * Cancelling and touches on the hole or midground call this fragment's own onHintButton. An
 * exclusion touch also replays a tap at the hole's centre to the activity.
 */
package bbc.mobile.news.v3.walkthrough;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

public class WalkThroughHintFragment extends WalkThoughDialogFragment implements HintButtonCallback, WalkThroughLayout.OnSubTouchListener
{
	/**
	 * The argument holds a Rect in screen coordinates, which WalkThroughLayout maps into its own
	 * coordinates.
	 */
	protected static final String ARG_EXCLUSION_RECT = "argRect";

	private Rect mExclusionRect;
	private TextView mMessageTextView;
	private TextView mButtonTextView;

	private HintButtonCallback mCallback;
	@Override
	public void onAttach (Activity activity)
	{
		super.onAttach(activity);

		// The activity takes priority as the click handler, so it can react before or instead of a
		// plain dismiss.
		if (activity instanceof HintButtonCallback)
			mCallback = (HintButtonCallback)activity;
		else
			mCallback = this;
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With no arguments the rect stays null and no hole is drawn.
		if (getArguments() != null)
			mExclusionRect = (Rect)getArguments().getParcelable(ARG_EXCLUSION_RECT);
	}

	@Override
	protected View onCreateContentView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The content is attached here, so null is returned to keep the base class from adding it
		// again.
		inflater.inflate(R.layout.wt_content_hint, container, true);
		return null;
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mMessageTextView = (TextView)view.findViewById(R.id.wt_hint_message);
		mButtonTextView = (TextView)view.findViewById(R.id.wt_close_button);

		mButtonTextView.setOnClickListener((v) -> {
			if (mCallback != null)
				mCallback.onHintButton(WalkThroughHintFragment.this, v);
		});

		// This runs after super.onViewCreated, so getWalkThroughLayout is set by then.
		updateExclusion();

		getWalkThroughLayout().setOnSubTouchListener(this);
	}

	public Rect getExclusionRect()
	{
		return mExclusionRect;
	}

	protected void updateExclusion()
	{
		// A null or empty rect is skipped, which leaves the layout's existing rect unchanged.
		if (mExclusionRect != null && !mExclusionRect.isEmpty())
			getWalkThroughLayout().setExclusionRect(mExclusionRect);
	}

	/**
	 * Resolves each img source in the message HTML as a drawable resource name in the app package;
	 * an unknown name gives null.
	 */
	private Html.ImageGetter mImageGetter = (Html.ImageGetter)(source) -> {
		Drawable result = null;

		int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
		if (id != 0)
			result = ContextCompat.getDrawable(getActivity(), id);

		if (result != null)
			result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());

		return result;
	};

	protected void setMessageText(int stringResId)
	{
		mMessageTextView.setText(Html.fromHtml(getResources().getString(stringResId), mImageGetter, null));
	}

	protected TextView getMessageTextView()
	{
		return mMessageTextView;
	}

	protected TextView getButtonTextView()
	{
		return mButtonTextView;
	}

	@Override
	public void onCancel (DialogInterface dialog)
	{
		super.onCancel(dialog);
		// A back press or outside-tap cancel goes through the same path as the hint button.
		onHintButton(this, null);
	}

	@Override
	public void onHintButton (WalkThroughHintFragment frag, View button)
	{
		dismiss();
	}

	@Override
	public void onExclusionTouched (MotionEvent event)
	{
		onHintButton(this, null);
		if (mExclusionRect != null && !mExclusionRect.isEmpty())
		{
			// The copy has its location moved to the rect centre, e.g. rect (100,200)-(300,260)
			// gives (200,230), so the activity receives a tap on the highlighted control.
			MotionEvent ev = MotionEvent.obtain(event);
			ev.setLocation(mExclusionRect.centerX(), mExclusionRect.centerY());
			sendMotionEventToActivity(ev);
			ev.recycle();
		}
	}

	@Override
	public void onMidgroundTouched (MotionEvent event)
	{
		// A midground touch is handled exactly like an exclusion touch.
		onExclusionTouched(event);
	}

	protected void sendMotionEventToActivity(MotionEvent event)
	{
		// Only ACTION_DOWN events are forwarded, and a matching ACTION_UP at the same point is
		// synthesised so the activity sees a complete tap.
		if (getActivity() != null && event.getAction() == MotionEvent.ACTION_DOWN)
		{
            MotionEvent up = MotionEvent.obtain(event);
            up.setAction(MotionEvent.ACTION_UP);
            getActivity().dispatchTouchEvent(event);
            getActivity().dispatchTouchEvent(up);
            up.recycle();
        }
    }

	/**
	 * The rect is only stored here; updateExclusion must run to apply it to the layout.
	 */
	protected void updateExclusionRect(Rect rect)
	{
		mExclusionRect = rect;
	}
}
