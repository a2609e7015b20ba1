package bbc.mobile.news.v3.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bbc.mobile.news.v3.R;

/**
 * Linear layout manager for My News by time on phones; gives each item the standard side margins
 * and half of it above and below.
 */
public class MyNewsByTimePhoneLayoutManager extends LinearLayoutManager {
    private int mMargin;

    public MyNewsByTimePhoneLayoutManager(Context context) {
        super(context);
        mMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
    }

    /**
     * Each item gets half a margin above and below, so two neighbouring items are one full margin
     * apart. For example, a 16px margin gives 8 + 8. Integer division drops an odd pixel: 15px
     * gives 7 + 7.
     */
    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        lp.topMargin = mMargin / 2;
        lp.bottomMargin = mMargin / 2;
        lp.leftMargin = mMargin;
        lp.rightMargin = mMargin;
        return lp;
    }
}
