/*
 * Loads a downscaled Bitmap from a file in two passes: getSizedBitmapFromDisk first decodes only
 * the image bounds, passes them to getWidthAndHeightFactor to get an integer sample size, then
 * reopens the file and decodes it at that size.
 */
package bbc.mobile.news.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static final int getWidthAndHeightFactor(final int originalWidth, final int originalHeight, final int targetWidth, final int targetHeight) 
    {
        
        //Calculate the smallest sample size to still get a good size image
        int inSampleSize = 1;
        // The integer division runs before the result becomes a float, so fractions are dropped: a
        // 1000x800 image with a 300x300 target gives 3 and 2, and 3 is chosen; a target of 0
        // throws ArithmeticException.
        float widthSampleSize = originalWidth / targetWidth;
        float heightSampleSize = originalHeight / targetHeight;
        // The larger factor wins, and because of the truncation the decoded side can still be
        // larger than the target, as 1000/3 = 333 shows.
        if(widthSampleSize > heightSampleSize)
        {
            inSampleSize = (int) widthSampleSize;
        }
        else
        {
            // An image smaller than the target in both dimensions gives 0, which BitmapFactory
            // treats as a sample size of 1.
            inSampleSize = (int) heightSampleSize;
        }
        return inSampleSize;
    }

    public static final Bitmap getSizedBitmapFromDisk(File file, int width, int height){
        Bitmap bmp = null;        
        if (file != null) {
            try {
                BitmapFactory.Options preSaleOptions = new BitmapFactory.Options();
                BitmapFactory.Options postSaleOptions = new BitmapFactory.Options();
                InputStream imageStream = new FileInputStream(file);
                // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
                // returns no pixels.
                preSaleOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(
                        imageStream, null, preSaleOptions);
                imageStream.close();
        
                int insampleSize = ImageUtils.getWidthAndHeightFactor(
                        preSaleOptions.outWidth, preSaleOptions.outHeight,
                        width,
                        height);
                postSaleOptions.inSampleSize = insampleSize;
                // The first stream was consumed by the bounds pass, so the file is opened again
                // for the real decode.
                imageStream = new FileInputStream(file);
                try {
                    bmp = BitmapFactory.decodeStream(imageStream, null, postSaleOptions);
                } finally {
                    imageStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ioExceptoin) {
                ioExceptoin.printStackTrace();
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
        }    
        return bmp;
    }
}
