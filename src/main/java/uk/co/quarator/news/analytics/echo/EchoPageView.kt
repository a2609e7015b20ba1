/*
 * Page view labels for Echo: counterName is required, and other fields are left out of the labels
 * when null.
 */
package uk.co.quarator.news.analytics.echo

data class EchoPageView(val counterName: String,
                        val section: String?,
                        val contentId: String?,
                        val contentType: String?,
                        val pageTitle: String?,
                        val producer: String?,
                        val personalisation: String?)
