/*
 * Wraps one media content item so a diffing list can compare it. Every wrapper reports the same
 * type string, so any two wrappers count as the same list item, and only the wrapped content
 * decides whether that item changed.
 */
package bbc.mobile.news.v3.ui.adapters.embed;

import bbc.mobile.news.v3.model.app.PolicyModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * Diffable wrapper for an mediaContent
 */
public class EmbeddedMedia implements Diffable {

    private PolicyModel.DefaultContent.MediaContent mediaContent;

    public EmbeddedMedia(PolicyModel.DefaultContent.MediaContent embeddedMedialContent) {
        this.mediaContent = embeddedMedialContent;
    }

    public String getType() {
        return EmbeddedMedia.class.getName();
    }

    /**
     * The fingerprint is the class name, so every instance shares one fingerprint.
     */
    public String getFingerprint() {
        return getType();
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable item) {
        return item instanceof EmbeddedMedia && getType().equals(((EmbeddedMedia) item).getType());
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable item) {
        // Null-aware equality: two wrappers with null content count as equal, and null never
        // equals non-null content.
        return item instanceof EmbeddedMedia && (mediaContent == null
                ? ((EmbeddedMedia) item).mediaContent == null
                : mediaContent.equals(((EmbeddedMedia) item).mediaContent));
    }

    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable item) {
        // No partial-change payload is ever offered, so a content change is handled as a full
        // rebind.
        return null;
    }

    public PolicyModel.DefaultContent.MediaContent getMediaContent() {
        return mediaContent;
    }
}
