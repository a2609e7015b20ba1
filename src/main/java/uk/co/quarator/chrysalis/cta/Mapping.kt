package uk.co.quarator.chrysalis.cta

import uk.co.quarator.chrysalis.content.cta.CallToActionBanner

/** The banner as the cell shows it, buttons in their given order. */
fun CallToActionBanner.toViewModel(): CtaViewModel = CtaViewModel(title, buttons, subtitle)
