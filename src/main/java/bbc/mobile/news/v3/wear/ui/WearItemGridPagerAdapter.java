/*
 * Feeds a two-dimensional pager with three rows, in order top stories, my news and most read, and
 * one column per item in each section. getFragment returns a story page when the section has
 * items, an empty-section page for an empty my-news list, and an error page otherwise.
 * getColumnCount reports one column in those last two cases, so each such row still shows its
 * page. updateWearDataCollection swaps the data and notifies the pager. setIsRoundScreen affects
 * only fragments created after it is called.
 */
package bbc.mobile.news.v3.wear.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.support.wearable.view.FragmentGridPagerAdapter;

import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearDataCollection;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

public class WearItemGridPagerAdapter extends FragmentGridPagerAdapter {

    private static final int ROW_COUNT = 3;
    private final Resources mResources;
    /**
     * Must be non-null, because rowToWearItemContentCollection dereferences it for every row.
     */
    private WearDataCollection mWearDataCollection;
    /**
     * Read only in getFragment, so pages already created keep their old styling.
     */
    private boolean mIsRoundScreen = false;

    public WearItemGridPagerAdapter(Context ctx,FragmentManager fm,WearDataCollection wearDataCollection)  {
        super(fm);
        mResources = ctx.getResources();
        mWearDataCollection = wearDataCollection;
    }

    public void updateWearDataCollection(WearDataCollection wearDataCollection){
        mWearDataCollection = wearDataCollection;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragment(int row, int col) {

        WearItemContentCollection wearItemContentCollection = rowToWearItemContentCollection(row,mWearDataCollection);

        // The column indexes the list directly, which relies on getColumnCount having reported the
        // list size. For example, 4 my-news items give columns 0 to 3, each holding a story page.
        if(wearItemContentCollection != null && wearItemContentCollection.getWearItemContentList() != null && wearItemContentCollection.getWearItemContentList().size() > 0) {
            return WearFragmentGenerator.generateFragmentFromWearItem(mResources, wearItemContentCollection.getWearItemContentList().get(col),
                    wearItemContentCollection.getWearContentCollectionType(),
                    row, col, mIsRoundScreen);
        }else if(wearItemContentCollection != null
                && wearItemContentCollection.getWearItemContentList() != null
                && wearItemContentCollection.getWearContentCollectionType() == WearCommunicationConstants.WearContentCollectionType.MY_NEWS
                && wearItemContentCollection.getWearItemContentList().size() == 0){
            // Only an empty my-news list reaches this page. An empty top-stories or most-read list
            // falls through to the error page.
            return WearFragmentGenerator.generateEmptyMyNewsFragment(mResources,mIsRoundScreen);
        }else{
            // Covers a missing section, a null list, or an empty non-my-news list. The row picks
            // the label in the same order rowToWearItemContentCollection uses.
            if(row == 0) {
                return WearFragmentGenerator.generateErrorFragment(mResources, WearCommunicationConstants.WearContentCollectionType.TOP_STORIES, mIsRoundScreen);
            }else if(row == 1){
                return WearFragmentGenerator.generateErrorFragment(mResources, WearCommunicationConstants.WearContentCollectionType.MY_NEWS, mIsRoundScreen);
            }else if(row == 2){
                return WearFragmentGenerator.generateErrorFragment(mResources, WearCommunicationConstants.WearContentCollectionType.MOST_READ, mIsRoundScreen);
            }else{
                return WearFragmentGenerator.generateErrorFragment(mResources, null, mIsRoundScreen);
            }
        }
    }

    @Override
    public int getRowCount() {
        return ROW_COUNT;
    }

    @Override
    public int getColumnCount(int row) {
        WearItemContentCollection wearItemContentCollection = rowToWearItemContentCollection(row,mWearDataCollection);
        // Returns 1 for missing, null or empty lists so the row still holds its empty or error
        // page. For example, 5 items give 5 columns and 0 items give 1.
        return wearItemContentCollection != null && wearItemContentCollection.getWearItemContentList() != null && wearItemContentCollection.getWearItemContentList().size() > 0 ? wearItemContentCollection.getWearItemContentList().size() : 1;
    }

    /**
     * Rows outside 0 to 2 map to null.
     */
    private static WearItemContentCollection rowToWearItemContentCollection(int row,WearDataCollection wearDataCollection){
        WearItemContentCollection wearItemContentCollection = null;
        switch ( row ){
            case 0: {
                wearItemContentCollection = wearDataCollection.getTopStoriesContentCollection();
                break;
            }
            case 1: {
                wearItemContentCollection = wearDataCollection.getMyNewsContentCollection();
                break;
            }
            case 2: {
                wearItemContentCollection = wearDataCollection.getMostReadContentCollection();
                break;
            }
        }
        return wearItemContentCollection;
    }

    public void setIsRoundScreen(boolean isRoundScreen){
        this.mIsRoundScreen = isRoundScreen;
    }
}
