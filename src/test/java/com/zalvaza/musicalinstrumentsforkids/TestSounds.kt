package com.zalvaza.musicalinstrumentsforkids

import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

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
