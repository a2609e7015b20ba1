/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry serves. A small
 * local replacement written from the app's calls.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/** Blurs a bitmap by a radius in pixels and returns the blurred bitmap. */
public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
