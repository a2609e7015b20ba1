package bbc.mobile.news.v3.ui.common.model;

import android.os.Parcelable;

import bbc.mobile.news.v3.model.content.ItemContentFormat;

/**
 * What a pager or grid needs to know of an item before its content is fetched: its id, name and
 * format, and whether adverts may be shown with it. Parcelable, so lists of it travel in intents and
 * fragment arguments.
 */
public interface ItemContentMetadata extends Parcelable {
    String getId();

    String getName();

    ItemContentFormat getFormat();

    boolean allowAdvertising();
}
