/*
 * Splits an atlas into fixed-size frames laid out eight per row and steps through them at most one
 * frame per 22 milliseconds of wall-clock time. tick advances frameIndex when enough time has
 * passed and returns the current frame's region; once the index passes the last frame hasFinished
 * turns true and tick keeps returning the final region. reset and finish jump to the first or last
 * frame.
 */
package bbc.mobile.news.v3.ui.opengl;

import bbc.mobile.news.v3.ui.graphics.AtlasMeta;

public class TextureAtlasAnimationTicker {
    private final static short MILLI_SECONDS_PER_TICK = 22;
    private final TextureAtlasRegion[] regions;
    private int frameIndex;
    private TextureAtlasRegion currentRegion;
    private boolean forceAdvance;
    private long lastTickTime;

    public TextureAtlasAnimationTicker(AtlasMeta meta) {
        this.regions = new TextureAtlasRegion[meta.getFrames()];
        int padding = meta.getPadding();
        int frameSize = meta.getFrameSize();
        int fullSize = frameSize + 2 * padding;

        // Each cell is frameSize plus padding on both sides; with padding 2 and frameSize 60,
        // frame 10 is column 2, row 1, giving top 66, left 130, bottom 126, right 190.
        for(int i = 0; i < this.regions.length; ++i) {
            int col = i % 8;
            int row = i / 8;
            this.regions[i] = new TextureAtlasRegion(padding + row * fullSize, padding + col * fullSize, frameSize, frameSize);
        }

        this.currentRegion = this.regions[0];
        this.lastTickTime = System.currentTimeMillis();
    }

    private void updateRegion() {
        // Backdating by one full tick makes the next tick call advance straight away.
        this.lastTickTime = System.currentTimeMillis() - (long)MILLI_SECONDS_PER_TICK;
        this.currentRegion = this.regions[this.frameIndex];
    }

    public void finish() {
        this.frameIndex = this.regions.length - 1;
        this.updateRegion();
    }

    public void reset() {
        this.frameIndex = 0;
        this.updateRegion();
    }

    public TextureAtlasRegion tick() {
        if(!this.hasFinished()) {
            long currentTime = System.currentTimeMillis();
            if(currentTime - this.lastTickTime >= (long)MILLI_SECONDS_PER_TICK || this.forceAdvance) {
                this.lastTickTime = currentTime;
                this.forceAdvance = false;
                ++this.frameIndex;
                // When the index runs past the end, currentRegion keeps the last frame, so the
                // array is never read out of range.
                if(!this.hasFinished()) {
                    this.currentRegion = this.regions[this.frameIndex];
                }
            }
        }

        return this.currentRegion;
    }

    public boolean hasFinished() {
        return this.frameIndex >= this.regions.length;
    }

    public class TextureAtlasRegion {
        public final float left;
        public final float right;
        public final float top;
        public final float bottom;

        public TextureAtlasRegion(float top, float left, float width, float height) {
            this.top = top;
            this.left = left;
            this.bottom = top + height;
            this.right = left + width;
        }
    }
}
