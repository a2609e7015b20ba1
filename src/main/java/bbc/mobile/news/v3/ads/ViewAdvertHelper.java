package bbc.mobile.news.v3.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import bbc.mobile.news.v3.R;

/**
 * Layouts are chosen by width in dp (pixels / density). For example, 1440 px at density 2.0 is 720
 * dp and gets the banner, while at density 1.5 it is 960 dp and gets the leaderboard.
 */
public class ViewAdvertHelper {

  private static final int MAX_BANNER_SIZE = 728;
  private static final int MIN_BANNER_SIZE = 320;

  /**
   * Gets the layout id for the banner based on the available width.
   *
   * @return One of the banner layouts from: res/layout/gnl_banner*.xml
   */
  public static int getBannerLayoutIdForAvailableWidth(Context context, int containerWidthPixels) {
    return getLayoutIdForAvailableWidth(context, containerWidthPixels,
        R.layout.gnl_banner, R.layout.gnl_leaderboard);
  }

  /**
   * Gets the layout id for the banner container based on the screen width.
   *
   * @return One of the banner layouts from: res/layout/gnl_banner_container*.xml
   */
  public static int getBannerContainerLayoutIdForAvailableWidth(Context context) {
    // Uses the full screen width rather than a container width.
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return getLayoutIdForAvailableWidth(context, displayMetrics.widthPixels,
        R.layout.gnl_banner_container, R.layout.gnl_leaderboard_container);

  }

  private static int getLayoutIdForAvailableWidth(Context context, int containerWidthPixels,
      int bannerId, int leaderboardId) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Float division because density is a float: 1080 px at density 3.0 gives 360 dp.
    float dp = containerWidthPixels / displayMetrics.density;
    // A width of exactly 728 dp already selects the leaderboard.
    if (dp >= MAX_BANNER_SIZE) {
      return leaderboardId;
    } else {
      return bannerId;
    }
  }

  /**
   * If the container that will be used to hold the banner ad is less than 320dp wide, the layout
   * is deemed insufficiently wide and should not be shown.
   *
   * @param containerWidthPixels the width of the banner container in pixels
   * @return {@code true} if there is not enough width to display the ad.
   */
  public static boolean isContainerTooSmall(Context context, int containerWidthPixels) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    float dp = containerWidthPixels / displayMetrics.density;
    // Exactly 320 dp is wide enough.
    return dp < MIN_BANNER_SIZE;
  }
}
