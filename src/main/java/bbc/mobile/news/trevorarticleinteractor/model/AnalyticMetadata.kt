package bbc.mobile.news.trevorarticleinteractor.model

/**
 * The provider-specific metadata of a [TrevorAnalytics] entry; the provider names which kind it is.
 */
interface AnalyticMetadata
