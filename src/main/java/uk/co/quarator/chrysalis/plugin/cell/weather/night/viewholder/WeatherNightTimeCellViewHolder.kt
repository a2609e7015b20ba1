/*
 * Implements the cell view contract on a RecyclerView row: each setter looks up its widget by id
 * in the row layout and writes to it. The constructor marks the row as an accessibility heading
 * and sets its action text. The click listener is attached only when setClickListener is called,
 * not during construction.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.night.viewholder

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.weather.R
import uk.co.quarator.chrysalis.plugin.cell.weather.helpers.WeatherHelpers
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.util.setTextIfNot

class WeatherNightTimeCellViewHolder(val layout: View) : RecyclerView.ViewHolder(layout), WeatherNightTimeCellView {

    init {
        // with(WeatherHelpers) brings its extension into scope so it can be called on the layout.
        with(WeatherHelpers) { layout.setAccessibilityActionText() }
        ViewCompat.setAccessibilityHeading(layout, true)
    }

    override fun hideCurrentLocationIcon() {
        // The lookup runs again on every call, and if the layout lacks this id the call on the
        // result fails.
        val currentLocationIcon = layout.findViewById<ImageView>(R.id.current_location_icon)
        currentLocationIcon.hide()
    }

    /**
     * Builds the listener with a null trackDelegate, and callers must invoke this themselves
     * because the constructor does not.
     */
    internal fun setClickListener() {
        layout.setOnClickListener(
            WeatherHelpers.createWeatherLayoutClickListener(
                context = layout.context,
                trackDelegate = null
            )
        )
    }

    override fun setLocationText(locationText: String) {
        val locationTextView = layout.findViewById<MaterialTextView>(R.id.location_text)
        locationTextView.setTextIfNot(locationText)
    }

    override fun setLowTemp(lowTemp: String) {
        val tempLow = layout.findViewById<MaterialTextView>(R.id.temperature_low)
        tempLow.setTextIfNot(lowTemp)
        // lowTemp already carries the degrees symbol from the presenter, so the spoken text puts
        // the formatted string, for example "5°", into the low_of_celcius resource.
        tempLow.contentDescription = layout.resources.getString(R.string.low_of_celcius, lowTemp)
    }

    override fun setPeriodText(periodText: String) {
        val periodTextView = layout.findViewById<MaterialTextView>(R.id.period_text)
        periodTextView.setTextIfNot(periodText)
    }

    override fun setWeatherDescription(weatherDescription: String) {
        val descriptionTextView = layout.findViewById<MaterialTextView>(R.id.weather_description_text)
        descriptionTextView.setTextIfNot(weatherDescription)
    }

    override fun setWeatherIconResource(@DrawableRes drawableResId: Int) {
        layout.findViewById<ImageView>(R.id.weather_icon).setImageResource(drawableResId)
    }

    override fun showCurrentLocationIcon() {
        val currentLocationIcon = layout.findViewById<ImageView>(R.id.current_location_icon)
        currentLocationIcon.show()
    }
}
