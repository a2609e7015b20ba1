/*
 * Removes every ".app" substring anywhere in the string, not only a trailing one.
 */
package uk.co.quarator.chrysalis.webbrowser.webview

fun String.stripDotAppExtension() = this.replace(".app", "")
