package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import io.reactivex.functions.Consumer;

import java.util.Date;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * Data for one card bound by ContentCardAdapterDelegate. getCardTheme and getLayoutId redeclare
 * LayoutableCard.
 */
public interface ContentCard extends Diffable, LayoutableCard {

    @Nullable
    String getBadgeText();

    /**
     * Provides a resource id representing a style
     *
     * @return Resource id
     */
    @StyleRes
    int getCardTheme();

    @Nullable
    String getDuration();

    /**
     * Receives the view the image loads into. A null result makes the adapter show the error
     * placeholder.
     */
    String getImageUrl(View itemView);

    /**
     * Provides a resource id used to inflate the view
     *
     * @return Resource id
     */
    @LayoutRes
    int getLayoutId();

    @Nullable
    String getLinkText();

    /**
     * Determines how to handle clicks on the content card. If this returns
     * null, then no binding to the on click event will be made.
     *
     * @return Click consumer
     * @see io.reactivex.functions.Consumer
     */
    Consumer<View> onClick();

    @Nullable
    Consumer<View> onClickLink();

    @Nullable
    Date getPublishTime();

    String getTitle();

    /**
     * Decides whether the duration view is shown at all, whatever getDuration returns.
     */
    boolean isMedia();
}
