package uk.co.quarator.chrysalis.core.util

/**
 * Marks a class that tests subclass or mock. It only documents the intent: it opens nothing by
 * itself in this build.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OpenForTesting
