package bbc.mobile.news.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefullIntentService extends IntentService
{
  /**
   * One static lock shared by every subclass. It is reference counted, so each acquire needs
   * exactly one release.
   */
  private static PowerManager.WakeLock    mLock     = null;
  private static final String             LOCK_NAME = WakefullIntentService.class.getName();
  private static final String             EXTRA_WAKEFUL = LOCK_NAME + ".WAKEFUL";

  public WakefullIntentService(String name)
  {
    super(name);
  }

  /**
   * @return A power manager wake lock with the corresponding type and using LOCK_NAME identifier.
   */
  private static synchronized PowerManager.WakeLock getLock(Context context)
  {
    if (mLock == null)
    {
      PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      mLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME);
      mLock.setReferenceCounted(true);
    }
    return (mLock);
  }

  /**
   * Acquires a partial wake lock for the service and then starts the service.
   */
  public static void sendWakefulWork(Context context, Intent intent)
  {
    getLock(context).acquire();
    intent.putExtra(EXTRA_WAKEFUL, true);
    context.startService(intent);
  }

  /**
   * Acquires the lock when the service was started without using "sendWakefulWork".
   */
  @Override
  public void onStart(Intent intent, int startId)
  {
    // IntentService calls onStart on the main thread before queuing the intent. The lock is
    // acquired here only for intents not marked by sendWakefulWork, so that work is not
    // counted twice.
    if (intent == null || !intent.getBooleanExtra(EXTRA_WAKEFUL, false))
    {
      getLock(this).acquire();
    }
    super.onStart(intent, startId);
  }

  @Override
  protected final void onHandleIntent(Intent intent)
  {
    try
    {
      onWakefulHandleIntent(intent);
    }
    finally
    {
      try
      {
        // Runs even if the work throws. A reference-counted lock released more times than acquired
        // throws, and that exception is swallowed here.
        getLock(this).release();
      }
      catch (Exception e)
      {
        // Release failures are ignored.
      }
    }
  }

  /** Deriversd must override this to handle work. */
  protected abstract void onWakefulHandleIntent(Intent intent);

}
