package uk.co.quarator.authtoolkit.profiles.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * A profile's avatar: its initial in white on a coloured circle; the colour follows the initial,
 * so a profile keeps its colour.
 */
object AvatarGenerator {
    private val colours = intArrayOf(
        Color.rgb(0x1A, 0x73, 0xE8), Color.rgb(0xD9, 0x30, 0x25), Color.rgb(0x18, 0x80, 0x38),
        Color.rgb(0xA1, 0x42, 0xF4), Color.rgb(0xE3, 0x74, 0x00), Color.rgb(0x00, 0x79, 0x6B)
    )

    fun generateAvatarImage(context: Context, sizePx: Int, character: String): Drawable {
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = sizePx / 2f
        val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colours[Math.floorMod(character.hashCode(), colours.size)]
        }
        canvas.drawCircle(radius, radius, radius, circle)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = sizePx * 0.5f
            textAlign = Paint.Align.CENTER
        }
        // Centre the glyph vertically on the circle's middle.
        val baseline = radius - (text.descent() + text.ascent()) / 2
        canvas.drawText(character, radius, baseline, text)
        return BitmapDrawable(context.resources, bitmap)
    }
}
