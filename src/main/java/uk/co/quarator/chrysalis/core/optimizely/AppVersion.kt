package uk.co.quarator.chrysalis.core.optimizely

/**
 * The release version of a version name: its first three parts ("8.10.0.23269" gives "8.10.0"),
 * the form Optimizely audiences compare.
 */
fun String.getAppVersion(): String = split('.').take(3).joinToString(".")
