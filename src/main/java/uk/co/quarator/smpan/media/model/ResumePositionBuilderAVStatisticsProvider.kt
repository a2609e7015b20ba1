/*
 * AVStatisticsProvider with no members of its own, constructible only inside this module.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

internal class ResumePositionBuilderAVStatisticsProvider internal constructor() : AVStatisticsProvider
