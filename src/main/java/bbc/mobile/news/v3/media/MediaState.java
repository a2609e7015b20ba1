/*
 * Captures a point-in-time copy of an InternalMediaPlayer's state for an ItemMedia and lets it
 * cross process or component boundaries as a Parcelable. The main constructor reads the player's
 * getters once and packs its boolean states into the bit field mFlags; the is* accessors then test
 * individual bits of that field. writeToParcel and the private Parcel constructor write and read
 * the same fields in the same order, with CREATOR tying the read side into the Parcelable
 * framework. isFullscreen is the one query that does not come from the snapshot but from live
 * application state.
 */
package bbc.mobile.news.v3.media;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemMedia;

public class MediaState implements Parcelable {

    /**
     * Each constant is a distinct single bit, so several can be combined: playing and seekable
     * gives 0x02 | 0x200 = 0x202.
     */
    public static final int FLAG_FINISHED = 0x01;
    public static final int FLAG_PLAYING = 0x02;
    public static final int FLAG_PAUSED = 0x04;
    public static final int FLAG_BUFFERING = 0x100;
    public static final int FLAG_SEEKABLE = 0x200;
    public static final int FLAG_PREPARING = 0x80;
    public static final int FLAG_RESET = 0x40;
    public static final int FLAG_ERROR = 0x10;

    protected ItemMedia mItemMedia;
    protected String mStreamUrl;
    protected int mDuration;
    protected int mPosition;
    protected float mBuffered;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected int mFlags;
    protected String mErrorTitle;
    protected String mErrorBody;

    public MediaState(ItemMedia itemMedia, InternalMediaPlayer internalMediaPlayer) {
        mItemMedia = itemMedia;
        mStreamUrl = internalMediaPlayer.getStreamUrl();
        mDuration = internalMediaPlayer.getDuration();
        mPosition = internalMediaPlayer.getPosition();
        mBuffered = internalMediaPlayer.getBuffered();
        mVideoWidth = internalMediaPlayer.getVideoWidth();
        mVideoHeight = internalMediaPlayer.getVideoHeight();
        mErrorBody = internalMediaPlayer.getErrorBody();
        mErrorTitle = internalMediaPlayer.getErrorTitle();

        // Flags are independent, so more than one can be set at once, for example playing while
        // buffering.
        int f = 0;
        if (internalMediaPlayer.isFinished()) {
            f |= FLAG_FINISHED;
        }
        if (internalMediaPlayer.isPlaying()) {
            f |= FLAG_PLAYING;
        }
        if (internalMediaPlayer.isPaused()) {
            f |= FLAG_PAUSED;
        }
        if (internalMediaPlayer.isBuffering()) {
            f |= FLAG_BUFFERING;
        }
        if (internalMediaPlayer.isSeekable()) {
            f |= FLAG_SEEKABLE;
        }
        if (internalMediaPlayer.isPreparing()) {
            f |= FLAG_PREPARING;
        }
        if (internalMediaPlayer.isReset()) {
            f |= FLAG_RESET;
        }
        if (internalMediaPlayer.isError()) {
            f |= FLAG_ERROR;
        }

        mFlags = f;
    }

    /**
     * Protected so a subclass can start from an existing snapshot.
     */
    protected MediaState(MediaState that) {
        mItemMedia = that.mItemMedia;
        mStreamUrl = that.mStreamUrl;
        mDuration = that.mDuration;
        mPosition = that.mPosition;
        mBuffered = that.mBuffered;
        mVideoWidth = that.mVideoWidth;
        mVideoHeight = that.mVideoHeight;
        mFlags = that.mFlags;
    }

    /**
     * Field order must match writeToParcel exactly; a mismatch reads values into the wrong fields.
     */
    private MediaState(Parcel source) {
        // The cast assumes the serialized object is an ItemMedia, as written by writeToParcel.
        mItemMedia = (ItemMedia) source.readSerializable();
        mStreamUrl = source.readString();
        mDuration = source.readInt();
        mPosition = source.readInt();
        mBuffered = source.readFloat();
        mVideoWidth = source.readInt();
        mVideoHeight = source.readInt();
        mFlags = source.readInt();
    }

    public ItemMedia getItemMedia() {
        return mItemMedia;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getPosition() {
        return mPosition;
    }

    public float getBuffered() {
        return mBuffered;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public String getErrorTitle() {
        return mErrorTitle;
    }

    public String getErrorBody() {
        return mErrorBody;
    }

    public boolean isPlaying() {
        return testFlag(mFlags, FLAG_PLAYING);
    }

    public boolean isPaused() {
        return testFlag(mFlags, FLAG_PAUSED);
    }

    public boolean isFinished() {
        return testFlag(mFlags, FLAG_FINISHED);
    }

    public boolean isBuffering() {
        return testFlag(mFlags, FLAG_BUFFERING);
    }

    public boolean isSeekable() {
        return testFlag(mFlags, FLAG_SEEKABLE);
    }

    /**
     * Queried live each call, so it can differ from the player state at snapshot time.
     */
    public boolean isFullscreen() {
        return BBCNewsApp.get().isVideoActivityStarted();
    }

    public boolean isPreparing() {
        return testFlag(mFlags, FLAG_PREPARING);
    }

    public boolean isError() {
        return testFlag(mFlags, FLAG_ERROR);
    }

    public boolean isReset() {
        return testFlag(mFlags, FLAG_RESET);
    }

    /**
     * Requires every bit of flag to be present: testFlag(0x202, 0x200) is true, while
     * testFlag(0x202, 0x204) gives 0x200 != 0x204, so false.
     */
    public static boolean testFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public int getFlags() {
        return mFlags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Starts with a space and appends one word per set flag, so playing plus seekable yields "
        // isPlaying isSeekable ".
        StringBuilder stringBuilder = new StringBuilder(" ");
        if ((mFlags & FLAG_FINISHED) != 0) stringBuilder.append("isFinished ");
        if ((mFlags & FLAG_PLAYING) != 0) stringBuilder.append("isPlaying ");
        if ((mFlags & FLAG_PAUSED) != 0) stringBuilder.append("isPaused ");
        if ((mFlags & FLAG_BUFFERING) != 0) stringBuilder.append("isBuffering ");
        if ((mFlags & FLAG_SEEKABLE) != 0) stringBuilder.append("isSeekable ");
        if ((mFlags & FLAG_PREPARING) != 0) stringBuilder.append("isPreparing ");
        if ((mFlags & FLAG_RESET) != 0) stringBuilder.append("isReset ");
        if ((mFlags & FLAG_ERROR) != 0) stringBuilder.append("isError ");
        if (getItemMedia() != null)
            stringBuilder.append("ItemMedia" + getItemMedia().getCaption());
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs ItemMedia to be Serializable or writing the parcel fails.
        dest.writeSerializable(mItemMedia);
        dest.writeString(mStreamUrl);
        dest.writeInt(mDuration);
        dest.writeInt(mPosition);
        dest.writeFloat(mBuffered);
        dest.writeInt(mVideoWidth);
        dest.writeInt(mVideoHeight);
        dest.writeInt(mFlags);
    }

    /**
     * The Parcelable framework looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<MediaState> CREATOR = new Parcelable.Creator<MediaState>() {
        @Override
        public MediaState createFromParcel(Parcel source) {
            return new MediaState(source);
        }

        @Override
        public MediaState[] newArray(int size) {
            return new MediaState[size];
        }
    };
}
