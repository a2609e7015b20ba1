package uk.co.quarator.smpan.playeradapter;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * The player adapter's name and version, reported with each play request.
 */
public final class BuildConfig {
    public static final String EXO_PRODUCT_VERSION = ExoPlayerLibraryInfo.VERSION;
    public static final String PRODUCT_NAME = "playeradapter";
    public static final String PRODUCT_VERSION = ExoPlayerLibraryInfo.VERSION;

    private BuildConfig() {
    }
}
