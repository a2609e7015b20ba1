package uk.co.quarator.chrysalis.core

import android.content.Context
import uk.co.quarator.chrysalis.core.di.provideCoreComponent

/**
 * Whether the app shows the UK experience (the discovery home with its bottom navigation) rather
 * than the top stories one of the other editions: the UK app does.
 */
fun isUkExperience(context: Context): Boolean = provideCoreComponent(context).appInfo.isUKApp

val Context.isUkExperience: Boolean
    @JvmName("isUkExperienceOf") get() = isUkExperience(this)
