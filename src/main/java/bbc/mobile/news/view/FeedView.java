/*
 * A row for choosing one feed in personalisation: a title and a checkbox that holds the row's
 * checked state. Tapping a row whose feed can be moved toggles the checkbox and stores the result
 * as the feed's visibility. The tap then logs an add or remove event to Stats and, when one
 * exists, to Omniture3. The row can also be pinned to a fixed height through its layout params.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;

import java.util.Locale;

public class FeedView extends FrameLayout implements Checkable {
    private TextView mTextView;
    private CheckBox mCheckBox;
    private Feed mFeed;
    
    /**
     * Height taken from the last layout params. A negative value makes onMeasure use the parent's
     * height spec.
     */
    private int mExternalHeight = -1;
    
    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setClickable(true);
    }

    @Override
    public void onFinishInflate() {
        mTextView = (TextView) findViewById(R.id.feedTitle);
        mCheckBox = (CheckBox) findViewById(R.id.feedEnabled);
    }

    /**
     * Must run after inflation, since it writes to the title and checkbox views. A feed that
     * cannot be moved is always checked and its row disabled. A moveable feed uses its explicit
     * visibility if one is set, otherwise whether it is a default feed.
     */
    public void setFeed(Feed feed) {
        mFeed = feed;
        mTextView.setText(feed.getTitle().toUpperCase(Locale.UK));
        boolean checked;
        if(!feed.isMoveable()) {
            checked = true;
        } else {
            if(feed.isVisibilitySet()) {
                checked = feed.isVisible();
            } else {
                checked = feed.isDefault();
            }
        }
        setChecked(checked);
        setEnabled(feed.isMoveable());
    }

    public void setCheckBoxLock(boolean isLocked, boolean isChecked) {
        setEnabled(!isLocked);
        setChecked(isChecked);
    }
    
    public Feed getFeed() {
        return mFeed;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        playSoundEffect(SoundEffectConstants.CLICK);
   
        // Only moveable feeds change. Any other feed still logs an event, chosen by its current
        // visibility.
        if(mFeed.isMoveable()) {
            this.toggle();
            mFeed.setVisible(mCheckBox.isChecked());
        }
   
        Stats stats = GlobalSettings.get().getStats();
        Omniture3 omniture = stats.getOmniture();
    
        if (mFeed.isVisible()) {
            stats.logAddCategoryInPersonalisationACTION(mFeed);
            if (omniture != null) {
                omniture.logCategoryAdded(getContext(), mFeed.getTitle());
            }
        } else {
            stats.logRemoveCategoryInPersonalisationACTION(mFeed);
            if (omniture != null) {
                omniture.logCategoryRemoved(getContext(), mFeed.getTitle());
            }
        }
        
        // The click is always reported as handled.
        return true;
    }
    
    @Override
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    @Override
    public void toggle() {
        mCheckBox.toggle();
    }
    
    @Override
    public String toString() {
        return mTextView != null ? "Feed: " + mTextView.getText() + " top :" +getTop() : "Feed (TextView not inited)";
    }
    
    
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mExternalHeight = params.height;
        super.setLayoutParams(params);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        // Example: layout params with height 120 make this measure exactly 120 pixels, whatever
        // the parent asks. MATCH_PARENT and WRAP_CONTENT are negative constants, so they keep the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, mExternalHeight >= 0 ? View.MeasureSpec.makeMeasureSpec(mExternalHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
