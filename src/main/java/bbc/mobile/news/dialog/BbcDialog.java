/*
 * Base dialog that inflates a given layout, turns outside-touch cancelling off unless a subclass
 * turns it back on, and can dismiss itself when its window loses focus.
 */
package bbc.mobile.news.dialog;

import android.app.Dialog;
import android.content.Context;

public class BbcDialog extends Dialog
{

    private boolean mDismissOnLoseFocus = false;;

    public BbcDialog(Context context, int layout)
    {
        super(context);
        setCanceledOnTouchOutside(false);
        setContentView(layout);
    }

    /**
     * With the flag set, losing focus dismisses the dialog, and super is skipped for every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (mDismissOnLoseFocus)
        {
            if (hasFocus == false)
            {
                dismiss();
            }
        }
        else
        {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onSearchRequested()
    {
        return true;
    }

    public void setDismissOnLoseFocus(boolean state)
    {
        mDismissOnLoseFocus = state;
    }
}
