/*
 * Holds metadata for two atlas images (file name, size, frame count, frame size and padding) and
 * picks one to suit the screen. findSuitableAtlas reads the display density from the context's
 * resources and returns XXHPDPI at density 3 or above, and ANYDPI below it.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.content.Context;

public enum AtlasMeta {
    ANYDPI("atlas_1024.png", 1024, 59, 124, 2),
    XXHPDPI("atlas_2048.png", 2048, 59, 252, 2);

    private final String fileName;
    private final int size;
    private final int frames;
    private final int frameSize;
    private final int padding;

    AtlasMeta(String fileName, int size, int frames, int frameSize, int padding) {
        this.fileName = fileName;
        this.size = size;
        this.frames = frames;
        this.frameSize = frameSize;
        this.padding = padding;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSize() {
        return size;
    }

    public int getFrames() {
        return frames;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public int getPadding() {
        return padding;
    }

    public static AtlasMeta findSuitableAtlas(Context context) {
        final float dpi = context.getResources().getDisplayMetrics().density;
        // Density 2.75 gives ANYDPI, while exactly 3.0 already gives XXHPDPI.
        if (dpi >= 3f) {
            return XXHPDPI;
        } else {
            return ANYDPI;
        }
    }
}
