/*
 * Welcome dialog that offers two choices. Each button marks the welcome hint as shown and
 * dismisses the dialog. After the platform's medium animation time, it calls the host activity
 * back with the chosen destination. The host must implement WelcomeCallback, which is checked on
 * attach, and cancelling the dialog forwards to the activity's back handling.
 */
package bbc.mobile.news.v3.walkthrough;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

public class WelcomeDialogFragment extends WalkThoughDialogFragment {

    /**
     * Read in onAttach and used as the delay before the callback runs after dismissal.
     */
    int mMediumAnimTime;

    WelcomeCallback mWelcomeCallback;

    Handler mHandler = new Handler(Looper.getMainLooper());

    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WalkThroughManager.get().setHintShown("hintWelcome");
            dismiss();

            // The id is read now so the delayed task picks the destination by which button was
            // pressed; any other id does nothing.
            final int id = v.getId();
            mHandler.postDelayed(() -> {
                switch (id) {
                    case R.id.wt_goto_mynews:
                        mWelcomeCallback.onWelcomeMyNewsClicked();
                        break;
                    case R.id.wt_goto_topstories:
                        mWelcomeCallback.onWelcomeTopStoriesClicked();
                        break;
                }
            }, mMediumAnimTime);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WelcomeCallback) {
            mWelcomeCallback = (WelcomeCallback)activity;
        } else {
            throw new IllegalStateException("Activity must implement WelcomeCallback");
        }

        // Milliseconds from the platform resources.
        mMediumAnimTime = getActivity().getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wt_content_welcome, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons share one listener, which tells them apart by view id.
        view.findViewById(R.id.wt_goto_mynews).setOnClickListener(mButtonListener);
        view.findViewById(R.id.wt_goto_topstories).setOnClickListener(mButtonListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity().onBackPressed();
    }

    public interface WelcomeCallback {
        void onWelcomeMyNewsClicked();

        void onWelcomeTopStoriesClicked();
    }
}
