/*
 * Supplies a placeholder media item: each of the ten overridden getters returns null for its
 * object value, and the media type and view aspect ratio both return zero.
 */
package bbc.mobile.news.v3.rx;

import java.util.Date;

import uk.co.quarator.cubit.adapter.media.SimpleMediaItem;

public class EmptySimpleMediaItem extends SimpleMediaItem {
    /**
     * A SimpleMediaItem whose values are all empty
     */

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    @Override
    public String getTopic() {
        return null;
    }

    @Override
    public String getPosterImageId() {
        return null;
    }

    @Override
    public String getGuidanceMessage() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public int getMediaType() {
        // Primitive return types cannot be null, so zero is the empty value here and for the
        // aspect ratio below.
        return 0;
    }

    @Override
    public float getViewAspectRatio() {
        return 0;
    }
}
