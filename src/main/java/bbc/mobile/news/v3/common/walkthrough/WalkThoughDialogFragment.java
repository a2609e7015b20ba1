/*
 * Base for walkthrough dialogs. It applies a title-less walkthrough dialog theme, inflates a
 * shared frame holding a WalkThroughLayout and a FakeDialogWindowLayout, and lets the subclass
 * supply the content placed inside the latter. When detached, it clears the waiting flag of the
 * WalkThroughManager it was given, so that manager can show another hint.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.common.R;

public abstract class WalkThoughDialogFragment extends DialogFragment {
    private WalkThroughManager walkThroughManager;
    protected WalkThroughLayout mWalkThroughLayout;
    private FakeDialogWindowLayout dialogLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_WalkThrough);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View dialogLayoutView = inflater.inflate(R.layout.wt_dialog, container, false);
        // The wt_dialog layout must contain these ids with these view types, or the casts throw.
        mWalkThroughLayout = (WalkThroughLayout) dialogLayoutView.findViewById(R.id.wt_layout);
        dialogLayout = (FakeDialogWindowLayout) dialogLayoutView.findViewById(R.id.wt_dialog);
        // The content is inflated against dialogLayout but added here, so subclasses must not
        // attach it themselves. A null result leaves the frame empty.
        View content = onCreateContentView(inflater, dialogLayout, savedInstanceState);
        if (content != null) {
            dialogLayout.addView(content);
        }
        return dialogLayoutView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With no manager set, detaching leaves every waiting flag untouched.
        if (walkThroughManager != null) {
            walkThroughManager.setWaitingOnFragmentManager(false);
        }
    }

    protected FakeDialogWindowLayout getDialogLayout() {
        return dialogLayout;
    }

    protected WalkThroughLayout getWalkThroughLayout() {
        return mWalkThroughLayout;
    }

    protected abstract View onCreateContentView(LayoutInflater inflater,
                                                @Nullable ViewGroup container,
                                                @Nullable Bundle savedInstanceState);

    public void setWalkThroughManager(WalkThroughManager walkThroughManager) {
        this.walkThroughManager = walkThroughManager;
    }
}
