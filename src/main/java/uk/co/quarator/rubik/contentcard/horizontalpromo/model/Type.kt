package uk.co.quarator.rubik.contentcard.horizontalpromo.model

/**
 * Audio and video cards show their badge icon; every other card is bold.
 */
enum class Type {
    AUDIO,
    VIDEO,
    BOLD
}
