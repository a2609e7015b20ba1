/*
 * Offers email or SMS/MMS for sending a report. Both items are filled in at construction and share
 * one click listener set by the caller.
 */
package bbc.mobile.news.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.R;

public class ReportSendDialog extends BbcDialog
{
    public static final String TAG = ReportSendDialog.class.getSimpleName();

    private View mEmailButton;
    private View mTextButton;

    public ReportSendDialog(Context context)
    {
        super(context, R.layout.report_send_dialog_layout);
        setTitle("Report...");
        Resources resources = getContext().getResources();

        // Item layouts must contain children with the reportDialogText and reportDialogIcon ids,
        // the same ids the report attachment menu uses.
        mEmailButton = initMenuItem(R.id.reportSendDialogEmail, "Email", R.drawable.playvideo_selector, resources);
        mTextButton = initMenuItem(R.id.reportSendDialogText, "SMS / MMS", R.drawable.playvideo_selector, resources);

    }

    /**
     * Returns the found view, or null when the id is absent, in which case the label and icon are
     * skipped.
     */
    private View initMenuItem(final int viewResourceId, final String text, int imageResourceId,
            final Resources resources)
    {
        View menuItem = findViewById(viewResourceId);
        Drawable icon = resources.getDrawable(imageResourceId);
        if (menuItem != null)
        {
            TextView tv = (TextView) menuItem.findViewById(R.id.reportDialogText);
            tv.setText(text);
            ImageView iv = (ImageView) menuItem.findViewById(R.id.reportDialogIcon);
            iv.setBackgroundDrawable(icon);
        }

        return menuItem;
    }

    public void setOnClickListener(View.OnClickListener clickListener)
    {

        mEmailButton.setOnClickListener(clickListener);
        mTextButton.setOnClickListener(clickListener);

    }
}
