package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The network error dialog's retry, as the deep-link screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorDialogFragmentTest {

    /** A screen that shows the dialog with its own retry, as the deep-link screen does. */
    public static class Host extends FragmentActivity implements NetworkErrorDialogFragment.RetryListener {
        int retries;

        @Override
        public void onRetry() {
            retries++;
        }
    }

    @Test
    public void retryAfterTheScreenIsRecreatedRetries() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        NetworkErrorDialogFragment.newInstance("500", host::onRetry).show(host.getSupportFragmentManager(), "error");
        shadowOf(Looper.getMainLooper()).idle();

        // The device is rotated while the dialog shows.
        Host recreated = controller.recreate().get();
        NetworkErrorDialogFragment dialog = (NetworkErrorDialogFragment) recreated.getSupportFragmentManager().findFragmentByTag("error");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recreated.retries);
    }
}
