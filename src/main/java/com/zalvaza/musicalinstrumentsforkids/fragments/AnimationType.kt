package com.zalvaza.musicalinstrumentsforkids.fragments

/**
 * How a touched Avanti drum is animated.
 */
enum class AnimationType {
    BOUNCE_IN,
    BOUNCE_OUT,
    SPRING
}
