/*
 * Lists five item kinds for a promo collection, including a divider.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model

enum class PromoCollectionItemType {
    LargePromo,
    MediumPromo,
    SmallPromo,
    ListPromo,
    Divider
}
