package uk.co.quarator.rubik.copyright.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.copyright.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

class CopyrightCellPlugin @Inject constructor() : CellPlugin {

  /**
   * Content other than a Copyright is not mapped.
   */
  override fun map(data: Content): Diffable? = (data as? Copyright)?.toViewModel()

  /**
   * The itemEvents observer is not passed on, so this cell emits no item events.
   */
  override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
      CopyrightCellAdapterDelegate()
}
