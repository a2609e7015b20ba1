/*
 * Thin Context helpers that resolve colour, dimension and drawable resources by id, delegating to
 * ContextCompat or Resources.
 */
package uk.co.quarator.rubik.videowall.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Returns the dimension as a pixel float without rounding to an int.
 */
fun Context.getDimen(@DimenRes dimen: Int) = resources.getDimension(dimen)

fun Context.getDrawable(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)
