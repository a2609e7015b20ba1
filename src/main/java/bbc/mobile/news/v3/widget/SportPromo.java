/*
 * A promo view that shows a description and a button whose label depends on whether the sport app
 * package is installed. Clicking either launches that app or opens its store listing, and records
 * an analytics action. The layout is inflated once through setLayoutResId, which then re-runs
 * onFinishInflate to bind the button and text views, so it must run before setViewData.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.layout.SetViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A layout for sport app promo.
 */
public class SportPromo extends FrameLayout implements SetViewData {

    /**
     * A value of -1 marks that no layout has been inflated yet.
     */
    private int mLayoutResId = -1;
    private TextView mButton;
    private TextView mText;
    private String mDescriptionText;
    private String mInstallText;
    private String mGoToText;

    public SportPromo(Context context) {
        super(context);
        initView(context, null);
    }

    public SportPromo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SportPromo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mButton = (TextView) findViewById(R.id.button);
        mText = (TextView) findViewById(R.id.splash);
    }


    @Override
    public void setLayoutResId(int layoutResId) {
        // Repeating the same id is a no-op, but a different id after the first throws: set A then
        // A does nothing, while set A then B fails.
        if (mLayoutResId != -1 && mLayoutResId != layoutResId) {
            throw new RuntimeException("LayoutResId already set!");
        }
        if (mLayoutResId == -1) {
            mLayoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            // Called by hand so the button and text are looked up among the children just
            // inflated; without it both stay null and setViewData would fail.
            onFinishInflate();
        }
    }

    @Override
    public int getLayoutResId() {
        return mLayoutResId;
    }

    @Override
    public void setViewData(Object object){
        // Expects a Map holding three String values; a missing key gives a null label.
        Map<String, Object> data = (Map) object;

        mDescriptionText = (String) data.get("descriptionText");
        mInstallText = (String) data.get("installText");
        mGoToText = (String) data.get("goToText");

        // The label is fixed when data is bound, so installing or removing the app later leaves it
        // stale until the next call, while onClick checks again.
        if (doesPackageExist("uk.co.quarator.android.sportdomestic")) {
            mButton.setText(mGoToText);
        }
        else {
            mButton.setText(mInstallText);
        }

        mText.setText(mDescriptionText);
    }

    public void onClick() {
        // Any exception from launching is caught and dropped. In the installed branch, a failed
        // launch therefore skips the analytics call, since that call runs after startActivity.
        try {
            if (doesPackageExist("uk.co.quarator.android.sportdomestic")) {
                Intent LaunchIntent = getContext().getPackageManager()
                        .getLaunchIntentForPackage("uk.co.quarator.android.sportdomestic");
                getContext().startActivity(LaunchIntent);

                HashMap<String, String> labels = new HashMap<>();
                labels.put("launch", "sport-app");
                BBCNewsApp.get().getAnalyticsManager().sendAction("click", "sport-promo", labels);
            }
            else {
                HashMap<String, String> labels = new HashMap<>();
                labels.put("launch", "app-store");
                BBCNewsApp.get().getAnalyticsManager().sendAction("click", "sport-promo", labels);
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=uk.co.quarator.android.sportdomestic")));
            }
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Returns false when the package manager reports the name as not found.
     */
    public boolean doesPackageExist(String targetPackage){
        PackageManager pm = getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // Adds the whole promo after its children, so the promo itself can take focus.
        views.add(this);
    }
}
