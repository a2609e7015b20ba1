/*
 * Holds an immutable set of facts about a decoder's current media: content identifier, media
 * types, progress, supplier, transfer format, bitrate, decoder library name and version, buffering
 * figures and media set. Subclasses supply the values through the constructor, and the class
 * exposes them through getters. Value equality covers ten of the twelve fields. bufferingEvents
 * and bufferDuration are left out of both equals and hashCode, so two snapshots that differ only
 * in buffering figures compare equal.
 */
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

abstract class DecoderSnapshot {
    private final MediaContentIdentifier vpid;
    private final MediaMetadata.MediaAvType avType;
    private final MediaMetadata.MediaType mediaType;
    private final MediaProgress mediaProgress;
    @Nullable
    private final ResolvedContentSupplier resolvedContentSupplier;
    private final ResolvedTransferFormat resolvedTransferFormat;
    private final MediaBitrate totalBitrate;
    private final DecoderLibraryName decoderLibraryName;
    private final DecoderLibraryVersion decoderLibraryVersion;
    /**
     * Not part of equals or hashCode; it is only reported by the getter and toString.
     */
    private final Integer bufferingEvents;
    private final Float bufferDuration;
    /**
     * Compared in equals and hashed, but left out of toString.
     */
    private final MediaSet mediaSet;

    DecoderSnapshot(MediaContentIdentifier vpid,
                    MediaMetadata.MediaAvType avType,
                    MediaMetadata.MediaType mediaType,
                    MediaProgress mediaProgress,
                    @Nullable ResolvedContentSupplier resolvedContentSupplier,
                    ResolvedTransferFormat resolvedTransferFormat,
                    MediaBitrate totalBitrate,
                    @NonNull DecoderLibraryName decoderLibraryName,
                    @NonNull DecoderLibraryVersion decoderLibraryVersion,
                    Integer bufferingEvents,
                    @Nullable Float bufferDuration,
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

    /**
     * Null-safe comparison: true when both are null or are the same object, otherwise it delegates
     * to o1.equals, so a null o1 against a non-null o2 gives false.
     */
    private boolean valuesEqual(Object o1, Object o2) {
        return (o1 == o2) || (o1 != null && o1.equals(o2));
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any DecoderSnapshot subclass, so two snapshots of different concrete subclasses
        // with the same field values are equal.
        if ((obj == null) || !(obj instanceof DecoderSnapshot)) {
            return false;
        }
        DecoderSnapshot snapshot = ((DecoderSnapshot) obj);
        // vpid, avType and mediaType are compared with a direct equals call, so this snapshot's
        // values for them must be non-null or a NullPointerException is thrown. The other fields
        // go through valuesEqual and may be null on either side.
        return (vpid.equals(snapshot.vpid)
                && valuesEqual(mediaSet, snapshot.mediaSet)
                && avType.equals(snapshot.avType)
                && mediaType.equals(snapshot.mediaType)
                && valuesEqual(mediaProgress, snapshot.mediaProgress)
                && valuesEqual(resolvedContentSupplier, snapshot.resolvedContentSupplier)
                && valuesEqual(resolvedTransferFormat, snapshot.resolvedTransferFormat)
                && valuesEqual(totalBitrate, snapshot.totalBitrate)
                && valuesEqual(decoderLibraryName, snapshot.decoderLibraryName)
                && valuesEqual(decoderLibraryVersion, snapshot.decoderLibraryVersion));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the ten fields used in equals, so equal snapshots always produce the same
        // hash; Arrays.hashCode counts a null element as zero.
        return Arrays.hashCode(new Object[]{vpid, mediaSet, avType, mediaType, mediaProgress,
                resolvedContentSupplier, resolvedTransferFormat, totalBitrate,
                decoderLibraryName, decoderLibraryVersion});
    }

    public MediaMetadata.MediaAvType getAvType() {
        return avType;
    }

    @Nullable
    public Float getBufferDuration() {
        return bufferDuration;
    }

    public Integer getBufferingEvents() {
        return bufferingEvents;
    }

    public DecoderLibraryName getDecoderLibraryName() {
        return decoderLibraryName;
    }

    public DecoderLibraryVersion getDecoderLibraryVersion() {
        return decoderLibraryVersion;
    }

    public MediaProgress getMediaProgress() {
        return mediaProgress;
    }

    public MediaSet getMediaSet() {
        return mediaSet;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    @Nullable
    public ResolvedContentSupplier getResolvedContentSupplier() {
        return resolvedContentSupplier;
    }

    public ResolvedTransferFormat getResolvedTransferFormat() {
        return resolvedTransferFormat;
    }

    public MediaBitrate getTotalBitrate() {
        return totalBitrate;
    }

    public MediaContentIdentifier getVpid() {
        return vpid;
    }

    @Override
    public String toString() {
        final String n = "\n";
        // getClass().toString() yields "class " followed by the fully qualified name. Each field
        // then follows on its own line, with nulls printed as "null".
        return getClass().toString()
                + "vpid: " + getVpid() + n
                + "avType: " + getAvType() + n
                + "mediaType: " + getMediaType() + n
                + "mediaProgress: " + getMediaProgress() + n
                + "resolvedContentSupplier: " + getResolvedContentSupplier() + n
                + "resolvedTransferFormat: " + getResolvedTransferFormat() + n
                + "totalBitrate: " + getTotalBitrate() + n
                + "decoderLibraryName: " + getDecoderLibraryName() + n
                + "decoderLibraryVersion: " + getDecoderLibraryVersion() + n
                + "bufferingEvents: " + getBufferingEvents() + n
                + "bufferDuration: " + getBufferDuration() + n;
    }
}
