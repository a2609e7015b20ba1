package uk.co.quarator.chrysalis.core.network

/**
 * The io and ui schedulers of the Chrysalis screens; the same contract as the v3 app's scheduler,
 * so one implementation serves both.
 */
interface RxJavaScheduler : bbc.mobile.news.v3.util.schedulers.RxJavaScheduler
