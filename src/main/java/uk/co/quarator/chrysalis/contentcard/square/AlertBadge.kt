/*
 * Sealed set of alert badge kinds shown on square promo cards.
 */
package uk.co.quarator.chrysalis.contentcard.square

sealed class AlertBadge
