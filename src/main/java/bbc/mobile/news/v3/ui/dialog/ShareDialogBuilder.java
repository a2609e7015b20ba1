/*
 * create only wraps the item. show reads the item's name and share URL at the moment it is called,
 * builds a text/plain ACTION_SEND intent from them and adds the share dialog through a fragment
 * transaction.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.dialogs.ShareDialog;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Builds the plain-text share intent for an item ("headline - share url") and shows it in a
 * {@link ShareDialog}.
 */
public final class ShareDialogBuilder {

    private final ItemContent mItemContent;

    private ShareDialogBuilder(ItemContent itemContent) {
        mItemContent = itemContent;
    }

    public static ShareDialogBuilder create(ItemContent itemContent) {
        return new ShareDialogBuilder(itemContent);
    }

    public void show(FragmentManager manager) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // For example, a name "Storm" and a share URL "u" give the text "Storm - u".
        sendIntent.putExtra(Intent.EXTRA_TEXT, mItemContent.getName() + " - " + mItemContent.getShareUrl());
        // The dialog is added under the tag "share". commit runs the transaction later, and it
        // throws if called after the activity has saved its state.
        manager.beginTransaction()
                .add(ShareDialog.newInstance(sendIntent, mItemContent), "share")
                .commit();
    }
}
