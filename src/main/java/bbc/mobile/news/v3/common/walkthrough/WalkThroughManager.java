/*
 * Coordinates walkthrough hints so that only one shows at a time, using the tagged fragment in a
 * FragmentManager together with a waiting flag. The flag is set before a hint is shown. It is
 * cleared when a TapTargetView hint is dismissed, when a DialogFragment show throws, or when a
 * fragment calls setWaitingOnFragmentManager(false) on detach. Helpers turn views into screen
 * rects, square a rect about its centre and place a drawable at its intrinsic size.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.common.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class WalkThroughManager {

    public interface OnMyNewsHintClick {
        void onSelected(boolean discovery);
        void onDismiss();
    }

    private boolean waitingOnFragmentManager = false;

    private boolean getViewRectInParent(View parent, int viewId, Rect rect) {
        View view = parent.findViewById(viewId);
        return view != null && getViewRectInScreen(view, rect);
    }

    public boolean getViewRectInScreen(View view, Rect rect) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        rect.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        // Rejects views of zero size and any that start above or left of the screen, such as a
        // view at x = -10. The rect is filled even when false is returned.
        return !rect.isEmpty() && rect.left >= 0 && rect.top >= 0;
    }

    public boolean showMyNewsWalkThrough(Activity activity, View view, boolean discovery, OnMyNewsHintClick listener) {
        // The rect is used only for the on-screen check and is then discarded.
        if (getViewRectInScreen(view, new Rect()) && !waitingOnFragmentManager) {
            final String title;
            final String message;
            if (discovery) {
                title = activity.getString(R.string.wt_my_news_discovery_title);
                message = activity.getString(R.string.wt_my_news_discovery_msg);
            } else {
                title = activity.getString(R.string.wt_my_news_update_title);
                message = activity.getString(R.string.wt_my_news_update_msg);
            }

            // The flag is set before showing, so further calls return false until
            // onTargetDismissed clears it.
            waitingOnFragmentManager = true;

            final boolean isDiscovery = discovery;

            TapTargetView.showFor(activity, TapTarget.forView(view, title, message)
                            .descriptionTextAlpha(0.96f)
                            .targetRadius(activity.getResources().getInteger(R.integer.tap_target_radius))
                            .outerCircleAlpha(0.96f),
                    new TapTargetView.Listener() {
                        @Override
                        public void onOuterCircleClick(TapTargetView view) {
                            super.onOuterCircleClick(view);
                            // Closes the hint before reporting the choice to the caller's
                            // listener.
                            view.dismiss(false);
                            listener.onSelected(isDiscovery);
                        }

                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            listener.onSelected(isDiscovery);
                        }

                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                            super.onTargetDismissed(view, userInitiated);
                            // Only user dismissals reach onDismiss, but the flag is cleared on
                            // every dismissal.
                            if (userInitiated) {
                                listener.onDismiss();
                            }
                            waitingOnFragmentManager = false;
                        }
                    }
            );

            return true;
        }
        return false;
    }

    public boolean showWalkThroughHint(FragmentManager fm, DialogFragment frag) {
        // A hint already tagged in fm, or one still pending, blocks this one.
        if (!isShowing(fm)) {
            waitingOnFragmentManager = true;
            try {
                // show can throw IllegalStateException, for example after the activity has saved
                // its state; the flag is then cleared and false is returned.
                frag.show(fm, "tagWalkThrough");
                return true;
            } catch (IllegalStateException ise) {
                // Showing failed; report false below.
                waitingOnFragmentManager = false;
            }
        }
        return false;
    }

    public void updateRectToBeCenterSquare(Rect rect) {
        final int width = rect.width();
        final int height = rect.height();
        if (width != height) {
            final int diameter;
            if (height < width) {
                // The half side is half the shorter side. A 200x100 rect centred at (100, 50)
                // becomes (50, 0, 150, 100), and an odd side loses a pixel, so 101 gives 100.
                diameter = height / 2;
            } else {
                diameter = width / 2;
            }
            final int centerX = rect.centerX();
            final int centerY = rect.centerY();
            rect.set(centerX - diameter, centerY - diameter,
                    centerX + diameter, centerY + diameter);
        }
    }

    public static void setDrawablePosition(Drawable drawable, int x, int y) {
        // Bounds start at (x, y) and take the drawable's intrinsic width and height.
        drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(),
                y + drawable.getIntrinsicHeight());
    }

    public DialogFragment getCurrentWalkThroughFrag(FragmentManager fm) {
        return (DialogFragment) fm.findFragmentByTag("tagWalkThrough");
    }

    public boolean getViewRectInActivity(Activity activity, int viewId, Rect rect) {
        return activity != null && activity.getWindow() != null && getViewRectInParent(
                activity.getWindow().getDecorView(), viewId, rect);
    }

    public final boolean isShowing(FragmentManager fm) {
        // A null manager counts as not showing, even while the flag is set.
        return fm != null && (fm.findFragmentByTag("tagWalkThrough") != null
                || waitingOnFragmentManager);
    }

    public void setWaitingOnFragmentManager(boolean waiting) {
        waitingOnFragmentManager = waiting;
    }
}
