package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A tap that needs the network goes on when online; offline it is stopped and the reminder shown. */
@RunWith(RobolectricTestRunner.class)
public class NetworkNotificationDisplayerTest {

    private Context context;
    private ConnectivityManager connectivityManager;
    private FrameLayout view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        view = new FrameLayout(new ContextThemeWrapper(context,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    @Test
    public void onlineLetsTheTapThrough() {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);

        NetworkNotificationDisplayer displayer = new NetworkNotificationDisplayer(context);
        assertFalse(displayer.triggerConnectivityReminder(view));
        assertFalse(displayer.notifyIfOffline(view));
    }

    @Test
    public void offlineStopsTheTap() {
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        assertTrue(new NetworkNotificationDisplayer(context).triggerConnectivityReminder(view));
    }
}
