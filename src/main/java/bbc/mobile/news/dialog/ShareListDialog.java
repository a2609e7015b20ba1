/*
 * Alert dialog listing share targets from a ShareAdapter in a ListView, with a neutral button
 * labelled show-all or hide. Row clicks and neutral-button clicks are forwarded to caller
 * listeners. The dialog changes neither the data nor the label itself, so the caller refills the
 * list and calls setShowingAll.
 */
package bbc.mobile.news.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bbc.mobile.news.R;
import bbc.mobile.news.adapter.ShareAdapter;

import java.util.List;

public class ShareListDialog extends AlertDialog implements DialogInterface.OnShowListener
{

    public static final String TAG = ShareListDialog.class.getSimpleName();

    /**
     * Package-visible listeners. Either may be null, and then the matching click is ignored.
     */
    View.OnClickListener mOnToggleListener, mOnItemListener;

    private View.OnClickListener mShowHideToggle = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mOnToggleListener != null)
                mOnToggleListener.onClick(v);
        }
    };

    /**
     * Forwards the clicked row view, not its position, so the caller reads what it needs from the
     * view.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (mOnItemListener != null)
                mOnItemListener.onClick(view);
        }
    };

    private ShareAdapter mArrayAdapter;

    private ListView mListView;
    private CharSequence mShowText;
    private CharSequence mHideText;
    private boolean mShowingAll;

    public ShareListDialog(Context context)
    {

        super(context);
        mArrayAdapter = new ShareAdapter();
        mListView = (ListView) getLayoutInflater().inflate(R.layout.report_sharelist_dialog_layout, null, false);
        mListView.setAdapter(mArrayAdapter);
        mListView.setOnItemClickListener(mItemClickListener);

        mShowText = getContext().getString(R.string.report_show_all);
        mHideText = getContext().getString(R.string.report_hide_all);
        setTitle(R.string.report_send_using);
        setView(mListView);
        // The button is created with no listener; the real handler is attached in onShow once the
        // button exists.
        setButton(DialogInterface.BUTTON_NEUTRAL, mShowText, (DialogInterface.OnClickListener) null);
        setOnShowListener(this);
        mShowingAll = false;
    }

    /**
     * Replacing the button's own click listener keeps a toggle click from dismissing the dialog,
     * as AlertDialog buttons otherwise do.
     */
    @Override
    public void onShow(DialogInterface dialog)
    {
        getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(mShowHideToggle);
    }

    public boolean isShowingAllShared()
    {
        return mShowingAll;
    }

    /**
     * Updates the label only when the value changes: true shows the hide text, false the show
     * text. getButton returns the button only once the dialog has been created.
     */
    public void setShowingAll(boolean all)
    {
        if (mShowingAll != all)
        {
            if (all)
            {
                getButton(DialogInterface.BUTTON_NEUTRAL).setText(mHideText);
            }
            else
            {
                getButton(DialogInterface.BUTTON_NEUTRAL).setText(mShowText);
            }
            mShowingAll = all;
        }
    }

    public void setData(List<ResolveInfo> data)
    {
        mArrayAdapter.setData(data);

    }

    public void setOnClickListener(View.OnClickListener clickListener)
    {
        mOnToggleListener = clickListener;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener)
    {
        mOnItemListener = clickListener;
    }

}
