package uk.co.quarator.rubik.plugin.cell.copyright

import android.content.Context
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.copyright.delegate.CopyrightCellAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.copyright.model.CopyrightCellViewModel

class CopyrightCellPlugin @Inject constructor(private val context: Context) : CellPlugin {

    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<MutableList<Diffable>>> {
        return super.createDelegates(itemEvents)
    }

    override fun map(data: Content): Diffable? {
        return with(data as Copyright) {
            // lastUpdated is read as milliseconds since the epoch, and the year comes from the
            // device's default time zone, so near a year boundary it can vary by zone.
            val currentDate = Calendar.getInstance().apply { time = Date(lastUpdated) }
            // Locale.UK fixes how the year placeholder is formatted, whatever the device locale.
            val formatString = String.format(
                Locale.UK, context.getString(
                    R.string.footer_copyright_string
                ), currentDate.get(Calendar.YEAR)
            )
            CopyrightCellViewModel(formatString)
        }
    }

    override fun mapSpec(data: Content): CellSpec {
        return super.mapSpec(data)
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): CopyrightCellAdapterDelegate {
        return CopyrightCellAdapterDelegate()
    }


}
