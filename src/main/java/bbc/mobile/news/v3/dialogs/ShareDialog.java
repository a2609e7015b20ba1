/*
 * Offers a custom share chooser that lists every activity able to handle the given share intent,
 * with its icon and label. On selection it sends a copy of the intent straight to that app. Email
 * apps from a fixed package list get a disclaimer appended to the shared text. Each share is
 * reported to analytics with the chosen app's label. The intent and item reach the fragment
 * through its arguments, set in newInstance and read in onCreate.
 */
package bbc.mobile.news.v3.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.List;

public class ShareDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private ItemContent mItemContent;
    private Intent mShareIntent;

    /**
     * Package names checked for an exact match against the chosen app's lowercased package name,
     * to decide whether the disclaimer is added.
     */
    private static final String[] SUPPORTED_EMAIL_CLIENTS = {"com.google.android.gm", "com.mailboxapp", "com.google.android.apps.inbox",
            "com.cloudmagic.mail", "net.daum.android.solmail", "com.my.mail", "org.kman.aquamail", "com.trtf.blue", "com.fsck.k9", "com.outlook.Z7",
            "com.yahoo.mobile.client.android.mail", "com.sec.android.email", "com.htc.android.mail", "com.google.android.email"};

    private static final String[] PRIORITY_SHARING_CLIENTS = {"com.google.android.talk", "com.google.android.apps.messaging", "com.twitter.android",
        "com.facebook.katana", "com.facebook.orca"};

    public static ShareDialog newInstance(Intent shareIntent, ItemContent itemContent) {
        ShareDialog frag = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("INTENT", shareIntent);
        args.putSerializable("ITEM", itemContent);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareIntent = getArguments().getParcelable("INTENT");
        mItemContent = (ItemContent) getArguments().getSerializable("ITEM");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);


        final PackageManager pm = context.getPackageManager();

        // Only activities that accept the default category are listed, in the order the package
        // manager returns them.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(mShareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // Holds one chooser row: the label, the icon, the package name (stored as context) and the
        // activity class name.
        class ListItem {
            public final String name;
            public final Drawable icon;
            public final String context;
            public final String packageClassName;

            public ListItem(String text, Drawable icon, String context, String packageClassName) {
                this.name = text;
                this.icon = icon;
                this.context = context;
                this.packageClassName = packageClassName;
            }

            @Override
            public String toString() {
                // ArrayAdapter uses toString for the row text, so each row shows the app label.
                return name;
            }
        }


        final ListItem[] items = new ListItem[resInfos.size()];
        int i = 0;
        for (ResolveInfo resInfo : resInfos)
        {
            String appContext = resInfo.activityInfo.packageName;
            String packageClassName = resInfo.activityInfo.name;
            CharSequence label = resInfo.loadLabel(pm);
            Drawable icon = resInfo.loadIcon(pm);

            items[i] = new ListItem(label.toString(), icon, appContext, packageClassName) ;
            i++;
        }

        ListAdapter adapter = new ArrayAdapter<ListItem>(
                context,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView)v.findViewById(android.R.id.text1);

                // getResources needs the fragment to be attached, so icons are sized and set only
                // while an activity is present.
                if (getActivity() != null) {
                    // Converts 32dp to pixels, rounding to nearest: density 1.33 gives 42.56, plus
                    // 0.5 is 43.06, stored as 43.
                    int dp = (int) (32 * getResources().getDisplayMetrics().density + 0.5f);
                    items[position].icon.setBounds(0, 0, dp, dp);
                    tv.setCompoundDrawables(items[position].icon, null, null, null);

                    // The 8dp gap truncates instead of rounding: density 1.33 gives 10.64, so the
                    // gap is 10 pixels.
                    dp = (int) (8 * getResources().getDisplayMetrics().density);
                    tv.setCompoundDrawablePadding(dp);
                }

                return v;
            }
        };

        final String disclaimer = context.getString(R.string.email_disclaimer);

        return new AlertDialog.Builder(context)
                .setTitle(R.string.action_share)
                .setAdapter(adapter, (dialog, which) -> {
                    dialog.dismiss();
                    // Works on a copy so the disclaimer and the explicit target never alter the
                    // stored share intent used by later selections.
                    Intent intent = new Intent(mShareIntent);

                    boolean isEmailClient = false;

                    for(String emailClient : SUPPORTED_EMAIL_CLIENTS){
                        if(items[which].context.toLowerCase().equals(emailClient)){
                            isEmailClient = true;
                        }
                    }

                    if(isEmailClient){
                        String originalText = intent.getStringExtra(Intent.EXTRA_TEXT);
                        // Appends the localized disclaimer after the existing text.
                        intent.putExtra(Intent.EXTRA_TEXT, originalText + disclaimer);
                    }

                    // Setting the package and class sends the intent directly to the chosen
                    // activity, skipping the system chooser.
                    intent.setClassName(items[which].context, items[which].packageClassName);
                    startActivity(intent);

                    String shareType = "unknown";
                    if (items[which] != null && items[which].name != null) {
                        shareType = items[which].name;
                    }
                    // Reports the share with the app label, or "unknown" when no label is set.
                    CommonManager.get().getAnalyticsManager().sendShareAction(shareType, mItemContent);
        }).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog on any click delivered to this listener.
        dialog.dismiss();
    }
}
