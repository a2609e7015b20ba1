/*
 * Lists the two layouts an image-led promo can take; the mapper picks one from the card's badges.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo.model

enum class Type {
	BOLD,
	GALLERY
}
