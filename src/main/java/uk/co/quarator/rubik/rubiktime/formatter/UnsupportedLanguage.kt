/*
 * A Throwable subclass that exposes its optional message as an overridden property.
 */
package uk.co.quarator.rubik.rubiktime.formatter

class UnsupportedLanguage(override val message: String?) : Throwable(message)
