/*
 * Holds the constant key string used for the daily briefing model.
 */
package uk.co.quarator.chrysalis.dailybriefing

class Keys {

    companion object {
        const val DAILY_BRIEFING_MODEL = "daily_briefing_model_extra"
    }
}
