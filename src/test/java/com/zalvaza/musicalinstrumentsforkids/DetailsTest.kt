/*
 * Robolectric test of the instrument details screen. It passes one instrument from
 * InstrumentsApp's data in the instrument_key extra, then checks the toolbar title, the photo
 * pager, and that four buttons play the instrument's songs in order.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zalvaza.musicalinstrumentsforkids.activities.DetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsTest {

    @Test
    fun showsTheNameFivePhotosAndPlaysItsFourClips() {
        // The test takes index 4 as the violin; it needs an instrument with five photos and four
        // songs.
        val violin = InstrumentsApp.instrumentData.instrumentsArrayList[4]
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java).putExtra("instrument_key", violin)
        // The list is made before the activity starts so no sound goes unrecorded.
        val played = playedSounds()
        val details = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()

        assertEquals(violin.name, details.findViewById<TextView>(R.id.toolbarTitleTv).text)
        val pager = details.findViewById<ViewPager>(R.id.detailsViewPager)
        assertEquals(5, pager.adapter!!.count)
        // The first page's ImageView must be built from the first real image resource, checked
        // through the drawable's shadow.
        assertEquals(violin.realImagesArrayList[0], shadowOf((pager.getChildAt(0) as ImageView).drawable).createdFromResId)

        listOf(R.id.playSound1, R.id.playSound2, R.id.playSound3, R.id.playSound4).forEach {
            details.findViewById<ImageButton>(it).performClick()
        }
        // Order matters: button n must play the nth song.
        assertEquals(violin.songsArrayList.map { rawSound(it) }, played)
    }
}
