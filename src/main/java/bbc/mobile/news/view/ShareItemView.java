package bbc.mobile.news.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.R;

/**
 * This class represents the view for the icon and text that displays in the Share popup
 */
public class ShareItemView extends LinearLayout {

    private ResolveInfo mResolveInfo;
    private TextView mTextView;
    private ImageView mIconView;

    public ShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onFinishInflate() {
        // Both child views must be present in the inflated layout. setResolveInfo relies on them
        // being found.
        mTextView = (TextView) findViewById(R.id.shareItemText);
        mIconView = (ImageView) findViewById(R.id.shareItemIcon);
    }
    
    /**
     * This assigns the ResolveInfo to the view
     * @param resolveInfo the ResolveInfo handling the share intent
     */
    public void setResolveInfo(ResolveInfo resolveInfo) {
        mResolveInfo = resolveInfo;
        // A null ResolveInfo is stored but leaves the current text and icon in place.
        if (mResolveInfo != null) {
            PackageManager packageManager = getContext().getPackageManager();
            Drawable drawableIcon = mResolveInfo.loadIcon(packageManager);
            CharSequence seqCaption = mResolveInfo.loadLabel(packageManager);
            // The label and icon are each replaced only when non-null, otherwise the previous one
            // stays visible.
            if (seqCaption != null) {
                mTextView.setText(seqCaption);
            }
            if (drawableIcon != null ) {
                mIconView.setImageDrawable(drawableIcon);
            }
        }
        
    }
    
    public ResolveInfo getResolveInfo() {
        return mResolveInfo;
    }

}
