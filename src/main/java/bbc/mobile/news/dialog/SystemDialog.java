/*
 * Static helpers that build and show alert dialogs: a title-and-message dialog that can finish its
 * activity, a notice about a push article, and a yes/no request for push permission. Every dialog
 * is non-cancelable. Each is shown inside a try that catches BadTokenException, which the window
 * manager throws when the context's window can no longer host a dialog, so the caller does not
 * crash.
 */
package bbc.mobile.news.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.WindowManager;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.push.PushUtils;
import bbc.mobile.news.util.GlobalSettings;

public class SystemDialog
{
    /**
     * Shared by the yes and no buttons, which are told apart by which. Either answer records that
     * permission was requested and logs the response. Only yes registers for push, using the
     * application context cast to NewsApplication.
     */
    private static DialogInterface.OnClickListener sPushClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Context ctx = ((Dialog) dialog).getContext();
            boolean ok = (which == Dialog.BUTTON_POSITIVE);
            GlobalSettings.setRequestedPushPermission(ctx, true);
            GlobalSettings.get().getStats().logPushPermissionResponse(ok);
            dialog.dismiss();

            if (ok)
            {
                PushUtils.register((NewsApplication) ctx.getApplicationContext());
            }
        }
    };

    public static void showNoConnection(Activity container)
    {
        showStatic(container, R.string.no_connection, R.string.cannot_start_no_connection, false);
    }

    /**
     * Resolves both string resources through the activity and delegates to the CharSequence
     * overload.
     */
    public static void showStatic(final Activity container, int titleResId, int messageResId, boolean close)
    {
        showStatic(container, container.getString(titleResId), container.getString(messageResId), close);
    }

    /**
     * When close is true, pressing OK or cancelling finishes the activity. Because the dialog is
     * not cancelable, back presses and outside taps do not cancel it, so the cancel path runs only
     * on an explicit cancel call.
     */
    public static void showStatic(final Activity container, CharSequence title, CharSequence message, final boolean close)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(container);

        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                if (close)
                {
                    container.finish();
                }
            }
        });

        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (close)
                    container.finish();
            }
        });

        try
        {
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A non-null title is prefixed in bold and followed by a blank line; a null title leaves only
     * the standard text.
     */
    public static void showNoPush(final Context ctx, final String articleTitle)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);

        dialogBuilder.setCancelable(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (articleTitle != null)
        {
            ssb.append(articleTitle);
            // For a five-character title the bold span covers characters 0 to 5. Two newlines and
            // then the standard text follow, outside the span.
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, articleTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n\n");
        }

        ssb.append(ctx.getString(R.string.no_push_article_text));
        dialogBuilder.setMessage(ssb);

        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });

        try
        {
            AlertDialog d = dialogBuilder.create();
            BBCLog.i("NoPushArticleDialog", "show()");
            d.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons share sPushClickListener, so all response handling lives in one place.
     */
    public static void showRequestPushPerm(Context ctx)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);

        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(R.string.push_dialog_title);
        dialogBuilder.setMessage(R.string.push_permission_text);

        dialogBuilder.setPositiveButton(R.string.yes_button_text, sPushClickListener);
        dialogBuilder.setNegativeButton(R.string.no_button_text, sPushClickListener);

        try
        {
            AlertDialog d = dialogBuilder.create();
            BBCLog.i("PushDialog", "show()");
            d.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }
}
