/*
 * Immutable value describing one media item: an id, a headline, a summary, a timestamp, a topic, a
 * poster image id, a guidance message, a share link, a numeric media type and an aspect ratio for
 * its view. The constructor refuses null for all eight reference fields, checking them in
 * declaration order so the first null one is named in the exception; the int and float fields take
 * any value. Equality, hashing and the text form all cover the same ten fields, so equal items
 * hash alike.
 */
package uk.co.quarator.cubit.adapter.media;

import java.util.Date;

final class AutoValue_SimpleMediaItem extends SimpleMediaItem {
    private final String id;
    private final String headline;
    private final String summary;
    /**
     * The Date is stored and returned as the same instance, so changing it later also changes this
     * item's equality and hash.
     */
    private final Date timestamp;
    private final String topic;
    private final String posterImageId;
    private final String guidanceMessage;
    private final String shareUrl;
    private final int mediaType;
    private final float viewAspectRatio;

    AutoValue_SimpleMediaItem(
            final String id,
            final String headline,
            final String summary,
            final Date timestamp,
            final String topic,
            final String posterImageId,
            final String guidanceMessage,
            final String shareUrl,
            final int mediaType,
            final float viewAspectRatio) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            if (headline == null) {
                throw new NullPointerException("Null headline");
            } else {
                this.headline = headline;
                if (summary == null) {
                    throw new NullPointerException("Null summary");
                } else {
                    this.summary = summary;
                    if (timestamp == null) {
                        throw new NullPointerException("Null timestamp");
                    } else {
                        this.timestamp = timestamp;
                        if (topic == null) {
                            throw new NullPointerException("Null topic");
                        } else {
                            this.topic = topic;
                            if (posterImageId == null) {
                                throw new NullPointerException("Null posterImageId");
                            } else {
                                this.posterImageId = posterImageId;
                                if (guidanceMessage == null) {
                                    throw new NullPointerException("Null guidanceMessage");
                                } else {
                                    this.guidanceMessage = guidanceMessage;
                                    if (shareUrl == null) {
                                        throw new NullPointerException("Null shareUrl");
                                    } else {
                                        this.shareUrl = shareUrl;
                                        // Primitives need no null check, so zero, negative or NaN
                                        // ratios and any media type number are accepted.
                                        this.mediaType = mediaType;
                                        this.viewAspectRatio = viewAspectRatio;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getHeadline() {
        return this.headline;
    }

    @Override
    public String getSummary() {
        return this.summary;
    }

    @Override
    public Date getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getTopic() {
        return this.topic;
    }

    @Override
    public String getPosterImageId() {
        return this.posterImageId;
    }

    @Override
    public String getGuidanceMessage() {
        return this.guidanceMessage;
    }

    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    public int getMediaType() {
        return this.mediaType;
    }

    @Override
    public float getViewAspectRatio() {
        return this.viewAspectRatio;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; the timestamp appears in the Date's own text
        // form.
        return "SimpleMediaItem{id=" + this.id + ", headline=" + this.headline + ", summary=" + this.summary + ", timestamp=" + this.timestamp + ", topic=" + this.topic + ", posterImageId=" + this.posterImageId + ", guidanceMessage=" + this.guidanceMessage + ", shareUrl=" + this.shareUrl + ", mediaType=" + this.mediaType + ", viewAspectRatio=" + this.viewAspectRatio + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else {
            compare:
            {
                // Any SimpleMediaItem subtype can match, read through its getters.
                if (o instanceof SimpleMediaItem) {
                    SimpleMediaItem that = (SimpleMediaItem) o;
                    // Floats are compared by bit pattern rather than with ==, so two NaN ratios
                    // count as equal while 0.0f and -0.0f do not, matching how hashCode mixes the
                    // same bits. The reference fields are dereferenced without null checks because
                    // the constructor rejected nulls.
                    if (this.id.equals(that.getId()) && this.headline.equals(that.getHeadline()) && this.summary.equals(that.getSummary()) && this.timestamp.equals(that.getTimestamp()) && this.topic.equals(that.getTopic()) && this.posterImageId.equals(that.getPosterImageId()) && this.guidanceMessage.equals(that.getGuidanceMessage()) && this.shareUrl.equals(that.getShareUrl()) && this.mediaType == that.getMediaType() && Float.floatToIntBits(this.viewAspectRatio) == Float.floatToIntBits(that.getViewAspectRatio())) {
                        break compare;
                    }
                }

                result = false;
                return result;
            }

            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
        // field order matters. Example: starting from 1, the first step gives 1000003, then the
        // id's hash is XORed in; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.summary.hashCode();
        h *= 1000003;
        h ^= this.timestamp.hashCode();
        h *= 1000003;
        h ^= this.topic.hashCode();
        h *= 1000003;
        h ^= this.posterImageId.hashCode();
        h *= 1000003;
        h ^= this.guidanceMessage.hashCode();
        h *= 1000003;
        h ^= this.shareUrl.hashCode();
        h *= 1000003;
        // The media type is mixed in as its own int value.
        h ^= this.mediaType;
        h *= 1000003;
        // Hashing the float's bits keeps this consistent with the bitwise comparison in equals.
        h ^= Float.floatToIntBits(this.viewAspectRatio);
        return h;
    }
}
