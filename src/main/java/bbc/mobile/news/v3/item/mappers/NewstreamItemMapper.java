/*
 * Converts content models into NewstreamItem values through the NewstreamItemImpl builder, either
 * for one item or for every relation of a collection. Video fields are filled only when the
 * content has a first primary video; otherwise the content length is set to zero.
 */
package bbc.mobile.news.v3.item.mappers;

import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;

public class NewstreamItemMapper {

    public static ArrayList<NewstreamItem> create(ItemCollection model) {
        ArrayList<NewstreamItem> items = new ArrayList<>();

        // Keeps the relation order, and an empty relation list gives an empty list. A relation
        // whose content is not an ItemContent throws ClassCastException.
        for (RelationModel contentRelationModel : model.getRelations()) {
            items.add(create((ItemContent) contentRelationModel.getContent()));
        }
        return items;
    }

    public static NewstreamItem create(ItemContent model) {
        NewstreamItemImpl.Builder builder = NewstreamItemImpl.builder();
        builder.id(model.getId());
        builder.title(model.getShortName());
        builder.summary(model.getSummary());
        builder.imageId(model.getNewstreamImage() != null ? model.getNewstreamImage().getId() : null);
        builder.url(model.getShareUrl());
        ItemVideo firstPrimaryVideo = model.getFirstPrimaryVideo();
        if (firstPrimaryVideo == null) {
            builder.contentLength(0);
        } else {
            // The duration is divided by 1000 with integer truncation, so 95500 becomes 95, and
            // the result is then narrowed to int.
            builder.contentLength(Long.valueOf(model.getFirstPrimaryVideo().getDuration() / 1000L).intValue());
            builder.VPID(model.getFirstPrimaryVideo().getExternalId());
            String aspectRatio = model.getFirstPrimaryVideo().getAspectRatio();
            // Only the exact string "9:16" marks the item portrait safe, and a null ratio gives
            // false.
            builder.portraitSafe(aspectRatio != null && aspectRatio.equals("9:16"));
            if (model.getFirstPrimaryVideo().getPosterImage() != null) {
                builder.holderImageId(model.getFirstPrimaryVideo().getPosterImage().getId());
            }
        }
        // Both url and shareUrl take the content's share URL.
        builder.shareUrl(model.getShareUrl());
        if (model.getHomedCollection() != null) {
            builder.section(model.getHomedCollection().getName());
        }
        builder.pageType(model.getIStatsPageType());
        builder.allowAdvertising(model.getAllowAdvertising());
        builder.countername(model.getIStatsCounterName());
        return builder.build();

    }
}
