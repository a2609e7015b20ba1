/*
 * Turns wear content into configured fragments: a ContentFragment for each story, and an
 * EmptyFragment for error and empty-section pages. Each method maps the collection type to a
 * navigation label and packs the page fields into a Bundle under the keys the fragments read. It
 * then attaches the bundle with setArguments, so a recreated fragment rebuilds the same page.
 */
package bbc.mobile.news.v3.wear.ui;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;

import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearItemContent;
import bbc.mobile.news.v3.wear.R;

public class WearFragmentGenerator {

    public static Fragment generateFragmentFromWearItem(Resources resources,WearItemContent wearItemContent,
                                                        WearCommunicationConstants.WearContentCollectionType wearContentCollectionType,
                                                        int row,int column,boolean roundScreen) {

        // Stays empty for types not listed, which gives a blank navigation label.
        String navText = "";

        switch (wearContentCollectionType) {
            case MOST_READ: {
                navText = resources.getString(R.string.most_read);
                break;
            }
            case TOP_STORIES: {
                navText = resources.getString(R.string.top_stories);
                break;
            }
            case MY_NEWS: {
                navText = resources.getString(R.string.my_news);
                break;
            }
            default:{
                break;
            }
        }

        Bundle args = new Bundle();

        args.putString("navigation", navText);
        args.putString("headline", wearItemContent.getTitle());
        args.putString("summary", wearItemContent.getSummaryText());
        // May be null, in which case ContentFragment leaves its image view untouched.
        byte[] imageBytes = wearItemContent.getImageByteArray();
        args.putByteArray("image",imageBytes);
        // Stored so ContentFragment can tag its view with its grid position.
        args.putInt("row", row);
        args.putInt("column", column);
        args.putBoolean("round_screen", roundScreen);
        ContentFragment contentFragment = new ContentFragment();
        contentFragment.setArguments(args);
        return contentFragment;
    }

    /**
     * The title and body are always the generic data-error strings; only the navigation label
     * depends on the type.
     */
    public static Fragment generateErrorFragment(Resources resources,WearCommunicationConstants.WearContentCollectionType wearContentCollectionType,boolean roundScreen){

        String navText = "";

        switch (wearContentCollectionType) {
            case MOST_READ: {
                navText = resources.getString(R.string.most_read);
                break;
            }
            case TOP_STORIES: {
                navText = resources.getString(R.string.top_stories);
                break;
            }
            case MY_NEWS: {
                navText = resources.getString(R.string.my_news);
                break;
            }
            default:{
                break;
            }
        }

        Bundle args = new Bundle();

        args.putString("navigation", navText);

        String title = resources.getString(R.string.data_error_title);
        args.putString("title", title);

        String body = resources.getString(R.string.data_error_content);
        args.putString("body", body);

        args.putBoolean("round_screen", roundScreen);
        EmptyFragment emptyFragment = new EmptyFragment();
        emptyFragment.setArguments(args);
        return emptyFragment;
    }

    /**
     * Always labelled my news, because only that section gets a dedicated empty page.
     */
    public static Fragment generateEmptyMyNewsFragment(Resources resources,boolean roundScreen){
        String navText = resources.getString(R.string.my_news);

        Bundle args = new Bundle();

        args.putString("navigation", navText);

        // An empty title leaves the explanation entirely to the body text.
        String title = "";
        args.putString("title", title);

        String body = resources.getString(R.string.empty_mynews_error);
        args.putString("body", body);

        args.putBoolean("round_screen", roundScreen);
        EmptyFragment emptyFragment = new EmptyFragment();
        emptyFragment.setArguments(args);
        return emptyFragment;
    }

}
