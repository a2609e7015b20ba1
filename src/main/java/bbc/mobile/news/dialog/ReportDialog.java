/*
 * Menu for attaching video, audio or an image to a report, or for clearing the attachment. Each
 * item is a view from the layout whose text and icon children are filled in at construction. One
 * caller listener receives clicks from all four items and tells them apart by view id.
 */
package bbc.mobile.news.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.R;

public class ReportDialog extends BbcDialog
{
    public static final String TAG = ReportDialog.class.getSimpleName();

    private View mVideoButton;
    private View mAudioButton;
    private View mImageButton;
    private View mClearButton;

    public ReportDialog(Context context)
    {
        super(context, R.layout.report_dialog_layout);
        setTitle(R.string.report_add_attachment);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews()
    {
        Resources resources = getContext().getResources();

        mClearButton = initMenuItem(R.id.reportDialogClearAttachement, "Clear Attachment",
                R.drawable.clearattachment_selector, resources);
        mVideoButton = initMenuItem(R.id.reportDialogVideoButton, "Video", R.drawable.playvideo_selector, resources);
        mAudioButton = initMenuItem(R.id.reportDialogAudioButton, "Audio", R.drawable.playaudio_selector, resources);
        mImageButton = initMenuItem(R.id.reportDialogImageButton, "Image", R.drawable.imageattachment_selector,
                resources);

    }

    /**
     * Loads the drawable before checking the view. If the view exists, it sets the
     * reportDialogText child's text to the label and the reportDialogIcon child's background to
     * the icon. Returns the view, or null when the layout has no such id.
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

    /**
     * Call this after construction; all four items share the one listener.
     */
    public void setOnClickListener(View.OnClickListener clickListener)
    {

        mVideoButton.setOnClickListener(clickListener);
        mAudioButton.setOnClickListener(clickListener);
        mImageButton.setOnClickListener(clickListener);
        mClearButton.setOnClickListener(clickListener);

    }
}
