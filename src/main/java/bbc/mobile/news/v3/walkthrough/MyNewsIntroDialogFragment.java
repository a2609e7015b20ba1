/*
 * An introductory walkthrough dialog for My News. The host activity must implement
 * MyNewsIntroWTCallback, which is checked in onAttach. The go-to and close buttons share one
 * listener. It records "hintWelcome" as shown, dismisses the dialog, and only after the system's
 * medium animation time runs the go-to action. Cancelling the dialog is forwarded to the activity
 * as a back press.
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

public class MyNewsIntroDialogFragment extends WalkThoughDialogFragment {

    /**
     * This handler is bound to the main looper, so the delayed click action runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The delay in milliseconds, read in onAttach from the platform's medium animation duration.
     */
    int mMediumAnimTime;
    MyNewsIntroWTCallback mMyNewsIntroWTCallback;

    public interface MyNewsIntroWTCallback {
        void onGetStartedMyNewsClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast if the host cannot receive the go-to event. The message names
        // WelcomeCallback, not the interface that is checked.
        if (!(activity instanceof MyNewsIntroWTCallback)) {
            throw new IllegalStateException("Activity must implement WelcomeCallback");
        }

        mMyNewsIntroWTCallback = (MyNewsIntroWTCallback) activity;
        mMediumAnimTime = getActivity().getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }


    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            WalkThroughManager.get().setHintShown("hintWelcome", true);
            dismiss();
            // The id is read before posting, so the delayed lambda needs only the int and not the
            // view.
            final int id = v.getId();
            // Act on the click once the dismiss animation has finished
            mHandler.postDelayed(
                    () -> {

                        // The close button's id matches no case, so for it the click only records
                        // the hint and dismisses the dialog.
                        switch (id) {
                            case R.id.wt_goto_mynews:
                                mMyNewsIntroWTCallback.onGetStartedMyNewsClicked();
                                break;
                        }
                    },
                    mMediumAnimTime
            );
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wt_content_my_news_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.wt_goto_mynews).setOnClickListener(mButtonListener);
        view.findViewById(R.id.wt_close_button).setOnClickListener(mButtonListener);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog, for example with the back key, also sends a back press to the
        // activity.
        getActivity().onBackPressed();


    }

}
