package uk.co.quarator.smpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Immutable snapshot of playback state. The constructor is package-private, so only subclasses in
 * this package can create one.
 */
public abstract class HeartBeat {
    private final MediaContentIdentifier vpid;
    private final DecoderLibraryName decoderLibraryName;
    private final MediaMetadata.MediaAvType avType;
    private final MediaMetadata.MediaType mediaType;
    private final MediaProgress mediaProgress;
    @Nullable
    private final ResolvedContentSupplier resolvedContentSupplier;
    private final ResolvedTransferFormat resolvedTransferFormat;
    private final MediaBitrate totalBitrate;
    private final DecoderLibraryVersion decoderLibraryVersion;
    /**
     * bufferingEvents and bufferDuration are stored and printed, but left out of equals and
     * hashCode.
     */
    private final Integer bufferingEvents;
    @Nullable
    private final Float bufferDuration;
    private final MediaSet mediaSet;


    /**
     * Values are stored as given, with no checks. equals calls methods on vpid, avType and
     * mediaType, so those must be non-null for comparisons to work.
     */
    HeartBeat(MediaContentIdentifier vpid, MediaMetadata.MediaAvType avType, MediaMetadata.MediaType mediaType,
              MediaProgress mediaProgress, @Nullable ResolvedContentSupplier resolvedContentSupplier, ResolvedTransferFormat resolvedTransferFormat, MediaBitrate totalBitrate,
              @NonNull DecoderLibraryName decoderLibraryName, @NonNull DecoderLibraryVersion decoderLibraryVersion, Integer bufferingEvents, @Nullable Float bufferDuration,
              MediaSet mediaSet) {
        this.vpid = vpid;
        this.avType = avType;
        this.mediaType = mediaType;
        this.mediaProgress = mediaProgress;
        this.resolvedContentSupplier = resolvedContentSupplier;
        this.resolvedTransferFormat = resolvedTransferFormat;
        this.totalBitrate = totalBitrate;
        this.decoderLibraryName = decoderLibraryName;
        this.decoderLibraryVersion = decoderLibraryVersion;
        this.bufferingEvents = bufferingEvents;
        this.bufferDuration = bufferDuration;
        this.mediaSet = mediaSet;
    }

    public MediaBitrate getTotalBitrate() {
        return totalBitrate;
    }

    public MediaMetadata.MediaAvType getAvType() {
        return avType;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public MediaProgress getMediaProgress() {
        return mediaProgress;
    }

    @Nullable
    public ResolvedContentSupplier getResolvedContentSupplier() {
        return resolvedContentSupplier;
    }

    public ResolvedTransferFormat getResolvedTransferFormat() {
        return resolvedTransferFormat;
    }

    public DecoderLibraryName getDecoderLibraryName() {
        return decoderLibraryName;
    }

    public DecoderLibraryVersion getDecoderLibraryVersion() {
        return decoderLibraryVersion;
    }

    public MediaSet getMediaSet() {
        return mediaSet;
    }

    public Integer getBufferingEvents() {
        return bufferingEvents;
    }

    @Nullable
    public Float getBufferDuration() {
        return bufferDuration;
    }

    public MediaContentIdentifier getVpid() {
        return vpid;
    }

    /**
     * Compares ten fields and skips both buffering fields. Two heartbeats that differ only in
     * bufferingEvents, such as 2 against 5, are equal. The instanceof check also lets different
     * subclasses compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        if (!(other instanceof HeartBeat)) {
            return false;
        }
        HeartBeat otherHeartBeat = (HeartBeat) other;

        // vpid, avType and mediaType use equals directly on this side; the remaining fields go
        // through areEqual, which accepts nulls.
        return vpid.equals(otherHeartBeat.vpid) &&
                areEqual(mediaSet, otherHeartBeat.mediaSet) &&
                avType.equals(otherHeartBeat.avType) &&
                mediaType.equals(otherHeartBeat.mediaType) &&
                areEqual(mediaProgress, otherHeartBeat.mediaProgress) &&
                areEqual(resolvedContentSupplier, otherHeartBeat.resolvedContentSupplier) &&
                areEqual(resolvedTransferFormat, otherHeartBeat.resolvedTransferFormat) &&
                areEqual(totalBitrate, otherHeartBeat.totalBitrate) &&
                areEqual(decoderLibraryName, otherHeartBeat.decoderLibraryName) &&
                areEqual(decoderLibraryVersion, otherHeartBeat.decoderLibraryVersion);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares, so equal heartbeats get equal hashes.
        // Arrays.hashCode accepts null elements, so the nullable supplier is fine here.
        return Arrays.hashCode(new Object[]{vpid, mediaSet, avType, mediaType, mediaProgress,
                resolvedContentSupplier, resolvedTransferFormat, totalBitrate,
                decoderLibraryName, decoderLibraryVersion});
    }

    /**
     * True when both are null or are the same reference, otherwise defers to a.equals(b); a null a
     * with a non-null b gives false.
     */
    private boolean areEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public String toString() {
        // Starts with getClass().toString(), which yields "class" plus the fully qualified name,
        // then prints each field on its own line; mediaSet is not included.
        String toStringString = getClass().toString() + "vpid: " + getVpid() + "\n";
        toStringString += "avType: " + getAvType() + "\n";
        toStringString += "mediaType: " + getMediaType() + "\n";
        toStringString += "mediaProgress: " + getMediaProgress() + "\n";
        toStringString += "resolvedContentSupplier: " + getResolvedContentSupplier() + "\n";
        toStringString += "resolvedTransferFormat: " + getResolvedTransferFormat() + "\n";
        toStringString += "totalBitrate: " + getTotalBitrate() + "\n";
        toStringString += "decoderLibraryName: " + getDecoderLibraryName() + "\n";
        toStringString += "decoderLibraryVersion: " + getDecoderLibraryVersion() + "\n";
        toStringString += "bufferingEvents: " + getBufferingEvents() + "\n";
        toStringString += "bufferDuration: " + getBufferDuration() + "\n";

        return toStringString;
    }

}
