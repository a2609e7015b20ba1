/*
 * Holds policy values as two endpoint configs, optional image widths, passport category, ads and
 * newstream, plus named features.
 */
package com.quarator.news.remoteconfiguration.model

data class PolicyConfig(
        val imageEndpoint: EndpointConfig,
        val vjEndpoint: EndpointConfig,
        val supportedImageWidths: ArrayList<Int>?,
        val passportCategory: List<String>?,
        val ads: AdvertParams?,
        val newstream: Newstream?,
        val featureSet: Map<String, Feature>
)
