/*
 * A Throwable subclass whose optional message is exposed through an overridden property.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

class UnsupportedLanguage(override val message: String?) : Throwable(message)
