/*
 * Describes one AV item for Echo and its delegates. The audio/video kind and the live/on-demand
 * mode are fixed by the constructor. Every other field starts empty (null strings, length 0, type
 * UNDEFINED) and is filled by setters in any order. isLive looks only at the consumption mode. The
 * three get...IdObject methods wrap the current string in a new MediaId on each call, so a MediaId
 * already handed out keeps the old value after a later setter.
 */
package uk.co.quarator.echo;

import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaClipType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;

/**
 * The piece of audio or video that AV events are about: live media is named by its service,
 * on-demand media by its clip and version.
 */
public final class Media {
    private final MediaAvType avType;
    private final MediaConsumptionMode consumptionMode;
    private String serviceId;
    private String clipId;
    private String versionId;
    private String name;
    private long length;
    private String episodeId;
    private String language;
    private String producer;
    /**
     * Starting at UNDEFINED keeps getType non-null unless setType(null) is called.
     */
    private MediaClipType type = MediaClipType.UNDEFINED;

    public Media(MediaAvType avType, MediaConsumptionMode consumptionMode) {
        this.avType = avType;
        this.consumptionMode = consumptionMode;
    }

    public MediaAvType getAvType() {
        return avType;
    }

    public MediaConsumptionMode getConsumptionMode() {
        return consumptionMode;
    }

    /**
     * Gives false for ON_DEMAND and also for a null mode, which the constructor does not reject.
     */
    public boolean isLive() {
        return consumptionMode == MediaConsumptionMode.LIVE;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    /**
     * For example, a serviceId of "  " gives a MediaId that isValueSet but not isValueValid, and
     * null gives neither.
     */
    public MediaId getServiceIdObject() {
        return new MediaId(serviceId);
    }

    public MediaId getEpisodeIdObject() {
        return new MediaId(episodeId);
    }

    public MediaId getVersionIdObject() {
        return new MediaId(versionId);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * UNDEFINED until set.
     */
    public MediaClipType getType() {
        return type;
    }

    public void setType(MediaClipType type) {
        this.type = type;
    }
}
