/*
 * A non-cancelable opt-in dialog built on WalkThoughDialogFragment, which
 * PushManager.possiblyAskUserToRegister adds. Each of its yes and no buttons logs an analytics
 * click, calls PushManager register or unregister, and dismisses the dialog.
 */
package bbc.mobile.news.v3.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.walkthrough.WalkThoughDialogFragment;

public class PushRegDialogFragment extends WalkThoughDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it, so the user has to press one of the
        // two buttons.
        setCancelable(false);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.push_registration_dialog, container , false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.push_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonManager.get().getAnalyticsManager().sendAction("click", "push-permission-yes", Echo.AnalyticsEventsHelper.emptyLabelMap());
                // Returns before Boxcar answers. A failure comes back through PushManager's
                // handlers, which show a toast when no registration listener is registered.
                PushManager.get().register();
                dismiss();
            }
        });
        view.findViewById(R.id.push_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonManager.get().getAnalyticsManager().sendAction("click", "push-permission-no", Echo.AnalyticsEventsHelper.emptyLabelMap());
                // Sends a request only when none is pending; otherwise it just records the new
                // target for the pending result handler to act on.
                PushManager.get().unregister();
                dismiss();
            }
        });
    }
}
