/*
 * Runs the watch news reader. It builds a GoogleApiClient and hands it to a WearCommunicator,
 * which asks the phone for a WearDataCollection. The result is shown in a grid pager whose rows 0,
 * 1 and 2 this class treats as top stories, my news and most read. Two flags, loading and
 * refreshing, record whether the first load or a menu reload is pending; the 45 second timeout and
 * onConnectionLost both read them to choose between the full-screen error and an error on the
 * reload overlay. A long press opens a menu to reload, open the story on the phone or exit. When
 * data arrives, the page the user was on is found again by item id, and the preferences sent with
 * the data are saved locally.
 */
package bbc.mobile.news.v3.wear;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.GridViewPager;
import android.support.wearable.view.WatchViewStub;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.wear.ui.DotsPageIndicator;
import bbc.mobile.news.v3.wear.ui.FontLoader;
import bbc.mobile.news.v3.wear.ui.LongPressListener;
import bbc.mobile.news.v3.wear.ui.ScrollableGridViewPager;
import bbc.mobile.news.v3.wear.ui.WearDataListener;
import bbc.mobile.news.v3.wear.ui.WearItemGridPagerAdapter;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearDataCollection;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;
import bbc.mobile.news.wear.common.domain.WearUserPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Wearable;

public class MainWearActivity extends TimeOutActivity implements
        GridViewPager.OnPageChangeListener, LongPressListener, WearDataListener {

    private static final String TAG = MainWearActivity.class.getSimpleName();

    /**
     * Replaced by each collection passed to onDataCollectionLoaded. Until then it holds a
     * default-built collection, so getSelectedContent has an object to read.
     */
    private WearDataCollection dataCollection;
    private WearUserPreferences userPreferences;
    private GoogleApiClient apiClient;
    /**
     * Collection type and item id of the page on screen when the latest data arrived. They are
     * read before the collection is swapped, so they come from the old data.
     */
    private Pair<WearCommunicationConstants.WearContentCollectionType, String> selectedContent;
    /**
     * True from onCreate until the first collection arrives, and again while a retry from the
     * error screen is pending.
     */
    private boolean loading;
    /**
     * True while a menu reload is pending. It is cleared when data arrives or when the user
     * dismisses the refresh error.
     */
    private boolean refreshing;

    private WearCommunicator communicator;

    private WearItemGridPagerAdapter pagerAdapter;
    private Button reloadButton;
    private Button openInAppButton;
    private Button exitButton;
    private LinearLayout errorLoadingFragment;
    private LinearLayout hintContainer;
    private RelativeLayout reloadingContainer;

    /**
     * Static, so every instance shares one Handler; removeCallbacks with this instance's runnable
     * removes only its own pending timeout.
     */
    private static final Handler handler = new Handler();
    /**
     * Posted by scheduleTimeout. If data arrives first, cancelTimeout removes it. If neither flag
     * is set when it runs, it only logs.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BBCLog.d(TAG, "Data load time out");
            if (loading) {
                showLoadingError(true, getString(R.string.loading_error_time_out));
            } else if (refreshing){
                showRefreshError(getString(R.string.refreshing_error_time_out));
            }
        }
    };

    private ScrollableGridViewPager pager;
    private DotsPageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_wear);

        // The stub inflates its screen layout later, so all view lookups and listeners below wait
        // for onLayoutInflated.
        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);

        dataCollection = WearDataCollection.Builder.wearDataCollectionBuilder().build();
        communicator = new WearCommunicator();

        pagerAdapter = new WearItemGridPagerAdapter(this /* context */, getFragmentManager(), dataCollection);

        selectedContent = null;

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(communicator)
                .build();

        // onStart passes the client to the communicator again after each connect, because onStop
        // disconnects it.
        communicator.setClient(apiClient);

        userPreferences = loadUserPreferences();

        // A new activity has no data yet, so it starts in the loading state and onStart sends the
        // first request.
        loading = true;
        refreshing = false;

        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                applyTypeface();

                setLoadingVisible(true);

                pager = (ScrollableGridViewPager) findViewById(R.id.pager);
                pager.setAdapter(pagerAdapter);

                pageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
                pageIndicator.setDotColor(ContextCompat.getColor(MainWearActivity.this,
                        R.color.dot_page_indicator_background));
                pageIndicator.setDotColorSelected(ContextCompat.getColor(MainWearActivity.this,
                        R.color.index_red));
                pageIndicator.setDotFadeOutDelay(1500);
                pageIndicator.setDotRadius(4);
                pageIndicator.setDotRadiusSelected(6);
                pageIndicator.setDotSpacing(11);

                pageIndicator.setDotColor(Color.GRAY);
                pageIndicator.setBackground(ContextCompat.getDrawable(MainWearActivity.this,
                        R.drawable.dot_page_indicator_background));
                pageIndicator.setPager(pager);
                // Page changes reach this activity through the indicator's listener, not directly
                // from the pager.
                pageIndicator.setOnPageChangeListener(MainWearActivity.this);

                pager.setLongPressCallback(MainWearActivity.this);

                // The close button and a tap on the menu background both hide the menu and let the
                // pager swipe again.
                findViewById(R.id.menu_close_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMenuVisible(false);
                    }
                });

                findViewById(R.id.menu_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMenuVisible(false);
                    }
                });

                reloadButton = (Button) findViewById(R.id.menu_reload_button);
                if (reloadButton != null) {
                    reloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload();
                        }
                    });
                }

                openInAppButton = (Button) findViewById(R.id.menu_open_in_app_button);
                if (openInAppButton != null) {
                    openInAppButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openInApp();
                        }
                    });
                }

                exitButton = (Button) findViewById(R.id.menu_exit_button);
                if (exitButton != null) {
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

                hintContainer = (LinearLayout) findViewById(R.id.hint_container);
                if (hintContainer != null) {
                    Button hintButton = (Button) findViewById(R.id.hint_button);
                    if (hintButton != null) {
                        hintButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the hint as shown under the hint_menu string key, so
                                // showHintIfNeeded skips it from then on. It then hides the hint
                                // and re-enables the pager, which was disabled while the hint was
                                // up.
                                SharedPreferencesManager.setWearHintMenuShown(getString(R.string.hint_menu));
                                hintContainer.setVisibility(View.GONE);
                                pager.setDisabled(false);
                            }
                        });
                    }
                }

                errorLoadingFragment = (LinearLayout) findViewById(R.id.error_loading_fragment);
                if (errorLoadingFragment != null) {
                    errorLoadingFragment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry from the error screen: the flag goes back to loading, the
                            // communicator state is reset, a new request is sent, the error is
                            // hidden and a fresh 45 second timeout starts.
                            loading = true;
                            communicator.resetState();
                            communicator.requestData();
                            showLoadingError(false, null);
                            scheduleTimeout();
                        }
                    });
                }

                reloadingContainer = (RelativeLayout) findViewById(R.id.reloading_container);

                // This sets the neutral space at the bottom of round screens
                stub.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // The bottom inset is added as bottom padding to the close and hint
                        // buttons, so they sit above the neutral space.
                        int chinHeight = insets.getSystemWindowInsetBottom();

                        findViewById(R.id.menu_close_button).setPadding(0, 0, 0, chinHeight);
                        findViewById(R.id.hint_button).setPadding(0, 0, 0, chinHeight);
                        if (insets.isRound()) {
                            // Round screens also get side and top padding on the hint text.
                            findViewById(R.id.hint_text).setPadding(40, 20, 40, 0);
                        }

                        // The adapter is told the screen shape each time insets are applied.
                        pagerAdapter.setIsRoundScreen(insets.isRound());

                        return insets;
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
        communicator.setClient(apiClient);
        Wearable.DataApi.addListener(apiClient, communicator);
        Wearable.MessageApi.addListener(apiClient, communicator);
        Wearable.CapabilityApi.addListener(apiClient, communicator, Uri.parse("wear://"), CapabilityApi.FILTER_REACHABLE);

        // The state is reset and the listener set on every start, because onStop clears the
        // communicator.
        communicator.resetState();
        communicator.setListener(this);

        // An unfinished first load is requested again. A pending reload only gets its timeout
        // rescheduled, because onStop cancelled it; the reload request itself is not resent.
        if (loading) {
            communicator.requestData();
            scheduleTimeout();
        } else if (refreshing) {
            scheduleTimeout();
        }
    }

    @Override
    protected void onStop() {
        // The timeout is cancelled first, so it cannot show an error while the activity is
        // stopped. Listeners are removed before the client disconnects.
        cancelTimeout();
        Wearable.DataApi.removeListener(apiClient, communicator);
        Wearable.MessageApi.removeListener(apiClient, communicator);
        Wearable.CapabilityApi.removeListener(apiClient, communicator);
        apiClient.disconnect();
        communicator.clear();
        super.onStop();
    }

    @Override
    public void onDataCollectionLoaded(WearDataCollection wearDataCollection) {
        // Must run before dataCollection is replaced, so the id comes from the collection the user
        // was viewing.
        selectedContent = getSelectedContent();

        dataCollection = wearDataCollection;
        loading = false;
        refreshing = false;
        cancelTimeout();

        // -1 means no match. Example: the user is on row 1, column 3, showing item X, and X is now
        // at index 2 of the new my news list, so the pager moves to (row 1, column 2). If X is
        // gone, column stays -1 and the pager keeps its row but goes back to column 0.
        int column = -1;
        int row = -1;
        if (selectedContent != null) {
            WearItemContentCollection wearItemContentCollection = null;
            if (selectedContent.first == WearCommunicationConstants.WearContentCollectionType.TOP_STORIES) {
                wearItemContentCollection = dataCollection.getTopStoriesContentCollection();
                row = 0;
            } else if (selectedContent.first == WearCommunicationConstants.WearContentCollectionType.MY_NEWS) {
                wearItemContentCollection = dataCollection.getMyNewsContentCollection();
                row = 1;
            } else if (selectedContent.first == WearCommunicationConstants.WearContentCollectionType.MOST_READ) {
                wearItemContentCollection = dataCollection.getMostReadContentCollection();
                row = 2;
            }
            if (wearItemContentCollection != null) {
                for (int i = 0; i < wearItemContentCollection.getWearItemContentList().size(); i++) {
                    if (wearItemContentCollection.getWearItemContentList().get(i).getId().equals(selectedContent.second)) {
                        column = i;
                        break;
                    }
                }
            }
        }

        final int finalisedColumn = column;
        final int finalisedRow = row;

        // View changes go through runOnUiThread so they run on the UI thread, whatever thread
        // delivered the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.updateWearDataCollection(wearDataCollection);

                if (finalisedColumn != -1) {
                    pager.setCurrentItem(finalisedRow, finalisedColumn, false);
                    pageIndicator.selectDot(finalisedRow, finalisedColumn);
                } else {
                    pager.setCurrentItem(pager.getCurrentItem().y, 0, false);
                }

                // Also hides the refresh overlay, because setLoadingVisible(false) calls
                // setRefreshingVisible(false).
                setLoadingVisible(false);
            }
        });

        // Preferences sent with the data are written only when they differ from the ones held now.
        saveUserPreferences(wearDataCollection.getWearUserPreferences());

        // The hint is checked only after data has arrived, so it appears over the loaded content.
        showHintIfNeeded();
    }

    @Override
    public void onConnectionLost() {
        BBCLog.w(TAG, "Lost/No connection to mobile device");

        // The error shown depends on which operation is pending. When none is, only the reload and
        // open buttons are disabled; setMenuVisible re-checks both connections each time the menu
        // opens.
        if (loading) {
            showLoadingError(true, getString(R.string.loading_error_not_connected));
        } else if (refreshing) {
            showRefreshError(getString(R.string.refreshing_error_not_connected));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadButton.setEnabled(false);
                    openInAppButton.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int row, int col, float rowOffset, float colOffset, int rowPixelOffset, int colPixelOffset) {
    }

    @Override
    public void onPageSelected(int row, int col) {
        // Runs on every page selection reported by the page indicator.
        pager.resetScrollView();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * The parameter shadows the loading field. This method changes only views, never the flag.
     */
    private void setLoadingVisible(boolean loading) {
        LinearLayout mLoadingFragment = (LinearLayout) findViewById(R.id.loading_fragment);
        FrameLayout mContentAreaFragment = (FrameLayout) findViewById(R.id.content_area_fragment);

        if (loading) {
            mLoadingFragment.setVisibility(View.VISIBLE);
            mContentAreaFragment.setVisibility(View.GONE);
        } else {
            mLoadingFragment.setVisibility(View.GONE);
            mContentAreaFragment.setVisibility(View.VISIBLE);

            setRefreshingVisible(false);
        }
    }

    /**
     * errorString is used only when errorLoading is true. The change runs on the UI thread, so the
     * timeout and communicator callbacks can call this.
     */
    private void showLoadingError(final boolean errorLoading, final String errorString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorLoading) {
                    ((TextView)findViewById(R.id.error_message)).setText(errorString);
                    errorLoadingFragment.setVisibility(View.VISIBLE);
                } else {
                    errorLoadingFragment.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opening the menu vibrates for 100 ms if the preference allows it, and disables pager swipes.
     * Reload and open are enabled only when both the client and the communicator report connected.
     * Open also needs an id on the current page: if the current row's list is empty,
     * getSelectedContent returns null, so open stays disabled while reload is enabled.
     */
    private void setMenuVisible(boolean visible) {
        RelativeLayout mMenu = (RelativeLayout) findViewById(R.id.menu_container);
        if (mMenu != null) {
            if (visible) {
                if (userPreferences.isMenuVibrationEnabled()) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }
                }

                mMenu.setVisibility(View.VISIBLE);
                pager.setDisabled(true);

                if (!apiClient.isConnected()) {
                    if (openInAppButton != null) {
                        openInAppButton.setEnabled(false);
                    }

                    if (reloadButton != null) {
                        reloadButton.setEnabled(false);
                    }
                } else if (!communicator.isConnected()) {
                    if (openInAppButton != null) {
                        openInAppButton.setEnabled(false);
                    }

                    if (reloadButton != null) {
                        reloadButton.setEnabled(false);
                    }
                } else {
                    if (openInAppButton != null) {
                        if (getSelectedContent() != null) {
                            openInAppButton.setEnabled(true);
                        } else {
                            openInAppButton.setEnabled(false);
                        }
                    }

                    if (reloadButton != null) {
                        reloadButton.setEnabled(true);
                    }
                }
            } else {
                mMenu.setVisibility(View.GONE);
                pager.setDisabled(false);
            }
        }
    }

    /**
     * While the overlay is shown, the pager cannot be swiped.
     */
    private void setRefreshingVisible(boolean visible) {
        if (reloadingContainer != null) {
            if (visible) {
                reloadingContainer.setVisibility(View.VISIBLE);
                pager.setDisabled(true);
            } else {
                reloadingContainer.setVisibility(View.GONE);
                pager.setDisabled(false);
            }
        }
    }

    /**
     * Sends the current item's id on /request/open_app over the activity's client, shows the
     * open-on-phone confirmation animation and closes the menu. Without an id it only logs.
     */
    private void openInApp() {
        String id = null;
        Pair<WearCommunicationConstants.WearContentCollectionType, String> idPair = getSelectedContent();
        if (idPair != null) {
            id = idPair.second;
        }

        if (idPair != null && id != null) {
            BBCLog.d(TAG, "Got content ID: " + id + ", requesting app to open content");
            WearCommunicationUtils.sendMessage("/request/open_app", id, apiClient);
            Intent openOnPhoneIntent = new Intent(this, ConfirmationActivity.class);
            openOnPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openOnPhoneIntent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
            startActivity(openOnPhoneIntent);
            setMenuVisible(false);
        } else {
            BBCLog.d(TAG, "No content ID for opening on App, not sending request");
        }
    }

    /**
     * Any tap-to-dismiss listener left by an earlier refresh error is removed. The spinner and
     * text are restored in case that error replaced them.
     */
    private void reload() {
        refreshing = true;
        communicator.requestData();
        setMenuVisible(false);
        setRefreshingVisible(true);
        reloadingContainer.setOnClickListener(null);
        findViewById(R.id.refresh_progress_bar_spinner).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.refreshing_textview)).setText(getString(R.string.refreshing));
        scheduleTimeout();
    }

    /**
     * Acts only while the reload overlay is visible. It swaps the spinner for the message and
     * makes a tap dismiss the overlay. The tap also restores the spinner for the next reload and
     * clears refreshing.
     */
    private void showRefreshError(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reloadingContainer.getVisibility() == View.VISIBLE) {
                    final ProgressBar progressBar = (ProgressBar) findViewById(R.id.refresh_progress_bar_spinner);
                    progressBar.setVisibility(View.GONE);

                    ((TextView)findViewById(R.id.refreshing_textview)).setText(errorMessage);

                    reloadingContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadingContainer.setOnClickListener(null);
                            setRefreshingVisible(false);
                            progressBar.setVisibility(View.VISIBLE);
                            refreshing = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLongPress() {
        setMenuVisible(true);
    }

    /**
     * Maps the pager row y to a collection and reads the id at column x. Example: page (x=2, y=0)
     * gives the third top story's id with TOP_STORIES. It returns null when there is no
     * collection, the list is empty, or the row is outside 0 to 2.
     */
    private Pair<WearCommunicationConstants.WearContentCollectionType, String> getSelectedContent() {
        String id = null;
        WearCommunicationConstants.WearContentCollectionType wearContentCollectionType = null;

        if (dataCollection != null) {
            Point currentPage = pager.getCurrentItem();

            if (currentPage.y == 0) {
                if (dataCollection.getTopStoriesContentCollection() != null && dataCollection.getTopStoriesContentCollection().getWearItemContentList().size() > 0) {
                    id = dataCollection.getTopStoriesContentCollection().getWearItemContentList().get(currentPage.x).getId();
                }
                wearContentCollectionType = WearCommunicationConstants.WearContentCollectionType.TOP_STORIES;
            } else if (currentPage.y == 1) {
                if (dataCollection.getMyNewsContentCollection() != null && dataCollection.getMyNewsContentCollection().getWearItemContentList().size() > 0) {
                    id = dataCollection.getMyNewsContentCollection().getWearItemContentList().get(currentPage.x).getId();
                }
                wearContentCollectionType = WearCommunicationConstants.WearContentCollectionType.MY_NEWS;
            } else if (currentPage.y == 2) {
                if (dataCollection.getMostReadContentCollection() != null && dataCollection.getMostReadContentCollection().getWearItemContentList().size() > 0) {
                    id = dataCollection.getMostReadContentCollection().getWearItemContentList().get(currentPage.x).getId();
                }
                wearContentCollectionType = WearCommunicationConstants.WearContentCollectionType.MOST_READ;
            }
        }

        if (id != null) {
            return new Pair<>(wearContentCollectionType, id);
        } else {
            return null;
        }
    }

    /**
     * Reads from this activity's private preferences. Vibration defaults to enabled when the key
     * is unset.
     */
    private WearUserPreferences loadUserPreferences() {
        SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
        boolean menuVibrationEnabled = sp.getBoolean(getString(R.string.pref_key_allow_wear_vibrate), true);
        return WearUserPreferences.Builder.wearUserPreferencesBuilder().withMenuVibrationEnabled(menuVibrationEnabled).build();
    }

    /**
     * Preferences are compared with equals and written with apply. Because apply updates the
     * in-memory values at once, the reload on the last line already sees the new setting.
     */
    private void saveUserPreferences(WearUserPreferences wearUserPreferences) {
        if (!userPreferences.equals(wearUserPreferences)) {
            SharedPreferences sp = this.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(getString(R.string.pref_key_allow_wear_vibrate), wearUserPreferences.isMenuVibrationEnabled());
            editor.apply();
            userPreferences = loadUserPreferences();
        }
    }

    /**
     * Removing before posting keeps at most one timeout pending and restarts the 45 second count
     * on every call.
     */
    private void scheduleTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 45000L);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Sets the light typeface from FontLoader on the error, refreshing and loading texts and on
     * the three menu buttons.
     */
    private void applyTypeface() {
        ((TextView)findViewById(R.id.error_message)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
        ((TextView)findViewById(R.id.refreshing_textview)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
        ((TextView)findViewById(R.id.loading_text)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
        ((Button)findViewById(R.id.menu_exit_button)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
        ((Button)findViewById(R.id.menu_open_in_app_button)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
        ((Button)findViewById(R.id.menu_reload_button)).setTypeface(FontLoader.getTypeFace(this, FontLoader.FontTypeFace.LIGHT));
    }

    /**
     * Shows the hint only if its container exists and the hint_menu flag is not yet set. Pager
     * swipes stay disabled until the hint button is tapped.
     */
    private void showHintIfNeeded() {
        if (hintContainer != null) {
            if (!SharedPreferencesManager.getWearHintMenuShown(getString(R.string.hint_menu))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hintContainer.setVisibility(View.VISIBLE);
                        pager.setDisabled(true);
                    }
                });
            }
        }
    }
}
