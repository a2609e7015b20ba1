package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.util

import android.content.Context
import android.content.res.TypedArray
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * The recommendations carousel's colours and text appearances, from the theme's
 * recommendationCarouselStyle; an unset value reads as the caller's default. The caller recycles
 * the array.
 */
fun Context.getRecommendationStyleAttrs(): TypedArray =
    obtainStyledAttributes(null, R.styleable.RecommendationCarouselLayout, R.attr.recommendationCarouselStyle, 0)
