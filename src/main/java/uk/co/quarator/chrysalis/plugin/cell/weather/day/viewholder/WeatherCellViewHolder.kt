/*
 * Acts as the RecyclerView holder for the day weather cell and carries out the WeatherCellView
 * calls on its inflated layout. Construction marks the whole cell as an accessibility heading and
 * sets its accessibility action text. The click listener is not set here, so the adapter must call
 * setClickListener separately. Every setter looks up its child view by id on each call rather than
 * caching it.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.day.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.weather.R
import uk.co.quarator.chrysalis.plugin.cell.weather.helpers.WeatherHelpers
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.util.setTextIfNot

class WeatherCellViewHolder(val layout: View) : RecyclerView.ViewHolder(layout), WeatherCellView {
    init {
        with(WeatherHelpers) { layout.setAccessibilityActionText() }
        ViewCompat.setAccessibilityHeading(layout, true)
    }

    override fun hideCurrentLocationIcon() {
        layout.findViewById<ImageView>(R.id.current_location_icon).hide()
    }

    /**
     * The content description wraps the already formatted value, including the degrees symbol
     * added by the presenter, in the high_of_celcius format string so screen readers hear it with
     * context.
     */
    override fun setHighTemp(highTemp: String) {
        layout.findViewById<MaterialTextView>(R.id.temperature_high).setTextIfNot(highTemp)
        layout.findViewById<TextView>(R.id.temperature_high).contentDescription = layout.resources.getString(R.string.high_of_celcius, highTemp)
    }

    override fun setLocationText(locationText: String) {
        layout.findViewById<MaterialTextView>(R.id.location_text).setTextIfNot(locationText)
    }

    /**
     * Works like setHighTemp but uses the low_of_celcius format string.
     */
    override fun setLowTemp(lowTemp: String) {
        layout.findViewById<MaterialTextView>(R.id.temperature_low).setTextIfNot(lowTemp)
        layout.findViewById<TextView>(R.id.temperature_low).contentDescription = layout.resources.getString(R.string.low_of_celcius, lowTemp)
    }

    override fun setPeriodText(periodText: String) {
        layout.findViewById<MaterialTextView>(R.id.period_text).setTextIfNot(periodText)
    }

    override fun setWeatherDescription(weatherDescription: String) {
        layout.findViewById<MaterialTextView>(R.id.weather_description_text).setTextIfNot(weatherDescription)
    }

    override fun setWeatherIconResource(@DrawableRes drawableResId: Int) {
        layout.findViewById<ImageView>(R.id.weather_icon).setImageResource(drawableResId)
    }

    override fun showCurrentLocationIcon() {
        layout.findViewById<ImageView>(R.id.current_location_icon).show()
    }

    /**
     * The null second argument is passed as is to createWeatherLayoutClickListener. Setting a
     * listener again on a rebound holder replaces the previous one.
     */
    internal fun setClickListener() {
        val context = layout.context
        val clickListener = WeatherHelpers.createWeatherLayoutClickListener(context, null)
        layout.setOnClickListener(clickListener)
    }
}
