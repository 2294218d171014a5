package com.zalvaza.musicalinstrumentsforkids

import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Locale

/** Records, in order, every sound that the app's MediaPlayer is given. */
fun playedSounds(): MutableList<DataSource> {
    val played = ArrayList<DataSource>()
    ShadowMediaPlayer.setMediaInfoProvider { dataSource ->
        played.add(dataSource)
        ShadowMediaPlayer.MediaInfo(300, 0)
    }
    return played
}

/** The data source under which SoundUtil plays a raw resource. */
fun rawSound(resId: Int): DataSource =
    DataSource.toDataSource("android.resource://com.zalvaza.musicalinstrumentsforkids/raw/$resId")

/** A private field of the app's own object, for what the app keeps out of sight. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T }

/** Runs the block with the device set to another language. */
fun inLanguage(locale: Locale, block: () -> Unit) {
    val default = Locale.getDefault()
    Locale.setDefault(locale)
    try {
        block()
    } finally {
        Locale.setDefault(default)
    }
}
