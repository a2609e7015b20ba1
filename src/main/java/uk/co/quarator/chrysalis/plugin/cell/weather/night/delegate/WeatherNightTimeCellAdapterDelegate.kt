/*
 * Adapter delegate that lets a list of Diffable items show WeatherNightTimeCellViewModel entries.
 * It inflates weather_nighttime_layout into a WeatherNightTimeCellViewHolder. On each bind it
 * reads the degrees symbol, passes the holder, model and symbol to one shared presenter, and then
 * attaches the click listener.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.night.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.weather.R
import uk.co.quarator.chrysalis.plugin.cell.weather.night.model.WeatherNightTimeCellViewModel
import uk.co.quarator.chrysalis.plugin.cell.weather.night.viewholder.WeatherNightTimeCellPresenter
import uk.co.quarator.chrysalis.plugin.cell.weather.night.viewholder.WeatherNightTimeCellViewHolder
import uk.co.quarator.cubit.adapter.Diffable

class WeatherNightTimeCellAdapterDelegate : AbsListItemAdapterDelegate<WeatherNightTimeCellViewModel, Diffable, WeatherNightTimeCellViewHolder>() {

    private var presenter: WeatherNightTimeCellPresenter = WeatherNightTimeCellPresenter()

    /**
     * Only the item's type decides the match; the list and position are ignored.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is WeatherNightTimeCellViewModel

    override fun onBindViewHolder(weatherVm: WeatherNightTimeCellViewModel, viewHolder: WeatherNightTimeCellViewHolder, payloads: MutableList<Any>) {

        val degreesSymbol = viewHolder.layout.resources.getString(R.string.degrees_symbol)

        presenter.bind(viewHolder, weatherVm, degreesSymbol)

        viewHolder.setClickListener()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself. The parent is still
     * passed so the layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): WeatherNightTimeCellViewHolder =
        WeatherNightTimeCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_nighttime_layout, parent, false))
}
