/*
 * Queues in-app notifications and shows them one at a time in a NotificationLayout: breaking news,
 * add-topic and too-many-followed alerts, refresh prompts, refresh errors and new-commentary
 * prompts. mQueue holds the models, and while mIsCurrentlyDisplayingNotification is true its head
 * is the one on screen. Show methods build a model, enqueue it and call displayNotification, which
 * inflates a view, wires its clicks and may schedule a timed hide. hideAlertMessage drops the head
 * and deletes its database row on the executor, and once that succeeds it posts
 * checkForPersistedNotifications to show the next model. Breaking and add-topic models are written
 * to the database and reloaded when the manager is constructed.
 */
package bbc.mobile.news.v3.managers;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityResultTask;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.dialogs.AccessibleAmbientNotificationDialogFragment;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.app.AmbientNotificationModel;
import bbc.mobile.news.v3.push.PushManager;
import bbc.mobile.news.v3.view.support.NotificationLayout;

import java.io.IOException;
import java.util.ArrayList;

public class AmbientNotificationManager {
    static final String                     TAG                 = AmbientNotificationManager.class
                                                                        .getSimpleName();

    private static final String             REFRESH             = "REFRESH";

    private static final String             REFRESH_FAILED      = "REFRESH_FAILED";

    private static final String             COMMENTARY          = "COMMENTARY";

    /**
     * The _I variants mark an alert that replaced one already on screen; displayNotification skips
     * their fade-in and passes postpone as true to showTopNotificationView.
     */
    public static final String              ADD_TOPIC           = "ALERT";

    public static final String              ADD_TOPIC_I         = "ALERT_I";

    /**
     * Carries the same _I rule as ADD_TOPIC_I, and both too-many-followed types open the manage
     * screen when tapped.
     */
    private static final String             TOO_MANY_FOLLOWED   = "TOO_MANY_FOLLOWED";

    private static final String             TOO_MANY_FOLLOWED_I = "TOO_MANY_FOLLOWED_I";


    /**
     * Set in the non-accessible branch of displayNotification and cleared in hideAlertMessage;
     * while it is true, most show methods drop their new model instead of queuing it.
     */
    private boolean                         mIsCurrentlyDisplayingNotification;

    /**
     * Order matters: index 0 is taken to be the notification on screen by the clear and hide
     * methods.
     */
    ArrayList<AmbientNotificationModel>     mQueue;

    final NotificationLayout                mLayout;

    private final FragmentActivity          mActivity;

    /**
     * SystemClock.uptimeMillis() of the last error notification actually displayed; 0 means none
     * yet.
     */
    private long                            mLastErrorNotificationTime;

    /**
     * One-shot listener: hideAlertMessage calls it after a hide and then sets it to null, so it
     * must be set again for each use.
     */
    private OnAddTopicAlertCallback         mOnAddTopicAlertCallback;

    public interface OnAddTopicAlertCallback {
        void onAddTopicAlertFinished();
    }

    public AmbientNotificationManager(NotificationLayout layout, FragmentActivity activity) {
        mIsCurrentlyDisplayingNotification = false;
        mQueue = new ArrayList<AmbientNotificationModel>();
        mLastErrorNotificationTime = 0;

        mLayout = layout;
        mActivity = activity;

        // Starts an asynchronous load, so any persisted notifications reach the queue only after
        // the constructor has returned.
        getFromDb();
    }

    private void getFromDb() {
        final ArrayList<AmbientNotificationModel> pending = new ArrayList<>();
        ExecutorManager.getExecutor().submit(new PriorityResultTask<Void>() {
            @Override
            protected Void work() throws Exception {
                // Runs off the UI thread and only collects the pending rows. They are merged into
                // the queue on the UI thread.
                pending.addAll(DatabaseManager.get().getPending());
                return null;
            }

            @Override
            public Priority getPriority() {

                return Priority.DATABASE_READ;
            }

            @Override
            public void onSuccess(Void result) {
                // The merge is posted to the layout so the queue is changed from the view's
                // thread; contains() relies on the model's equals, so rows already queued by a
                // show call are not added twice.
                mLayout.post(() -> {
                    for (AmbientNotificationModel m : pending) {
                        if (!mQueue.contains(m)) {
                            mQueue.add(m);
                        }
                    }
                    // Shows the queue head if nothing is on screen yet.
                    checkForPersistedNotifications();
                });
            }

            @Override
            public void onFailure(Throwable ex) {
                BBCLog.e(TAG,"Failed to get notifications",ex);
            }
        });
    }

    /**
     * Fire-and-forget write: a failure is only logged, and the model stays in the queue for this
     * session but will not be reloaded later.
     */
    private void addToDb(final AmbientNotificationModel model) {
        ExecutorManager.getExecutor().submit(new PriorityResultTask<Void>() {
            @Override
            protected Void work() throws Exception {
                DatabaseManager.get().add(model);
                return null;
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_WRITE;
            }

            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(Throwable ex) {
                BBCLog.e(TAG,"Failed to add notification",ex);
            }
        });
    }


    public void showAddTopicAlert(CharSequence snackBarMessage) {
        // Hiding the head also sets the display flag to false, so the new alert is usually
        // displayed at once instead of waiting, and the _I type records that it replaced another
        // one.
        boolean postponingActiveAlert = clearCurrentAlertImmediate();

        AmbientNotificationModel model = new AmbientNotificationModel(snackBarMessage.toString(),
                postponingActiveAlert ? ADD_TOPIC_I : ADD_TOPIC);

        // Persisted so a queued alert can survive until it is shown, and is reloaded by getFromDb
        // otherwise.
        addToDb(model);
        mQueue.add(model);
        if (!mIsCurrentlyDisplayingNotification) {
            displayNotification(model);
        }
    }

    public void setOnAddTopicAlertCallback(OnAddTopicAlertCallback callback) {
        mOnAddTopicAlertCallback = callback;
    }

    //show placeholder message
    public void showTapToRefresh(BaseFragment frag) {
        AmbientNotificationModel model = new AmbientNotificationModel(mLayout.getResources()
                .getString(R.string.tap_to_refresh), REFRESH);

        //no need to send it to the database, if it's not enqueued it will presumably be queued again in the future
        if (!mIsCurrentlyDisplayingNotification) {
            BBCLog.d(TAG, "Showing tap to refresh for fragment " + frag);
            mQueue.add(model);
            displayNotification(model, frag);
        }
    }
    /**
     * The ListView is kept by the click handler, which scrolls it to the commentary row.
     */
    public void showNewCommentary(ListView lv) {
        AmbientNotificationModel model = new AmbientNotificationModel(mLayout.getResources()
                .getString(R.string.new_commentary), COMMENTARY);

        if (!mIsCurrentlyDisplayingNotification) {
            mQueue.add(model);
            displayNotification(model, lv);
        }
    }

    public void showTooManyFollowed() {
        boolean postponingActiveAlert = clearCurrentAlertImmediate();

        AmbientNotificationModel model = new AmbientNotificationModel(mLayout.getResources()
                .getString(R.string.too_many_followed),
                postponingActiveAlert ? TOO_MANY_FOLLOWED_I : TOO_MANY_FOLLOWED);

        // The model is not persisted, so it is lost if this check fails.
        if (!mIsCurrentlyDisplayingNotification) {
            mQueue.add(model);
            displayNotification(model);
        }
    }

    //error notifications are shown at most once every 5 mins unless the limit is ignored
    public void showTapToRefreshFailed(Throwable ex) {
        showTapToRefreshFailed(ex, false);
    }

    /**
     * Example: an error shown at uptime 100000 ms blocks the next non-ignored one until uptime
     * 400000 ms. The timestamp is updated only when the error is displayed, so a dropped error
     * does not restart the five minutes.
     */
    public void showTapToRefreshFailed(Throwable ex, boolean ignoreDelay) {
        // With mLastErrorNotificationTime at 0 no error was shown yet, so the first error always
        // passes. uptimeMillis does not advance during deep sleep, so the five minutes
        // count awake time only.
        if (mLastErrorNotificationTime == 0
                || mLastErrorNotificationTime + DateUtils.MINUTE_IN_MILLIS * 5 <= SystemClock
                .uptimeMillis() || ignoreDelay) {
            
            String message;
            
            // Network-type failures get refresh_failed; every other Throwable gets the general
            // refresh_failed_misc text.
            if (ex instanceof IOException || ex instanceof DownloadManager.DownloadException) {
                message = mLayout.getResources().getString(R.string.refresh_failed);
            } else {
                message = mLayout.getResources().getString(R.string.refresh_failed_misc);
            }

            AmbientNotificationModel model = new AmbientNotificationModel(message, REFRESH_FAILED);

            if (!mIsCurrentlyDisplayingNotification) {
                mQueue.add(model);
                displayNotification(model);
                mLastErrorNotificationTime = SystemClock.uptimeMillis();
            }
        }
    }

    /**
     * No throttle check here, but it records the error time, so later showTapToRefreshFailed calls
     * without ignoreDelay wait five minutes.
     */
    public void showNoInternetConnection() {

        String message;

        message = mLayout.getResources().getString(R.string.refresh_failed_internet_required);

        AmbientNotificationModel model = new AmbientNotificationModel(message, REFRESH_FAILED);

        if (!mIsCurrentlyDisplayingNotification) {
            mQueue.add(model);
            displayNotification(model);
            mLastErrorNotificationTime = SystemClock.uptimeMillis();
        }
    }

    //show breaking news
    public void showBreakingNewsAlert(PushNotification push) {
        // Holds the push itself so the click handler can build the article intent, with the push
        // id passed as well.
        AmbientNotificationModel model = new AmbientNotificationModel(push.getAssetTitle(), push,
                push.getPushId());
        
        addToDb(model);
        mQueue.add(model);
        if(!mIsCurrentlyDisplayingNotification) {
            displayNotification(model);
        } else {
            // Replaces whatever is on screen. The new model is moved to the head of the queue
            // before it is displayed, so the head stays the one on screen.
            clearCurrentAlert();
            // remove drops the copy appended a few lines up, so the model is not listed twice.
            mQueue.remove(model);
            mQueue.add(0, model);
            displayNotification(model);
        }
    }

    //clear currently displaying alert, show the next one when the exit animation is finished
    public void clearCurrentAlert() {
        // Hides with isShowingNext true; the next model is shown only after the database delete in
        // hideAlertMessage succeeds.
        if (mIsCurrentlyDisplayingNotification && mQueue != null && mQueue.size() > 0) {
            hideAlertMessage(mQueue.get(0), true);
        }
    }

    /**
     * Same as clearCurrentAlert but reports whether an alert was hidden, which callers use to pick
     * the _I type.
     */
    private boolean clearCurrentAlertImmediate() {
        boolean hiddenAlert = false;
        if (mIsCurrentlyDisplayingNotification && mQueue != null && mQueue.size() > 0) {
            hideAlertMessage(mQueue.get(0), true);
            hiddenAlert = true;
        }
        return hiddenAlert;
    }

    //clear a currently displayed refresh, refresh failed or commentary notification
    public void clearAnyTransientNotifications() {
        if (mIsCurrentlyDisplayingNotification && mQueue != null && mQueue.size() > 0) {
            AmbientNotificationModel model = mQueue.get(0);
            // Only these three types are cleared; breaking news and topic alerts stay on screen.
            if (REFRESH.equals(model.getType()) || REFRESH_FAILED.equals(model.getType())|| COMMENTARY.equals(model.getType())) {
                hideAlertMessage(model, true);
            }
        }
    }

    /*
     * end display animation for the current notification and dismiss
     */
    private void hideAlertMessage(final AmbientNotificationModel model, boolean isShowingNext) {
        // Parsed as (displaying && non-empty) ? head equals model : queue empty. So a stale timer
        // does nothing: alert A with a 4000 ms timer is replaced by breaking news B, and when A's
        // timer fires the head is B, not A, so B stays. With nothing displayed and a non-empty
        // queue it also does nothing.
        if (mIsCurrentlyDisplayingNotification && mQueue.size() > 0 ? mQueue.get(0).equals(model)
                : mQueue.size() == 0) {
            mLayout.hideTopNotification(isShowingNext);
            mLayout.hideBottomNotification();
            mIsCurrentlyDisplayingNotification = false;

            // Removes the model from the queue; the display flag is already false, so
            // checkForPersistedNotifications can show the new head later.
            mQueue.remove(model);

            ExecutorManager.getExecutor().submit(new PriorityResultTask<Void>() {
                @Override
                protected Void work() throws Exception {
                    // The second argument is true only for breaking news models.
                    DatabaseManager.get().remove(model, "BREAKING".equals(model.getType()));
                    return null;
                }

                @Override
                public Priority getPriority() {
                    return Priority.DATABASE_WRITE;
                }

                @Override
                public void onSuccess(Void result) {
                    // The next notification is shown only after a successful delete; on failure
                    // the queue is not advanced until another show or clear call.
                    mLayout.post(() -> checkForPersistedNotifications());
                }

                @Override
                public void onFailure(final Throwable ex) {
                    BBCLog.e(TAG,"Failed to remove notification",ex);
                }

            });

            // The flag was set to false above, so this fires after any matching hide, not only
            // after an add-topic alert, and only once per registration.
            if (mOnAddTopicAlertCallback != null && !mIsCurrentlyDisplayingNotification) {
                mOnAddTopicAlertCallback.onAddTopicAlertFinished();
                mOnAddTopicAlertCallback = null;
            }

        }

    }

    /*
     * shows the next queued notification, if any, without requiring a resume
     */
    final void checkForPersistedNotifications() {
        // Called on the layout's thread after database work; a null head is taken as bad data and
        // wipes both the queue and the stored notifications.
        if (!mIsCurrentlyDisplayingNotification && mQueue != null && mQueue.size() > 0) {
            AmbientNotificationModel m = mQueue.get(0);
            if(m != null) {
                displayNotification(mQueue.get(0));
            } else {
                mQueue.clear();
                // This clear runs on the calling thread, not on the executor.
                DatabaseManager.get().clearNotifications();
            }
        }
    }

    private void displayNotification(final AmbientNotificationModel model) {
        displayNotification(model, null, null);
    }

    private void displayNotification(final AmbientNotificationModel model, final BaseFragment frag) {
        displayNotification(model, frag, null);
    }
    
    private void displayNotification(final AmbientNotificationModel model, final ListView lv) {
        displayNotification(model, null, lv);
    }
    
    /**
     * Either frag or lv is set, or neither; each is used only by the click handler for its own
     * type.
     */
    private void displayNotification(final AmbientNotificationModel model, final BaseFragment frag, final ListView lv) {
        if (SharedPreferencesManager.isAccessibilityEnabled()) {
            // With accessibility on, nothing is shown in the layout and the flag stays false; the
            // model leaves the queue and the database at once and goes to
            // handleAccessibleNotification.
            mQueue.remove(model);
            ExecutorManager.getExecutor().submit(new PriorityResultTask<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailure(Throwable ex) {
                    BBCLog.e(TAG, "Failed to remove notification", ex);
                }

                @Override
                protected Void work() throws Exception {
                    DatabaseManager.get().remove(model, "BREAKING".equals(model.getType()));
                    return null;
                }

                @Override
                public Priority getPriority() {
                    return Priority.DATABASE_WRITE;
                }

            });
            handleAccessibleNotification(model);
        } else {
            mIsCurrentlyDisplayingNotification = true;

            boolean isRefresh = REFRESH.equals(model.getType());
            boolean isRefreshFailed = REFRESH_FAILED.equals(model.getType());
            boolean isBreaking = "BREAKING".equals(model.getType());
            boolean isScroller = COMMENTARY.equals(model.getType());
            boolean isAlert = ADD_TOPIC.equals(model.getType()) || TOO_MANY_FOLLOWED.equals(model
                    .getType())
                    || ADD_TOPIC_I.equals(model.getType()) || TOO_MANY_FOLLOWED_I.equals(model
                            .getType());

            boolean isTopic = TOO_MANY_FOLLOWED.equals(model.getType()) || TOO_MANY_FOLLOWED_I
                    .equals(model.getType());

            // breaking, refresh and commentary notifications stay until dismissed, others time out
            int displayTime = (isBreaking || isRefresh || isScroller) ? 0
                                : isRefreshFailed ? 6000 : 4000;

            // Example: a REFRESH_FAILED model is hidden after 6000 ms, an ADD_TOPIC or
            // TOO_MANY_FOLLOWED one after 4000 ms; 0 means no timer is posted.
            if (displayTime != 0) {
                mLayout.postDelayed(() -> {
                    // isShowingNext is false for timed and tapped hides, unlike the true used by
                    // the clear methods.
                    hideAlertMessage(model, false);
                }, displayTime);
            }


            LayoutInflater inflater = LayoutInflater.from(mLayout.getContext());

            // The default layout serves the add-topic and too-many-followed types.
            int layoutId = R.layout.ambient_notification_alert;

            if (isBreaking) {
                layoutId = R.layout.ambient_notification_breaking;
            } else if (isRefresh || isRefreshFailed || isScroller) {
                layoutId = R.layout.ambient_notification_dismissable;
            }

            // Inflated against mLayout for its layout params but not attached; the view is handed
            // to showTopNotificationView below.
            View v = inflater
                    .inflate(layoutId, (ViewGroup) this.mLayout, false);
            TextView tv = (TextView) v.findViewById(R.id.text);
            tv.setText(model.getText());

            if (isBreaking) {
                // on touch, load the pushed article
                v.setOnClickListener((view) -> {
                    CommonManager.get().getAnalyticsManager()
                            .sendClickAction("push-in-app", Echo.AnalyticsEventsHelper.emptyLabelMap());
                    // The intent is built from the stored push, then the banner is hidden whether
                    // or not the activity starts.
                    view.getContext().startActivity(
                            PushManager.get().createPushIntent(
                                    model.getPushNotification(),
                                    true));
                    hideAlertMessage(model, false);
                });
            }
                     
            if (isRefresh) {
                // if fragment attached, refresh from database
                v.setOnClickListener((view) -> {
                    CommonManager.get().getAnalyticsManager()
                            .sendClickAction("refresh-notification", Echo.AnalyticsEventsHelper.emptyLabelMap());
                    CommonManager.get().getAnalyticsManager()
                            .setReferringAction("from-refresh-notification");
                    // frag comes only from showTapToRefresh and may be null; then the tap just
                    // records analytics and hides.
                    if (frag != null) {
                        frag.refreshFromDatabase();
                    }
                    hideAlertMessage(model, false);
                });
            }

            if (isScroller) {
                v.setOnClickListener((view) -> {

                    // Assumes a MergedAdapter; it scans items in order and selects the first one
                    // whose mapped view id is 15, or none if no row matches.
                    MergedAdapter adap = (MergedAdapter) lv.getAdapter();
                    if (adap != null) {
                        for (int i = 0; i < adap.getCount(); i++) {
                            int viewId = adap.mappedViewIdToViewId(adap.getItemViewType(i));
                            // 15 is the commentary view id
                            if (15 == viewId) {
                                lv.setSelection(i);
                                break;
                            }
                        }
                    }
                    hideAlertMessage(model, false);
                });

            }

            if (isTopic) {
                //on touch, load the manage screen
                v.setOnClickListener((view) -> {
                    if (mActivity != null) {
                        mActivity.startActivity(Navigation.createLaunchManageScreenIntent());
                    }
                    hideAlertMessage(model, false);
                });
            }

            // Only the plain alert types fade in, with the text invisible for 300 ms and then
            // fading over 600 ms; the _I types show at once.
            if (isAlert
                    && !ADD_TOPIC_I.equals(model.getType())
                    && !TOO_MANY_FOLLOWED_I
                            .equals(model.getType())) {
                // staggered fade in
                tv.setAlpha(0f);
                tv.animate()
                .setStartDelay(300)
                .setDuration(600)
                .alpha(1);
            }

            // Not every layout has a close button, hence the null check.
            View close = v.findViewById(R.id.close);
            if (close != null) {
                close.setOnClickListener((view) -> hideAlertMessage(model, false));
            }

            boolean postpone = ADD_TOPIC_I.equals(model.getType())
                            || TOO_MANY_FOLLOWED_I.equals(model.getType());

            // postpone is true for the _I alerts, which replaced one already shown.
            mLayout.showTopNotificationView(v, postpone);
        }
    }

    /**
     * Only breaking news, ADD_TOPIC and ADD_TOPIC_I models get a dialog; every other type is
     * silently dropped, having already left the queue and the database. The commit is posted to
     * the decor view and tagged with the model id, and if it throws IllegalStateException the
     * notification is lost.
     */
    private void handleAccessibleNotification(final AmbientNotificationModel model) {
        final boolean isBreaking = "BREAKING".equals(model.getType());
        final boolean isAlert = ADD_TOPIC.equals(model.getType())
                || ADD_TOPIC_I.equals(model.getType());
        if ((isBreaking || isAlert) && mActivity != null
                && mActivity.getWindow() != null
                && mActivity.getWindow().getDecorView() != null) {
            mActivity.getWindow().getDecorView()
                    .post(() -> {
                        try {
                            mActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(AccessibleAmbientNotificationDialogFragment
                                            .newInstance(model), String
                                            .valueOf(model.getId()))
                                    .commit();
                        } catch (IllegalStateException e) {
                            // commit can fail once the activity state has been saved
                        }
                    });
        }
    }
}
