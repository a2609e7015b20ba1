/*
 * Enumerates the promo products, each carrying an optional drawable resource id used as its icon;
 * Food carries null, so it has no icon.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes

import androidx.annotation.DrawableRes
import uk.co.quarator.appcore.renderer.component.billboard.promo.R

enum class Product(@DrawableRes val icon: Int?) {
    Bitesize(R.drawable.bitesize),
    Food(null),
    IPlayer(R.drawable.iplayer),
    News(R.drawable.news),
    Sounds(R.drawable.sounds),
    Sport(R.drawable.sport),
    Weather(R.drawable.weather)
}
