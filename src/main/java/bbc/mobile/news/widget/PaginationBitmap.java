/*
 * Draws a row of square page-indicator tiles into a transparent bitmap, filling the tile at index
 * selected with one colour and all the others with a second colour.
 */
package bbc.mobile.news.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PaginationBitmap {

	public static Bitmap create(final int selected, final int max, final int tileSize, final int spacing, final int selectedColour, final int deselectedColour){
		// Width covers all tiles plus the gaps between them, e.g. max 3, tileSize 10 and spacing 4
		// give 30 + 8 = 38. The minimum of 1 keeps max 0 a valid bitmap size.
		final int width = Math.max(1, (max * tileSize) + ((max - 1) * spacing));
		final int height = tileSize;

		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// Colour 0 is fully transparent, so only the tiles show.
		canvas.drawColor(0);

		if (max > 0){
			int top = 0;
			int left = 0;
			for (int i = 0; i < max; ++i){
				// A selected value outside 0..max-1 leaves every tile in the deselected colour.
				if (i == selected){
					drawBox(canvas, left, top, tileSize, selectedColour);
				} else {
					drawBox(canvas, left, top, tileSize, deselectedColour);
				}
				left += tileSize + spacing;
			}
		}

		return bitmap;
	}

	private static void drawBox(final Canvas canvas, final int left, final int top, final int size, final int colour){
		final Paint paint = new Paint();
		paint.setColor(colour);
		canvas.drawRect(left, top, left + size, top + size, paint);
	}

}
