package uk.co.quarator.appcore.renderer.theme.api.model

/**
 * The services whose colours and fonts a screen can be drawn in.
 */
enum class Service {
    Neutral,
    News,
    Sport,
    Bitesize,
    IPlayer,
    Sounds,
    Weather,
}
