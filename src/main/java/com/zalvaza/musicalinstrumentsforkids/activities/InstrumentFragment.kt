package com.zalvaza.musicalinstrumentsforkids.activities

/**
 * The instrument shown in the Avanti screen.
 */
enum class InstrumentFragment {
    PIANO,
    DRUM_KIT,
    RECORDER
}
