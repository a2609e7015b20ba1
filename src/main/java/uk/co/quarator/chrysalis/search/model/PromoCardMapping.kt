package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * A promo card among the search results, as the small horizontal card the results list shows. A
 * card without a date or language keeps no timestamp and an empty language code.
 */
fun PromoCard.toChrysalisPromoCard(): SmallHorizontalPromoCard =
    SmallHorizontalPromoCard(
        languageCode = (this as? DatedPromoCard)?.languageCode.orEmpty(),
        updated = (this as? DatedPromoCard)?.updated,
        text = text,
        link = link,
        subText = subText,
        topic = topic,
        image = image,
        badges = badges,
        uasToken = uasToken,
    )
