package uk.co.quarator.rubik.plugin.common

import android.content.Context
import android.view.ViewParent
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import uk.co.quarator.cubit.view.common.themeColor as cubitThemeColor
import uk.co.quarator.cubit.view.common.findParentViewPager as cubitFindParentViewPager

/**
 * The colour that the theme's attribute [themeAttrId] names (magenta when the theme lacks it).
 */
@ColorInt
fun Context.themeColor(@AttrRes themeAttrId: Int): Int = cubitThemeColor(themeAttrId)

@ColorInt
@JvmName("themeColorOf")
fun themeColor(context: Context, @AttrRes themeAttrId: Int): Int = context.themeColor(themeAttrId)

/**
 * The nearest ViewPager among this parent and its own parents; null when there is none.
 */
fun ViewParent?.findParentViewPager(): ViewPager? = cubitFindParentViewPager(this)
