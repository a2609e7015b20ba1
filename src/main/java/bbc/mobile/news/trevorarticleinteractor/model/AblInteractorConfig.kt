/*
 * Holds a nullable list of endpoint strings, compared by value as a data class.
 */
package bbc.mobile.news.trevorarticleinteractor.model

data class AblInteractorConfig(val endpoints: List<String>?)
