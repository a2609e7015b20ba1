package bbc.mobile.news.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import bbc.mobile.news.R;

/**
 * The dialog that offers an app update from the store. A mandatory one cannot be cancelled and closes
 * the activity after sending the reader to the store; an optional one can be dismissed.
 */
public class UpdateAppDialog {

    public static AlertDialog build(final Activity activity, int titleResId, int messageResId, final boolean mandatory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleResId);
        builder.setMessage(messageResId);
        builder.setCancelable(!mandatory);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                if (mandatory) {
                    activity.finish();
                }
            }
        });
        return builder.create();
    }

    public static void show(AlertDialog dialog) {
        dialog.show();
    }
}
