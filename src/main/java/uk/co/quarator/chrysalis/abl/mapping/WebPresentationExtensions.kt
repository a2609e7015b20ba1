package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation

/**
 * Content marked EXTERNAL opens in the browser; any other source stays in the app.
 */
fun WebPresentation.ContentSource.isExternal(): Boolean = this == WebPresentation.ContentSource.EXTERNAL
