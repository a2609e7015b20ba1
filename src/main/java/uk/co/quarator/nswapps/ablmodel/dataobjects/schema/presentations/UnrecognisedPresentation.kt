/*
 * Presentation with no fields; without @SerialName, it serializes under its fully qualified class
 * name.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import kotlinx.serialization.Serializable

@Serializable
data object UnrecognisedPresentation : Presentation
