package uk.co.quarator.rubik.abl.model

/**
 * A badge of a story promo; its "type" field names the kind.
 */
interface Badge {
    val brand: Brand
}
