package bbc.mobile.news.v3.ui.adapters.embed;

import bbc.mobile.news.v3.model.app.PolicyModel;

import uk.co.quarator.cubit.adapter.Diffable;

/**
 * Diffable wrapper for an mediaContent
 */
public class EmbeddedMedia implements Diffable {

    private PolicyModel.DefaultContent.MediaContent mediaContent;

    public EmbeddedMedia(PolicyModel.DefaultContent.MediaContent embeddedMedialContent) {
        this.mediaContent = embeddedMedialContent;
    }

    @Override
    public String getType() {
        return EmbeddedMedia.class.getName();
    }

    /**
     * Every instance returns the class name as its fingerprint, so two EmbeddedMedia items never
     * differ by fingerprint.
     */
    @Override
    public String getFingerprint() {
        return getType();
    }

    public PolicyModel.DefaultContent.MediaContent getMediaContent() {
        return mediaContent;
    }
}
