package com.zalvaza.musicalinstrumentsforkids

import android.app.Activity
import android.content.Intent
import com.zalvaza.musicalinstrumentsforkids.activities.ParentalControlDialogActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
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

/** The parental gate that this screen has just asked, answered right or wrong. */
fun Activity.answerTheParentalGate(accepted: Boolean) {
    val gate = shadowOf(this).nextStartedActivityForResult
    assertEquals(ParentalControlDialogActivity::class.java.name, gate.intent.component?.className)
    shadowOf(this).receiveResult(gate.intent, Activity.RESULT_OK, Intent().putExtra("parental_control_accepted", accepted))
}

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
