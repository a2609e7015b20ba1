/*
 * Shows the icon and label of one app that can handle a share, plus a button whose click handler
 * the caller supplies.
 */
package bbc.mobile.news.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Article;

public class InterstitialShareDialog extends BbcDialog
{
    public static final String TAG = InterstitialShareDialog.class.getSimpleName();
    private ImageView mShareIcon;
    private TextView mShareText;
    private View mShareButton;

    /**
     * The three views are looked up once here, so setData and setOnSharedClicked only update them.
     */
    public InterstitialShareDialog(Context context)
    {
        super(context, R.layout.share_interstitial_dialog_layout);
        setTitle(R.string.share_using);
        setDismissOnLoseFocus(true);
        setCanceledOnTouchOutside(true);

        mShareIcon = (ImageView) findViewById(R.id.shareIcon);
        mShareText = (TextView) findViewById(R.id.shareText);
        mShareButton = findViewById(R.id.shareButton);
    }

    public void setOnSharedClicked(View.OnClickListener onSharedListener)
    {
        mShareButton.setOnClickListener(onSharedListener);
    }

    /**
     * The icon and label come from the ResolveInfo, loaded through this context's PackageManager.
     */
    public void setData(Article article, ResolveInfo app)
    {
        PackageManager pm = getContext().getPackageManager();
        mShareIcon.setImageDrawable(app.loadIcon(pm));
        mShareText.setText(app.loadLabel(pm));
    }

}
