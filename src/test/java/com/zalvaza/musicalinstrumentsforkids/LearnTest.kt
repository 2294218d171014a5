/*
 * Exercises the learn screen under Robolectric: a pager of instrument grids, where a tap names an
 * instrument and then plays its sound, and a long press opens its details. Naming uses a recorded
 * file or, in a speech language, TextToSpeech, and a button switches naming off through a stored
 * setting. The tests idle the main looper after start so the pages and grid are laid out before
 * buttons are read. A hints dialog shows on start until it is turned off.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.AlertDialog
import android.content.DialogInterface
import android.speech.tts.TextToSpeech
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalvaza.musicalinstrumentsforkids.activities.DetailsActivity
import com.zalvaza.musicalinstrumentsforkids.activities.LearnActivity
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LearnTest {

    /**
     * The catalogue's first instrument, which the tests expect as the first button of the first
     * page.
     */
    private val trumpet: Instrument get() = InstrumentsApp.instrumentData.instrumentsArrayList[0]

    private fun startLearn(): LearnActivity {
        val learn = Robolectric.buildActivity(LearnActivity::class.java).setup().get()
        // Runs posted work such as pager and grid layout, without which the grid has no children
        // yet.
        ShadowLooper.idleMainLooper()
        return learn
    }

    /** The first instrument of the first page. */
    private fun LearnActivity.firstInstrument(): ImageButton {
        val grid = findViewById<RecyclerView>(R.id.instrumentRecyclerView)
        // Child 0 is the first laid-out cell; the click target is the image button inside it.
        return grid.getChildAt(0).findViewById(R.id.instrumentIb)
    }

    @Test
    fun fourPagesOfTwelveInstruments() {
        val learn = startLearn()
        // Four pages of twelve cover the 48 instruments of the catalogue.
        assertEquals(4, learn.findViewById<ViewPager>(R.id.learnViewPager).adapter!!.count)
        val grid = learn.findViewById<RecyclerView>(R.id.instrumentRecyclerView)
        assertEquals(12, grid.adapter!!.itemCount)
        assertEquals(trumpet.imageLearn, shadowOf(learn.firstInstrument().drawable).createdFromResId)
    }

    @Test
    fun aTapPlaysTheRecordedNameThenTheSound() {
        val played = playedSounds()
        startLearn().firstInstrument().performClick()
        // The recorded name plays at once; the instrument sound only follows after 400 ms of
        // looper time.
        assertEquals(listOf(rawSound(trumpet.mp3Name)), played)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(listOf(rawSound(trumpet.mp3Name), rawSound(trumpet.sound)), played)
    }

    @Test
    fun aTapSpeaksTheNameInASpeechLanguage() {
        // In a speech language the name is spoken rather than played, so no recorded sound is
        // heard.
        inLanguage(Locale.GERMAN) {
            val played = playedSounds()
            val learn = startLearn()
            learn.firstInstrument().performClick()
            // The pager holds several page fragments, so the first page is chosen by its
            // page_index argument and its tts field is read to get the spoken text.
            val firstPage = learn.supportFragmentManager.fragments.first { it.requireArguments().getInt("page_index") == 0 }
            assertEquals(trumpet.ttsName, shadowOf(firstPage.field<TextToSpeech>("tts")).lastSpokenText)
            assertTrue(played.isEmpty())
        }
    }

    @Test
    fun theSpeechButtonSwitchesTheSettingAndItsIconAndOffPlaysOnlyTheSound() {
        val learn = startLearn()
        val ttsIb = learn.findViewById<ImageButton>(R.id.ttsIb)
        assertEquals(R.drawable.tts, shadowOf(ttsIb.drawable).createdFromResId)
        // A tap turns the stored setting off and switches the icon from tts to notes; with naming
        // off a tap plays only the instrument sound, with no name first.
        ttsIb.performClick()
        assertEquals(false, InstrumentsApp.getLearnTtsSharedPreferencesKey())
        assertEquals(R.drawable.notes, shadowOf(ttsIb.drawable).createdFromResId)

        val played = playedSounds()
        learn.firstInstrument().performClick()
        assertEquals(listOf(rawSound(trumpet.sound)), played)

        ttsIb.performClick()
        assertEquals(true, InstrumentsApp.getLearnTtsSharedPreferencesKey())
        assertEquals(R.drawable.tts, shadowOf(ttsIb.drawable).createdFromResId)
    }

    @Test
    fun aLongPressOpensTheDetailsOfThatInstrument() {
        val learn = startLearn()
        // A long press starts the details screen with the tapped instrument under instrument_key.
        learn.firstInstrument().performLongClick()
        val details = shadowOf(learn).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component?.className)
        assertEquals(trumpet.name, details.getParcelableExtra<Instrument>("instrument_key")!!.name)
    }

    @Test
    fun theHintsPopupShowsUntilItIsTurnedOff() {
        startLearn()
        val hints = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(hints.isShowing)
        // The negative button stores that hints are off; the idle lets the dialog's click handling
        // finish.
        hints.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(InstrumentsApp.hintsPopupShouldOpen(null))

        // reset clears the recorded dialogs, so a null here shows the second start opened none.
        ShadowAlertDialog.reset()
        startLearn()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }
}
