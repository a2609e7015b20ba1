/*
 * Holds a remote policy with version, flavour, kill switch, endpoints, image widths, browser
 * modes, ads, newstream and named features.
 */
package com.quarator.news.remoteconfiguration.model

import androidx.annotation.Keep

/**
 * Version defaults to 0, the kill switch to off and endpoints to null.
 */
@Keep
data class Policy(
        val version: Float = 0f,
        val flavour: String?,
        val killSwitch: Boolean = false,
        val endpoints: Map<String, EndPointParam>? = null,
        val imageChefRecipes: ArrayList<Int>,
        val passportBrowserPresentationModes: List<String>,
        val ad_settings: AdvertParams?,
        val newstream: Newstream,
        val featureSet: Map<String, Feature>
        )
