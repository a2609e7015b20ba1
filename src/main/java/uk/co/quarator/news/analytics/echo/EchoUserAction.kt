/*
 * User action ready for Echo: its type, its name and the remaining labels.
 */
package uk.co.quarator.news.analytics.echo

data class EchoUserAction(val actionType: String,
                          val actionName: String,
                          val eventLabels: Map<String, String>)
