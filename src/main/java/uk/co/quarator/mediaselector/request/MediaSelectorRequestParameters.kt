package uk.co.quarator.mediaselector.request

/**
 * The parameters a configuration adds to every request; the default adds none.
 */
class MediaSelectorRequestParameters
