package uk.co.quarator.rubik.indexheader

import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

/**
 * The header's text as its title; a header with a link opens it as a topic.
 */
fun toViewModel(header: SectionHeader): IndexSectionHeaderViewModel =
    IndexSectionHeaderViewModel.from(header.text, header.link?.let { PluginItemEvent.ItemClickEvent(Action.CARD_TOPIC, it) })
