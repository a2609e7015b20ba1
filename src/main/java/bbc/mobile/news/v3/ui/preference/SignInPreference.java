/*
 * Renders a settings row whose layout offers sign-in, register and sign-out buttons, showing or
 * hiding each according to the sign-in manager's current state. onCreateView rebuilds the view
 * and, on its first run, registers this object as a sign-in listener; the manager's later
 * callbacks then toggle the stored buttons. A separate OnSignInListener set by the owner hears
 * about sign-in, sign-in failure and sign-out requests. The button fields point at the most
 * recently built view.
 */
package bbc.mobile.news.v3.ui.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.signin.common.SignInManager;

import java.util.HashMap;

/**
 * Allows user to sign in, out and to register in the settings section.
 */
public class SignInPreference extends Preference implements
        SignInManagerInterface.OnSignInListener {

    private FeatureConfigurationProvider featureConfigurationProvider;
    private OnSignInListener signInListener;
    private TextView signInButton;
    private TextView signOutButton;
    private View orView;
    private TextView registerButton;

    public SignInPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is cast to BBCNewsApp, so creating this preference under any
        // other application class throws ClassCastException.
        BBCNewsApp app = (BBCNewsApp) context.getApplicationContext();
        this.featureConfigurationProvider = app.getComponent().getFeatureConfigurationProvider();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected View onCreateView(final ViewGroup parent) {
        // use the custom sign-in layout instead of the default preference view
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.settings_sign_in, parent, false);

        final SignInManagerInterface signInManager = SignInManager.get(this.featureConfigurationProvider);
        // Registers this preference, on the first view creation only, so that later sign-in and
        // sign-out callbacks can update the buttons built below.
        if (signInButton == null) {
            signInManager.addOnSignInListener(this);
        }

        // check if already signed in
        boolean signedIn = signInManager.isSignedIn();

        // Visibility is split on signedIn: when signed in, only sign out is shown; when signed
        // out, sign in, the "or" separator and register are shown.
        signInButton = (TextView) view.findViewById(R.id.sign_in);
        signInButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClick(v);
            }
        });
        orView = view.findViewById(R.id.or);
        orView.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        registerButton = (TextView) view.findViewById(R.id.register);
        registerButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register goes straight to the manager and sends no analytics event, unlike sign
                // in.
                signInManager.register();
            }
        });

        signOutButton = (TextView) view.findViewById(R.id.sign_out);
        signOutButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        signOutButton.setOnClickListener(SignInPreference$$Lambda$3.a(this));
        return view;
    }

    void onSignInClick(View v) {
        HashMap<String, String> action = new HashMap<>();
        // The analytics click action is sent as sign_in with link_location set to settings, and
        // only then does the manager start sign-in.
        action.put("link_location", "settings");
        CommonManager.get().getAnalyticsManager().sendClickAction("sign_in", action);
        SignInManagerInterface signInManager = SignInManager.get(this.featureConfigurationProvider);
        signInManager.signIn();
    }

    void onSignOutClick(View v) {
        // Sign out is not performed here; the click is only passed on as a request to the owner's
        // listener, and it is dropped if no listener is set.
        if (signInListener != null)signInListener.onSignOutRequested();
    }

    public void setSignInListener(OnSignInListener listener) {
        signInListener = listener;
    }

    @Override
    public void onSignIn() {
        // The null check skips the view update when the callback arrives before any view has been
        // built; post queues the work on the UI thread, so the update runs there whichever thread
        // delivers the callback.
        if (signInButton != null) {
            signInButton.post(SignInPreference$$Lambda$4.a(this));
        }
        if (signInListener != null) {
            signInListener.onSignedIn();
        }
    }

    /**
     * Touches all four stored views, so onCreateView must have run at least once or this throws
     * NullPointerException.
     */
    void showSignedIn() {
        signInButton.setVisibility(View.GONE);
        orView.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        signOutButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSignInFailed() {
        // A failed sign-in leaves the buttons as they are and only reports the error to the
        // owner's listener.
        if (signInListener != null) {
            signInListener.onSignInError();
        }
    }

    @Override
    public void onSignedOut() {
        // Unlike onSignIn, sign-out is not passed on to the owner's listener; only the view update
        // is posted.
        if (signInButton != null) {
            signInButton.post(SignInPreference$$Lambda$5.a(this));
        }
    }

    void showSignedOut() {
        signInButton.setVisibility(View.VISIBLE);
        orView.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
        signOutButton.setVisibility(View.GONE);
    }

    public interface OnSignInListener {
        void onSignedIn();
        void onSignOutRequested();
        void onSignInError();
    }
}
