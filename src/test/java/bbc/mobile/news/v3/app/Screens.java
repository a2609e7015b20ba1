package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import androidx.browser.customtabs.CustomTabsService;

import org.apache.commons.io.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import uk.co.quarator.smpan.ui.placeholder.AndroidEmbeddedPlayoutWindow;

import static org.robolectric.Shadows.shadowOf;

/** What the start tests share: a device as the app meets it, and the texts its screens show. */
public final class Screens {

    private Screens() {
    }

    /**
     * A device has an ANDROID_ID (the sign-in store derives its key from it) and a network that
     * reaches the internet; no browser on it offers custom tabs, so binding to one fails.
     */
    public static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The follow list lives in the app's database, which earlier tests in this process may have filled: it is emptied. */
    public static FollowManager noneFollowed() throws InterruptedException {
        FollowManager follows = BBCNewsApp.get().getFollowManager();
        while (!follows.hasFinishedLoading()) {
            Thread.sleep(10);
        }
        for (FollowModel followed : new ArrayList<>(follows.getFollowed())) {
            follows.unfollow(followed);
        }
        return follows;
    }

    /** Points both media selector settings at the content stand-in's selections. */
    public static void mediaSelectorOnStandIn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(uk.co.quarator.rubik.mediaplayer.R.string.pref_key_media_selector_url), "http://localhost:8080/mediaselector/6/select")
                .putString(app.getString(uk.co.quarator.rubik.mediaplayer.R.string.pref_key_secure_media_selector_url), "http://localhost:8080/mediaselector/6/select")
                .commit();
    }

    /** Runs the main looper while the app's background fetches answer, until the screen shows {@code text} or 20 s pass. */
    public static List<String> awaitText(Activity activity, String text) throws InterruptedException {
        List<String> texts = texts(activity.getWindow().getDecorView());
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts = texts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    /** Taps the item that shows {@code text}, as a user does: the nearest clickable view that holds it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }

    /** A finger put down and lifted at the middle of what shows of {@code view}, through the window that holds it. */
    public static void touch(View window, View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger put down at 80% of {@code list}'s height and moved up by {@code distance} in ten steps a frame apart; it lifts
     * at once (a fling) or, after {@code holdMillis}, from a finger that has stopped (the list settles where it is).
     */
    public static void drag(View list, float distance, long holdMillis) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            y -= distance / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        if (holdMillis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the view that shows {@code text} lies whole inside the window once the next frame is drawn, where the reader sees it. */
    public static boolean onScreen(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = activity.getWindow().getDecorView();
        // The test host lays out but draws no frames; scrolls that settle as frames are drawn (a pager's) need one.
        window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(window, text);
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        return view != null && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    /** The view that shows {@code text} under {@code view}; null when none does. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The media player that {@code view} holds (its embedded window, which a reader taps to play); null when it holds none. */
    public static View player(View view) {
        if (view instanceof AndroidEmbeddedPlayoutWindow) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The classic home as the splash opens it when the mode switch is off: a new task of its own. */
    public static TopLevelActivity classicHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopLevelActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(TopLevelActivity.class, intent).setup().get();
    }

    /** Copies the test content into {@code folder}, its policy's empty feature set replaced by {@code policyFeatures}. */
    public static void copyContentWithPolicy(File folder, String policyFeatures) throws IOException {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder);
        File policy = new File(folder, "policy/policy.json");
        FileUtils.writeStringToFile(policy, FileUtils.readFileToString(policy, StandardCharsets.UTF_8)
                .replace("\"featureSet\": {}", policyFeatures), StandardCharsets.UTF_8);
    }

    /** The texts of the visible text views under {@code view}, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Saves what the window shows to {@code file} as a PNG. */
    public static void saveScreenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
