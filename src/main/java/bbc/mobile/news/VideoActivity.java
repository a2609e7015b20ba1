/*
 * Plays a news video or radio stream, either by handing a stream URL to an external native player
 * or by running a Flash player page inside a WebView. onCreate checks the network, reads the media
 * extras, shows a one-time data warning, and then either fetches a playlist URL through a
 * FeedManager text feed or passes the URL straight to onTextSuccess. onTextSuccess splits the
 * paths: live content is read as a media-selector JSON reply and goes native or Flash, while
 * in-story content is cleaned up as a URL and opened natively. On the Flash path, setWebView loads
 * the player page; when the page calls flash.onLoad, a playlist command built from the URL, the
 * display size and the network type is injected, followed by a simulated tap.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import bbc.mobile.news.dialog.SystemDialog;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.ConnectivityStatus;
import bbc.mobile.news.helper.FlashUtilsNew;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity {

  boolean playerInitialised = false;
  /**
   * Created only in the live Flash branch of onTextSuccess, just before setWebView, so it exists
   * whenever the page can call onLoad.
   */
  Handler handler;
  /**
   * Stays -1 until onCreate reads it from FlashUtilsNew.networkType; the value 1 selects the lower
   * bitrate and the 3g stream.
   */
  int mNetwork = -1;
  boolean mIsRadio = false;
  boolean mIsLive = false;
  /**
   * True when playlistUrl must be fetched before playing; false when playlistUrl is already the
   * media address.
   */
  boolean isPlaylistUrl = false;
  WebView webView;
  String playlistUrl;
  String masterbrand;
  private static final String HTML_FILE_PATH = "https://media.example/player/emp/android/405194/index.html";
  private static final String TAG = VideoActivity.class.getSimpleName();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.video);

    killAudioIfPlaying();

    if (!isNetworkAvailable()) {
      SystemDialog.showStatic(this, "No network",
          "This content cannot be played. Please try again later.", true);
    } else {

      String mediaType = getIntent().getStringExtra("mediaType");

      if (mediaType != null) {
        // Only the exact string "audio" marks radio; a missing extra leaves it false.
        mIsRadio = (mediaType.compareTo("audio") == 0);
      }
      mIsLive = getIntent().getBooleanExtra("isLive", false);

      mNetwork = FlashUtilsNew.networkType();

      playlistUrl = getIntent().getStringExtra("bbc.avplayer.url");
      isPlaylistUrl = getIntent().getBooleanExtra("bbc.avplayer.isplaylist", false);

      if (playlistUrl != null) {
        // The warning appears only until Play is pressed once; Cancel closes the activity without
        // recording anything, so the warning shows again next time.
        if (!GlobalSettings.hasDataWarningBeenShown(this)) {
          new AlertDialog.Builder(this).setTitle(R.string.video_warning_title)
              .setMessage(R.string.video_warning_message)
              .setPositiveButton(R.string.play, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  GlobalSettings.dataWarningShown(((Dialog) dialog).getContext(), true);
                  loadPlaylist();
                }
              }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  finish();
                }
              }).create().show();
        } else {
          loadPlaylist();
        }
      }
    }
  }

  /**
   * Empty here; it is a protected hook that onCreate calls before any playback starts.
   */
  protected void killAudioIfPlaying() {

  }

  private void loadPlaylist() {
    // Both branches end in onTextSuccess: the fetch answers through the feed callback, while the
    // direct branch treats the URL itself as the response text.
    if (isPlaylistUrl) {
      // call up for the playlist
      loadPlaylistUrl(playlistUrl);

    } else {
      // kick script directly
      onTextSuccess(playlistUrl, 0, 0);
    }
  }

  private boolean isNetworkAvailable() {
    ConnectivityManager mng = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = mng.getActiveNetworkInfo();
    // Reports false when there is no active network as well as when one exists but is not
    // connected.
    if (networkInfo != null && networkInfo.isConnected()) {
      return true;
    }
    return false;
  }

  @Override
  public void onResume() {
    // Runs before the superclass call in onResume and before it in onPause too; does nothing until
    // setWebView has created webView.
    callHiddenWebViewMethod("onResume");
    super.onResume();
  }

  @Override
  protected void onPause() {
    callHiddenWebViewMethod("onPause");
    super.onPause();
  }

  /**
   * Looks up a public no-argument WebView method by name through reflection and calls it; lookup
   * or call failures are logged and swallowed, so the lifecycle carries on.
   */
  private void callHiddenWebViewMethod(String name) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
        BBCLog.d("flash_pb", "No such method: " + name, e);
      } catch (IllegalAccessException e) {
        BBCLog.d("flash_pb", "Illegal Access: " + name, e);
      } catch (InvocationTargetException e) {
        BBCLog.d("flash_pb", "Invocation Target Exception: " + name, e);
      }
    }
  }

  private void getWebViewSize(Point size) {
    Display display = getWindowManager().getDefaultDisplay();
    // Uses the full display size, so both the WebView and the player command get the whole screen.
    int width = display.getWidth();
    int height = display.getHeight();
    size.y = height;
    size.x = width;
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void setWebView() {
    Point size = new Point();
    getWebViewSize(size);
    int playerWidth = size.x;
    int playerHeight = size.y;

    webView = new WebView(this);
    // Size the web view to fill the display
    webView.setLayoutParams(new ViewGroup.LayoutParams(playerWidth, playerHeight));

    // Tags the view with its creation time in milliseconds.
    webView.setTag(String.valueOf(System.currentTimeMillis()));

    // Prevent scaling
    webView.setInitialScale(100);

    if (!mIsRadio) {
      webView.setKeepScreenOn(true);
    }
    webView.setBackgroundColor(Color.BLACK);
    // Consumes only move events, so dragging cannot scroll the player page, while taps still reach
    // it.
    webView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() { // avoid alert to be
                                                        // show()
                                                        @Override
                                                        public boolean onJsAlert(WebView view, String url, String message,
                                                                                 JsResult result) {
                                                          // Confirms every JavaScript alert and reports it as
                                                          // handled, so no dialog appears and the page script
                                                          // continues.
                                                          result.confirm();
                                                          return true;
                                                        }
                                                      });

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);

    LinearLayout ll = (LinearLayout) findViewById(R.id.video_view);
    ll.removeAllViews();
    ll.addView(webView);
    // Exposes onLoad to the page under the name flash; it is added before loadUrl so the page can
    // call it as soon as it loads.
    webView.addJavascriptInterface(new FlashJavaScriptInterface(), "flash");
    webView.loadUrl(HTML_FILE_PATH);

    doStats();
  }

  private void doStats() {
    // Do our stats
    Intent intent = getIntent();
    String counterName = intent.getStringExtra("counterName");
    String categoryName = intent.getStringExtra("category");
    String headline = intent.getStringExtra("headline");

    // Empty or missing extras are replaced with placeholder labels so the stats calls always get
    // non-empty values.
    if (TextUtils.isEmpty(counterName)) {
      counterName = "unknown-video-countername";
    }
    if (TextUtils.isEmpty(categoryName)) {
      categoryName = "unknown-category";
    }
    if (TextUtils.isEmpty(headline)) {
      headline = "uknown-headline";
    }
    String connectivity = ConnectivityStatus.getConnectionTypeAsString(this);
    Stats stats = GlobalSettings.get().getStats();
    Omniture3 omniture = stats.getOmniture();
    if (stats != null) {
      if (mIsLive) {
        stats.logPlayLiveVideoACTION(counterName, connectivity);
      } else {
        stats.logPlayInStoryVideoACTION(counterName, connectivity);
      }
      // omniture variables
      if (omniture != null) {
        // The Omniture video-start event is sent only for in-story video; live plays get just the
        // stats action above.
        if (!mIsLive) {
          omniture.logVideoStarted(this, categoryName, headline, counterName, counterName);
        }
      }
    }
  }

  private String createCommand(String playlist) {
    Point size = new Point();
    getWebViewSize(size);
    int rate = 400;
    // Example: a 800 by 480 display on network type 1 gives javascript:playlist("<encoded
    // url>",800,480,200); any other type gives rate 400.
    if (mNetwork == 1) {
      rate = 200;
    }
    int width = size.x;
    int height = size.y;
    String command = "javascript:playlist(\"" + LinkGenerator.urlEncode(playlist) + "\"," + width
        + "," + height + "," + rate + ")";
    return command;
  }

  private boolean startFlashPlayback(String command) {
    // Reports false only when command is null, which happens when onLoad finds no playlist URL or
    // isPlaylistUrl is false.
    boolean started = true;
    if (command != null) {
      webView.loadUrl(command);
      // Simulate a tap on the web view
      clickWebView();
      playerInitialised = true;
    } else {
      started = false;
    }
    return started;
  }

  private void startNativePlayback(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    Uri uri = Uri.parse(url);
    // The MIME type is audio/mp4 for radio and video/mp4 otherwise.
    if (mIsRadio) {
      i.setDataAndType(uri, "audio/mp4");
    } else {
      i.setDataAndType(uri, "video/mp4");
    }
    try {
      i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      startActivity(i);
      // Stats are logged and this activity is finished only after the player has launched; if no
      // app can handle the intent, the error dialog is shown instead.
      doStats();
      finish();
    } catch (ActivityNotFoundException e) {
      // give up
      onTextFailed();
    }
  }

  protected void loadPlaylistUrl(String url) {
    if (url != null) {

      if (!mIsLive) {
        // Each spelling of the bandwidth placeholder becomes wifi. On network type 1 a trailing
        // wifi then becomes 3g, so ".../{bandwidth}" becomes ".../3g", but
        // ".../newschannel/{bandwidth}" stays ".../newschannel/wifi". Live URLs are left alone
        // here.
        url = url.replaceAll("%7Bbandwidth%7D", "wifi");
        url = url.replaceAll("%7bbandwidth%7d", "wifi");
        url = url.replaceAll("\\{bandwidth\\}", "wifi");
        // request the 3g stream on network type 1, except for the news channel
        if (mNetwork == 1) {
          if (!url.matches(".*?newschannel/wifi$")) {
            url = url.replaceAll("wifi$", "3g");
          }
        }
      }
      genericRequest(url);
    }
  }

  private void clickWebView() {
    // Sends a down event and then an up event 250 ms later at point 50,50, which the page sees as
    // a single tap; each event is recycled straight after dispatch and never used again.
    long start = SystemClock.uptimeMillis();
    // Send down event
    MotionEvent ev = MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50f, 50f, 0);
    webView.dispatchTouchEvent(ev);
    ev.recycle();

    // Send up event
    ev = MotionEvent.obtain(start, start + 250, MotionEvent.ACTION_UP, 50f, 50f, 0);
    webView.dispatchTouchEvent(ev);
    ev.recycle();
  }

  @Override
  public void onTextSuccess(String text, int statusCode, int strategy) {
    // For live content, text is a media-selector reply; the href of the first connection of the
    // first media entry is used. A missing key or malformed JSON throws JSONException and ends in
    // the error dialog.
    if (mIsLive) {
      // we have Mediaselector response
      try {
        if (FlashUtilsNew.isNativeCapable()) {
          // open the appropriate stream direct in the native player
          JSONObject mediaselector = new JSONObject(text);
          String url = mediaselector.getJSONArray("media").getJSONObject(0)
              .getJSONArray("connection").getJSONObject(0).getString("href");
          BBCLog.i(TAG, "Got live News Channel url: " + url);
          startNativePlayback(url);
        } else if (FlashUtilsNew.isFlashCapable(this)) {
          // continue with Flash player
          playlistUrl = text;
          isPlaylistUrl = true;
          handler = new Handler();
          setWebView();
        } else {
          SystemDialog.showStatic(this, R.string.video_error_title, R.string.video_error_message,
              true);
        }
      } catch (final JSONException e) {
        BBCLog.i(TAG, "JSONException when parsing Mediaselector reponse", e);
        e.printStackTrace();
        onTextFailed();
      }
    } else {
      // we have In Story video, open it direct in the native player
      String s;
      s = text.replaceAll("\\s+$", "");
      if (!s.matches("^[a-zA-Z0-9]+://.*"))
        s = "http://" + s;
      // URLs of this kind are fetched again, and the fetched text comes back through this method
      // instead of being played.
      if (s.contains("media.example/worldservice"))
        genericRequest(s); // re-request
      else
        startNativePlayback(s);
    }
  }

  @Override
  public void onTextFailed() {
    SystemDialog.showStatic(this, R.string.video_error_title, R.string.video_error_message, true);
  }

  protected void genericRequest(String url) {
    if (url != null) {
      // Only the live Flash path fills in the bandwidth placeholder here; native and in-story URLs
      // are fetched as given.
      if (!FlashUtilsNew.isNativeCapable() && mIsLive) { // flash
        url = fixFlashNetworkTypeIdentifiers(url);
      }

      final FeedManager fm = new FeedManager("VideoGenericRequestFeedManager");
      fm.addTextFeed(VideoActivity.this, new Feed("text", -7, url), mHandler, 1, 0);
      fm.fetch();
    }
  }

  private String fixFlashNetworkTypeIdentifiers(String url) {
    String networkType = "wifi";
    // Network type 1 gives 3g and any other type gives wifi; all three spellings of the
    // placeholder are replaced.
    if (mNetwork == 1) {
      networkType = "3g";
    }

    url = url.replaceAll("%7Bbandwidth%7D", networkType);
    url = url.replaceAll("%7bbandwidth%7d", networkType);
    url = url.replaceAll("\\{bandwidth\\}", networkType);
    return url;
  }

  final class FlashJavaScriptInterface {

    FlashJavaScriptInterface() {
    }

    @JavascriptInterface
    public void onLoad() {
      // The page calls this on a WebView bridge thread rather than the UI thread, so the work is
      // posted to handler before it touches the WebView.
      handler.post(new Runnable() {
        public void run() {
          String command = null;
          if (playlistUrl != null && isPlaylistUrl) {
            command = createCommand(playlistUrl);
          }
          startFlashPlayback(command);
        }
      });
    }
  }

  @Override
  public int getActivityScreenOrientation() {
    // Devices that play natively keep the base orientation; on the Flash path the screen is locked
    // to landscape.
    if (FlashUtilsNew.isNativeCapable()) {
      return super.getActivityScreenOrientation();
    } else {
      return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
  }

}
