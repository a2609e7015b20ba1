/*
 * A settings preference that shows sign-in, "or", register and sign-out controls whose visibility
 * mirrors the SignInManager signed-in state. onCreateView inflates the layout, reads the current
 * state and keeps references to the newest views. It also registers this preference as a sign-in
 * listener on the first creation. Manager callbacks post visibility changes onto the stored views
 * and forward completion or failure to an optional OnSignInListener. The sign-out button performs
 * no sign-out itself; it only notifies that listener.
 */
package bbc.mobile.news.v3.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.signin.common.SignInManager;

import java.util.HashMap;

public class SignInPreference extends Preference implements SignInManagerInterface.OnSignInListener {

    /**
     * These fields hold the views from the latest onCreateView and are null before the first one;
     * mSignInButton also serves as the flag that registration has happened.
     */
    private TextView mSignInButton;
    private View mOrText;
    private TextView mRegisterButton;
    private TextView mSignOutButton;
    private OnSignInListener mOnSignInListener;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SignInPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SignInPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignInPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInPreference(Context context) {
        super(context);
    }

    /**
     * super is not called, so the default Preference view is never built and this layout replaces
     * it entirely.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.settings_sign_in, parent, false);
        // Registers on the first view creation only; the callbacks update the newest views.
        if (mSignInButton == null) {
            SignInManager.get().addOnSignInListener(this);
        }
        final boolean isSignedIn = SignInManager.get().isSignedIn();
        mSignInButton = (TextView) layout.findViewById(R.id.sign_in);
        mSignInButton.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        // Sends a "sign_in" click event tagged with link_location=settings before starting
        // sign-in; the register button sends no analytics.
        mSignInButton.setOnClickListener(v -> {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("link_location", "settings");
            CommonManager.get().getAnalyticsManager().sendClickAction("sign_in", eventData);
            SignInManager.get().signIn();
        });
        mOrText = layout.findViewById(R.id.or);
        mOrText.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        mRegisterButton = (TextView) layout.findViewById(R.id.register);
        mRegisterButton.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        mRegisterButton.setOnClickListener(v -> SignInManager.get().register());
        mSignOutButton = (TextView) layout.findViewById(R.id.sign_out);
        mSignOutButton.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        // Without a listener set, tapping sign-out does nothing.
        mSignOutButton.setOnClickListener(v -> {
            if (mOnSignInListener != null) {
                mOnSignInListener.onSignOutRequested();
            }
        });
        return layout;
    }

    /**
     * Despite its name, this sets the listener for all three callbacks, not only failures.
     */
    public void setOnSignInFailedListener(OnSignInListener listener) {
        mOnSignInListener = listener;
    }

    @Override
    public void onSignIn() {
        // The null check skips the view update before any view exists, but the listener is still
        // notified. Posting runs the update on the UI thread whatever thread called this.
        if (mSignInButton != null) {
            mSignInButton.post(() -> {
                mSignInButton.setVisibility(View.GONE);
                mOrText.setVisibility(View.GONE);
                mRegisterButton.setVisibility(View.GONE);
                mSignOutButton.setVisibility(View.VISIBLE);
            });
        }
        if (mOnSignInListener != null) {
            mOnSignInListener.onSignInComplete();
        }
    }

    @Override
    public void onSignInFailed() {
        if (mOnSignInListener != null) {
            mOnSignInListener.onSignInFailed();
        }
    }

    @Override
    public void onSignedOut() {
        // Unlike onSignIn, signing out notifies no OnSignInListener; only the buttons are updated.
        if (mSignInButton != null) {
            mSignInButton.post(() -> {
                mSignInButton.setVisibility(View.VISIBLE);
                mOrText.setVisibility(View.VISIBLE);
                mRegisterButton.setVisibility(View.VISIBLE);
                mSignOutButton.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Callbacks for the screen hosting this preference: a sign-out request from the button, plus
     * forwarded sign-in success and failure.
     */
    public interface OnSignInListener {
        void onSignOutRequested();

        void onSignInFailed();

        void onSignInComplete();
    }
}
