/*
 * Base walkthrough hint shown as a dialog fragment, with an HTML message, a close button and an
 * exclusion rectangle that the walkthrough layout leaves open. The rectangle is read from the
 * arguments in onCreate and pushed to the layout in onViewCreated, after the text views are found.
 * Close-button clicks go to the host activity if it implements HintButtonCallback; otherwise they
 * go to this fragment, which dismisses itself. Cancelling and touches on the exclusion or
 * midground call this fragment's own onHintButton directly, and an exclusion touch is also
 * replayed to the activity as a tap at the rectangle's centre.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughLayout;

public class WalkThroughHintFragment extends WalkThoughDialogFragment implements HintButtonCallback, WalkThroughLayout.OnSubTouchListener {
    protected static final String ARG_EXCLUSION_RECT = "argRect";

    private TextView messageView;
    private TextView closeButton;
    private Rect exclusionRect;
    private HintButtonCallback callback;

    /**
     * Resolves an img source name in the message HTML to a drawable resource in the activity's
     * package; an unknown name gives id 0 and a null drawable. Bounds are set to the intrinsic
     * size so the image is drawn at its natural dimensions.
     */
    private final Html.ImageGetter imageGetter = s -> {
        int id = getResources().getIdentifier(s, "drawable", getActivity().getPackageName());
        Drawable d = id != 0 ? ContextCompat.getDrawable(getActivity(), id) : null;
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.wt_content_hint, container, true);
        return null;
    }

    private void dispatchButtonClick(View v) {
        if (callback != null) {
            callback.onHintButton(this, v);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is chosen once per attach, so the close button either reports to the
        // activity or simply dismisses this fragment.
        if (activity instanceof HintButtonCallback) {
            callback = (HintButtonCallback) activity;
        } else {
            callback = this;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling goes through this fragment's onHintButton, not the chosen callback, so the
        // activity is not told.
        onHintButton(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exclusionRect = (Rect) getArguments().getParcelable(ARG_EXCLUSION_RECT);
        }
    }

    @Override
    public void onExclusionTouched(MotionEvent ev) {
        onHintButton(this, null);

        // Dismissal always happens first; the touch is replayed only when a non-empty rectangle is
        // known.
        if (exclusionRect != null && !exclusionRect.isEmpty()) {
            // The copy is moved to the rectangle's centre and recycled after dispatch, leaving the
            // incoming event untouched.
            MotionEvent event = MotionEvent.obtain(ev);
            event.setLocation(exclusionRect.centerX(), exclusionRect.centerY());
            sendMotionEventToActivity(event);
            event.recycle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView) view.findViewById(R.id.wt_hint_message);
        closeButton = (TextView) view.findViewById(R.id.wt_close_button);
        closeButton.setOnClickListener(this::dispatchButtonClick);

        // Runs after the views are found because subclass overrides may use them.
        updateExclusion();
        getWalkThroughLayout().setOnSubTouchListener(this);
    }

    protected void sendMotionEventToActivity(MotionEvent ev) {
        if (getActivity() != null) {
            // Only a down event is forwarded. A matching up copy is dispatched right after it, so
            // the activity receives a complete tap; any other action is dropped.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                MotionEvent up = MotionEvent.obtain(ev);
                up.setAction(MotionEvent.ACTION_UP);

                getActivity().dispatchTouchEvent(ev);
                getActivity().dispatchTouchEvent(up);
                up.recycle();
            }
        }
    }

    /**
     * messageView is assigned in onViewCreated, so this must not be called before then.
     */
    protected void setMessageText(int resid) {
        messageView.setText(Html.fromHtml(getResources().getString(resid), imageGetter, null));
    }

    protected void updateExclusion() {
        // A null or empty rectangle leaves the layout's current exclusion unchanged.
        if (exclusionRect != null && !exclusionRect.isEmpty()) {
            getWalkThroughLayout().setExclusionRect(exclusionRect);
        }
    }

    @Override
    public void onHintButton(WalkThroughHintFragment frag, View v) {
        dismiss();
    }

    protected TextView getButtonTextView() {
        return closeButton;
    }

    public Rect getExclusionRect() {
        return exclusionRect;
    }

    protected TextView getMessageTextView() {
        return messageView;
    }

    @Override
    public void onMidgroundTouched(MotionEvent event) {
        onExclusionTouched(event);
    }

    /**
     * Only stores the field. It neither updates the arguments nor redraws the layout;
     * AddCollectionHintFragment does both in its override.
     */
    protected void updateExclusionRect(Rect exclusionRect) {
        this.exclusionRect = exclusionRect;
    }
}
