/*
 * Shares an article. shareArticle records the activity and article in fields, asks the package
 * manager which activities handle the plain-text send intent, and branches on how many there are.
 * With exactly one, it shows a lazily created interstitial dialog whose share button calls share.
 * With several, it calls share directly, and with none it shows a toast. Dismissing or cancelling
 * the dialog runs cleanUp, which drops the dialog and both fields, so the next single-app share
 * builds a new dialog.
 */
package bbc.mobile.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.R;
import bbc.mobile.news.dialog.InterstitialShareDialog;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;

import java.util.List;

public class ShareHelper implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener{

    private static final String             TAG = ShareHelper.class.getSimpleName();

	private InterstitialShareDialog mInterDialog;
	private Article mArticle;
    private Activity mActivity;
    
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.shareButton) {
                // share runs before the dialog is dismissed because dismissal leads to cleanUp,
                // which nulls the activity and article that share reads. Passing null makes share
                // rebuild the send intent.
                share(mActivity, mArticle, null);
                if (null != mInterDialog) {
                    mInterDialog.dismiss();
                }
            }
        }
    };
    
    private InterstitialShareDialog getInterDialog(Context context) {
        // The dialog is created once and kept until cleanUp. This helper registers as both dismiss
        // and cancel listener, so the fields are cleared whichever way the dialog closes.
        if (null == mInterDialog) {
            mInterDialog = new InterstitialShareDialog(context);
            mInterDialog.setOnDismissListener(this);
            mInterDialog.setOnCancelListener(this);            
            mInterDialog.setOnSharedClicked(mClickListener);            
        }
        return mInterDialog;
    }

    public void shareArticle(Article article, Activity activity ) {
        //check that we can share this article else report error to user
        
        mActivity = activity;
        mArticle = article;
        
        // The fields are assigned before this check, so after a null argument they hold those
        // nulls until the next call.
        if ((null == mActivity) || (null == article)) {
        	BBCLog.i(TAG, "shareArticle() ERROR: activity:"+mActivity + "   article:"+ article);
        	return;
        }
        Intent intent = IntentFactory.getShareIntent(mArticle);
       
         List<ResolveInfo> availableShareApps = mActivity.getPackageManager().queryIntentActivities(intent, 0);
         if (availableShareApps.size() > 0) {
    	     if(availableShareApps.size() == 1) {
                 mInterDialog = getInterDialog(mActivity);
                 // The dialog receives the one resolving app's ResolveInfo together with the
                 // article.
                 mInterDialog.setData(mArticle, availableShareApps.get(0));
                 mInterDialog.show();

    	     } else {
                 // more than one share app: let the system offer the choice
    	         share(mActivity, mArticle, intent);
    	     }
    	    
         } else {
            Toast.makeText(activity, activity.getString(R.string.error_no_share_apps), Toast.LENGTH_LONG).show();
         }
    }

    private void share(Activity activity, Article article, Intent intent) {
        // The intent is rebuilt from mArticle, while the stats below use the article parameter.
        // The share-button stat is logged before the activity starts, and the Omniture3 record is
        // made only when Stats supplies a non-null instance.
        if (null == intent)
            intent = IntentFactory.getShareIntent(mArticle);
        
        Stats stats = GlobalSettings.get().getStats();
        Omniture3 omniture = stats.getOmniture();

        GlobalSettings.get().getStats().logShareButtonClickedACTION(article);
        activity.startActivity(intent);

        if (omniture != null) {
            omniture.logArticleShared(activity, article);
        }
    }

   
    public void onCancel(DialogInterface dialog) {
        cleanUp();
    }

    
    public void onDismiss(DialogInterface dialog) {
        cleanUp();
        
    }
    
    public void cleanUp (){
        mInterDialog = null;
        mArticle = null;
        mActivity = null;
    }
}
