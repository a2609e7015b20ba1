/*
 * Shows the swipe-collections walkthrough hint by adding a swipe image to the walkthrough layout
 * under the hint message. Touching the image, or cancelling, runs onHintButton, which records the
 * hint as shown and then dismisses through the base class.
 */
package bbc.mobile.news.v3.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

public class SwipeCollectionsHintFragment extends WalkThroughHintFragment
{
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The image is attached straight into the walkthrough layout, so bringToFront then keeps
		// the dialog above it in drawing and touch order.
		inflater.inflate(R.layout.wt_swipe_image, getWalkThroughLayout(), true);
		getDialogLayout().bringToFront();
		// Returning false leaves the touch unconsumed for other handlers.
		getWalkThroughLayout().findViewById(R.id.wt_swipe_image).setOnTouchListener((v, event) -> {
			onHintButton(this, v);
			return false;
		});

		return view;
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setMessageText(R.string.wt_swipe_collections);
	}

	@Override
	public void onHintButton (WalkThroughHintFragment frag, View button)
	{
		// The flag is set before super dismisses, so it is recorded even though the fragment then
		// closes.
		WalkThroughManager.get().setHintShown("hintSwipeCollections", true);
		super.onHintButton(frag, button);
	}
}
