/*
 * Runs a background refresh of news feeds, chosen by a work id in the start intent, with its base
 * class holding a wake lock around each intent. An alarm work id checks connectivity and then
 * fetches the config through a FeedManager. On config success it queues the ticker and category
 * feeds, plus the AV dialog and flagpole feeds on worldwide builds, counting each one queued.
 * Results return as messages to mHandler; each callback raises the received count and reports to
 * mUpdateProgress, which posts the completion notification (if enabled) and calls finishService
 * once received equals total. A static running flag drops intents until finishService clears it,
 * and static helpers set or cancel a repeating alarm aimed at a given class.
 */
package bbc.mobile.news.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import bbc.mobile.news.R;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.feed.FeedRequestBase;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.DateUtils;
import bbc.mobile.news.model.AVCategory;
import bbc.mobile.news.model.AtomCallback;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.ConfigCallback;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.FeedManagerCallback;
import bbc.mobile.news.model.Policy;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.util.GlobalSettings;

import java.util.Calendar;

public class UpdateService extends WakefullIntentService implements AtomCallback, FeedManagerCallback, ConfigCallback
{
  /** This interval is 24 hours in miliseconds */
  public static final long  INTERVAL_DAY           = 24 * 3600 * 1000;
  /**
   * 60 × 1000 = 60,000 ms; the day value, 86,400,000, still fits in int arithmetic before widening
   * to long.
   */
  public static final long  INTERVAL_MINUTE        = 60 * 1000;

  /** The name of the intent extra holding the work id. */
  public static final String     DBL_KEY_UPDATE_CACHE = "BdlUpdateCache";

  /**
   * onWakefulHandleIntent acts only on 1 and 2; 3, 4 and any other value take the default branch
   * and finish at once.
   */
  public static final int   WORK_BOOT_RECEIVED   = 1;
  public static final int   WORK_ALARM_RECEIVED  = 2;
  public static final int   WORK_UPDATE_PROGRESS = 3;
  public static final int   WORK_UPDATE_CACHE    = 4;

  private static final String TAG                  = "UpdateService";

  /** Set to true once the server is started to stop multiple firing. */
  private static boolean     IS_SERVICE_RUNNING    = false;

  /**
   * Starts at -1 so a progress report can never match the total before requestFeeds has counted
   * the feeds.
   */
  private int               mTotalFeedCount       = -1;
  private int               mReceivedFeeds        = 0;
  /**
   * Refreshed from settings at the start of each alarm run and read when the run completes.
   */
  private boolean           mIsNotificationsEnabled    = true;

  /**
   * Set by onConfigSuccess; requestFeeds does nothing until it is non-null.
   */
  private Config             mConfig               = null;

  /** The feed manager used to populate the database. */
  private FeedManager        mFeedManager          = null;

  /**
   * The name is passed to IntentService, which uses it for its worker thread.
   */
  public UpdateService()
  {
    super("UpdateService");
  }

  /**
   * Create intent for onWakefulHandleIntent to use with the specified message.
   */
  public static Intent createStartIntent(Context context, Class<?> serviceClass, int message)
  {
    // The work id goes under DBL_KEY_UPDATE_CACHE, the key onWakefulHandleIntent reads to choose
    // the branch.
    return new Intent(context, serviceClass).putExtra(DBL_KEY_UPDATE_CACHE, message);
  }

  /** Handle BCC update message. */
  @Override
  protected synchronized void onWakefulHandleIntent(Intent intent)
  {
    // Synchronized on the instance, so the flag check and set below cannot interleave between two
    // calls on this service.
    BBCLog.i(TAG, "onWakefulHandleIntent()");

    // Guard against multiple intents kicking off two servers.
    if (IS_SERVICE_RUNNING)
    {
      // A dropped intent still has its wake lock released, because the base class releases in a
      // finally block after this returns.
      return;
    }
    // Set before dispatch, so every branch below must end in finishService or later intents are
    // dropped.
    IS_SERVICE_RUNNING = true;

    Bundle extras = intent.getExtras();
    if (extras != null && extras.containsKey(DBL_KEY_UPDATE_CACHE))
    {
      // Chooses the branch with the work id placed by createStartIntent.
      int extra = extras.getInt(DBL_KEY_UPDATE_CACHE);
      switch (extra)
      {
      case WORK_BOOT_RECEIVED:
        onBootReceived(intent);
        break;

      case WORK_ALARM_RECEIVED:
        onUpdateReceived(intent);
        break;

      default:
        finishService();
        break;
      }
    }
    else
    {
      // No work id means no work, so the run ends immediately and the flag is cleared.
      BBCLog.i(TAG, "Dbl_Key_Updadte_cache not found!");
      finishService();
    }


  }

  /** Handle boot received which is just a reschedule. */
  public void onBootReceived(Intent intent)
  {
    BBCLog.d(TAG, "handle BootReceived");
    // No fetching happens for a boot work id; the service only clears its flag and stops.
    finishService();
  }

  /** Update server has started. */
  public void onUpdateReceived(Intent intent)
  {
    // Captured now because mUpdateProgress consults it only when the last feed reports.
    mIsNotificationsEnabled = GlobalSettings.isNotificationsEnabled(this);
    BBCLog.d(TAG, "onUpdateReceived()...");

      // Don't update if there is no connectivity.
      final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      // getActiveNetworkInfo returns null when no network is active, hence the null check before
      // isConnected.
      final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected())
      {
        // A fresh FeedManager is made per run; onUpdateFeeds relies on it being non-null.
        mFeedManager = new FeedManager("UpdateServiceFeedManager");
        // This only queues the config request; the feed fetch happens later from onConfigSuccess.
        onUpdateFeeds(intent);
        onClearCache(intent);
      }
      else
      {
        BBCLog.i(TAG, "BCC News update service failed to receive config file... finishing.");
        finishService();
      }
  }

  /** Schedule a repeating update alarm aligned to the stored alarm time. */
  public static void scheduleUpdateService(Context context, Class<?> updateServiceClass, long alarmTime,
      long alarmInterval)
  {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    PendingIntent sender = getAlarmPendingIntent(context, updateServiceClass);

    // Cancel any existing alarms.
    alarmManager.cancel(sender);

    // A non-positive interval leaves any earlier alarm cancelled and sets none.
    if (alarmInterval > 0)
    {
      long currentTime = System.currentTimeMillis();
      long timeServiceIsRunning = currentTime - alarmTime;
      // Aligns to the grid alarmTime + k × interval: with alarmTime 08:00, a 1 h interval and now
      // 10:15, running is 8,100,000 ms, the remainder is 900,000, and 2,700,000 ms are left, so
      // the next alarm is 11:00. At exactly 10:00 the remainder is 0, so a full interval is left
      // and the next alarm is 11:00.
      long timeLeftTillNext = alarmInterval - (timeServiceIsRunning % alarmInterval);
      if (timeLeftTillNext == 0)
      {
        timeLeftTillNext = alarmInterval;
      }
      long nextAlarm = currentTime + timeLeftTillNext;

      Calendar updateCal = Calendar.getInstance();
      updateCal.setTimeInMillis(nextAlarm);

      BBCLog.d(TAG, "scheduleUpdateService() updating alarm to " + alarmInterval / 1000 + " seconds." + " Set for "
          + DateUtils.getShortFormatedDate(context, updateCal));
      // RTC_WAKEUP uses wall-clock time and wakes the device, then repeats every alarmInterval ms
      // from nextAlarm.
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarm, alarmInterval, sender);
    }
    else
    {
      BBCLog.d(TAG, "scheduleUpdateService() ERROR - updateInterval was:" + alarmInterval / 1000 + " seconds.");
      BBCLog.d(TAG, "scheduleUpdateService() update not schedualed seconds.");
    }
  }

  /**
   * Reads the stored alarm time and interval and schedules the update service if an interval is set.
   */
  public static void rescheduleUpdateService(Context context, Class<?> updateServiceClass)
  {
    long alarmInterval = GlobalSettings.getAlarmIntervalMillis(context);
    long alarmTime = GlobalSettings.getAlarmTimeMillis(context);

    BBCLog.i(TAG, "rescheduleUpdateService() alarmInterval:" + alarmInterval + " alarmTime:" + alarmTime + " class:"
        + updateServiceClass);
    // start the update server if alarm set.
    if (alarmInterval > 0)
    {
      // Unlike a direct call to scheduleUpdateService, a non-positive stored interval here skips
      // scheduling entirely and leaves any existing alarm in place.
      scheduleUpdateService(context, updateServiceClass, alarmTime, alarmInterval);
      BBCLog.d(TAG, "Update service schedualed from boot receiver");
    }
  }

  /* Cancel any current schedualed service. */
  public static void cancelAlarms(Context context, Class<?> updateServiceClass)
  {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Cancel matches by the PendingIntent, so this must build the same intent that
    // scheduleUpdateService used.
    PendingIntent sender = getAlarmPendingIntent(context, updateServiceClass);

    // Cancel the existing services
    alarmManager.cancel(sender);
  }

  /**
   * Request code 0 and flags 0 return the same PendingIntent for the same class on every call,
   * which is how cancel finds the alarm set earlier.
   */
  public static PendingIntent getAlarmPendingIntent(Context context, Class<?> updateServiceClass)
  {
    Intent updateIntent = new Intent(context, updateServiceClass);
    return PendingIntent.getBroadcast(context, 0, updateIntent, 0);
  }

  /** Handle updating of all the feeds. */
  private void onUpdateFeeds(Intent intent)
  {
      // The manager exists only on the connected path of onUpdateReceived.
      if (mFeedManager!=null)
        requestBootstrapConfig(1);
  }

  private void onClearCache(Intent intent)
  {

  }

  private void requestBootstrapConfig(int readStrategy)
  {
    // Clearing first drops any requests still queued on the manager before the config request is
    // added.
    mFeedManager.clear();
    // The outcome comes back through mHandler as message 1 or 2, reaching onConfigSuccess or
    // onConfigFailed.
    mFeedManager.addConfigFeed(this, mHandler, readStrategy, 0);
    mFeedManager.fetch();
  }

  /**
   * Called from onConfigSuccess once the config is held in mConfig.
   */
  protected void requestFeeds(int readStrategy)
  {
    try
    {
      if (mConfig != null)
      {
        // Completion is detected inside a result callback, or below when no feed is added. Every feed added below must
        // therefore produce exactly one success or failure message, or the received count never
        // reaches the total.
        mTotalFeedCount = 0;
        mReceivedFeeds = 0;

        // Removes the finished config request so fetch only runs the feeds added below.
        mFeedManager.clear();

        // Ticker
        if (GlobalSettings.isTickerEnabled(this))
        {
          // Logs the count before the increment, so the first ticker line shows 0.
          BBCLog.i(TAG, "Ticker feed added, TotalFeedCount:" + mTotalFeedCount);
          mFeedManager.addTickerFeed(this, new Feed("Ticker Feed", -7,
                mConfig.getTickerUrl()), this.mHandler, readStrategy, 0);
          mTotalFeedCount++;

        }

        // Atom feeds
        for (Feed feed : mConfig.getVisibleFeeds(null, null))
        {
          mFeedManager.addCategoryFeed(this, feed, mHandler, readStrategy, 0);
          mTotalFeedCount++;
          BBCLog.i(TAG, feed.getTitle() + " feed added, TotalFeedCount:" + mTotalFeedCount);
        }

        // Example: ticker on, three visible feeds and a worldwide build with an AV dialog URL give
        // 1 + 3 + 1 + 1 = 6, and the run completes on the sixth callback.
        if (GlobalSettings.isWorldWide())
        {
          // AV Dialog
          if (!TextUtils.isEmpty(mConfig.getAvDialogUrl()))
          {
            mFeedManager.addAvDialogFeed(mConfig.getAvDialogUrl(), this, mHandler, readStrategy, 0);
            mTotalFeedCount++;
            BBCLog.i(TAG, "AV Dialog feed added, TotalFeedCount:" + mTotalFeedCount);
          }

          // Advertising flagpole
          Feed advertisingFeed = getAdFlagpoleFeed();
          if (advertisingFeed != null)
          {
            mFeedManager.addTextFeed(this, advertisingFeed, mHandler, readStrategy, 0);
            mTotalFeedCount++;
            BBCLog.i(TAG, "flagpole feed added, TotalFeedCount:" + mTotalFeedCount);
          }
        }
        mFeedManager.fetch();
        // With nothing queued no callback will arrive to complete the run, so it ends here.
        if (mTotalFeedCount == 0)
        {
          finishService();
        }
      }
    }
    catch (Exception e)
    {
      BBCLog.e(TAG, "ERROR: exception in update server ");
      // Passing the total as both arguments sends mUpdateProgress down its completion branch, so
      // the completion notification is posted if enabled.
      mUpdateProgress.onProgress(mTotalFeedCount, mTotalFeedCount);
      finishService();

    }
  }

  /** Returns a feed for the the advertising flagpole document. */
  private Feed getAdFlagpoleFeed()
  {
    // The flagpole URL comes from a string resource and is fetched as a text feed, whose result
    // arrives as message 10 or 11.
    Feed adFlagpoleFeed = new Feed("text",-7,getString(R.string.add_flagpole_url));
    return adFlagpoleFeed;
  }

  /**
   * mHandler routes no message to the policy callbacks, so they exist only to satisfy the
   * interface.
   */
  @Override
  public void onPolicySuccess(Policy policy, int readStrategy, int requestCode)
  {
    // NA
  }

  @Override
  public void onPolicyFailed()
  {
    // NA
  }

  @Override
  public void onConfigSuccess(Config config, int readStrategy, int requestCode)
  {
    mConfig = config;
    mTotalFeedCount = 0;
    // Feeds are fetched with the same read strategy the config request used.
    requestFeeds(1);
  }

  @Override
  public void onConfigFailed(Config bootstrapConfig, int readStrategy, int requestCode)
  {
    BBCLog.i(TAG, "BCC News update service failed to receive config file... finishing.");
    // Ends the run without a completion notification, since no feed was queued.
    finishService();
  }

  @Override
  public void onAtomSuccess(Category category, int readStrategy, int requestCode)
  {
    // Pre-increment passes the count including this feed, so the last of N callbacks reports N and
    // triggers completion.
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onAtomFailed(Feed feed, int readStrategy, int requestCode)
  {
    // A failure counts toward the total like a success, so one failed feed does not stall the run.
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onTickerSuccess(Ticker ticker, int readStrategy, int requestCode)
  {
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onTickerFailed()
  {
    // The ticker failure carries no payload but still advances the count.
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onTextSuccess(String result, int readStrategy, int requestCode)
  {
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onTextFailed()
  {
    // The flagpole text failure also advances the count so the run can still finish.
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onAvDialogSuccess(AVCategory cat, int readStrategy, int requestCode)
  {
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  @Override
  public void onAvDialogFailed()
  {
    // The AV dialog failure advances the count in the same way as its success.
    mUpdateProgress.onProgress(mTotalFeedCount, ++mReceivedFeeds);
  }

  /** Handler for Feed manager callbacks, dispatched on the message code. */
  protected Handler mHandler = new Handler()
                                          {
                                            @Override
                                            public void handleMessage(Message msg)
                                            {
                                              // Both values are read from the message by
                                              // FeedRequestBase and passed through to the
                                              // callbacks.
                                              int readStrategy = FeedRequestBase.getMessageReadStrategy(msg);
                                              int requestCode = FeedRequestBase.getMessageRequestMethod(msg);

                                              // Each code fixes the type cast on msg.obj; a
                                              // mismatched payload throws ClassCastException, and
                                              // codes not listed are ignored.
                                              switch (msg.what)
                                              {
                                                case 1:
                                                  onConfigSuccess((Config) msg.obj, readStrategy,requestCode);
                                                  break;
                                                case 2:
                                                  onConfigFailed((Config) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 4:
                                                  onAtomSuccess((Category) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 5:
                                                  onAtomFailed((Feed) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 7:
                                                  onTickerSuccess((Ticker) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 8:
                                                  onTickerFailed();
                                                  break;
                                                case 10:
                                                  onTextSuccess((String) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 11:
                                                  onTextFailed();
                                                  break;
                                                case 13:
                                                  onAvDialogSuccess((AVCategory) msg.obj, readStrategy, requestCode);
                                                  break;
                                                case 14:
                                                  onAvDialogFailed();
                                                  break;
                                              }
                                            }
                                          };

  /**
   * Callback to track the progress of the update.
   */
  private interface OnProgressListener
  {
    /** Called to report the update progress. */
    void onProgress(int total, int current);
  }

  /**
   * Progress listener that notifies completion and stops the service.
   */
  private OnProgressListener mUpdateProgress = new OnProgressListener()
                                              {
                                                @Override
                                                public void onProgress(int totalToUpdate, int currentItem)
                                                {
                                                  BBCLog.d(TAG, "Update progress: noOfFeeds:" + totalToUpdate
                                                      + " feedCount:" + currentItem);

                                                  // Exact equality: a count that passes the total
                                                  // without matching it never completes the run.
                                                  if (totalToUpdate == currentItem)
                                                  {
                                                    // Send end of work notification.
                                                    if (mIsNotificationsEnabled)
                                                    {
                                                      // Posted under NOTIFY_DOWNLOAD, so it replaces any
                                                      // progress notification still showing.
                                                      NotificationFactory.dispatchUpdateComplete(UpdateService.this);
                                                    }

                                                    // All finished so stop the server.
                                                    finishService();
                                                  }

                                                }
                                              };

  /** Finish the service and clear the running flag. */
  public void finishService()
  {
    BBCLog.i(TAG, "finishService()...");
    // Clearing the flag lets the next intent start a new run.
    IS_SERVICE_RUNNING = false;
    // stopSelf stops the service from within its own code.
    stopSelf();
  }

}
