package bbc.mobile.news.trevorindexinteractor.model

/**
 * The provider-specific metadata of a [TrevorAnalytics] entry; the provider names which kind it is.
 */
interface AnalyticMetadata
