package uk.co.quarator.chrysalis.dailybriefing.model

/**
 * A page of the daily briefing: the start slate, a story cover or the end slate.
 */
interface DailyBriefingModel
