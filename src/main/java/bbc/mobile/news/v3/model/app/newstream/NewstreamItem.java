package bbc.mobile.news.v3.model.app.newstream;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * One story of a newstream: its text, images, video and the analytics labels it is counted under.
 * Items travel between screens both as parcels and inside serialized lists.
 */
public interface NewstreamItem extends Parcelable, Serializable {

    String getTitle();

    String getSummary();

    String getImageId();

    /**
     * The video's length in seconds, 0 when the item has no video.
     */
    int getContentLength();

    String getVPID();

    String getHolderImageId();

    boolean isPortraitSafe();

    String getShareUrl();

    String getSection();

    String getPageType();

    String getCountername();

    boolean getHideSummary();
}
