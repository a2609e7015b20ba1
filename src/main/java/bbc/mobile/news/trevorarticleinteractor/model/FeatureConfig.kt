/*
 * Holds a map from string keys to boolean feature flags.
 */
package bbc.mobile.news.trevorarticleinteractor.model

data class FeatureConfig(val featureSet: Map<String, Boolean>)
