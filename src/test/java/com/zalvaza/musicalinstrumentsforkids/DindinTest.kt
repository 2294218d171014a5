/*
 * Robolectric tests of the Dindin guessing game, which plays an instrument's recorded name, its
 * sound or a spoken name, and shows two drawings of which one is right. Helpers start the activity
 * and advance the main looper by 500 ms. They identify the instrument heard from the last recorded
 * sound, and find the right drawing by comparing its tag with that instrument's Dindin image.
 * Tests cover scoring, the speech toggle, speech in a supported language with the engine offer
 * behind the parental gate, the Arabic warning, and keeping a round across recreation.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.widget.ImageButton
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.activities.DindinActivity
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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DindinTest {

    /**
     * A getter, so each read goes to the current InstrumentsApp list.
     */
    private val instruments get() = InstrumentsApp.instrumentData.instrumentsArrayList

    private fun startDindin(): DindinActivity {
        val dindin = Robolectric.buildActivity(DindinActivity::class.java).setup().get()
        // Advances the clock by 500 ms so work posted up to that delay has run before the test
        // reads anything.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        return dindin
    }

    private fun DindinActivity.drawing(id: Int) = findViewById<ImageButton>(id)

    private fun DindinActivity.score(id: Int) = findViewById<TextView>(id).text.toString()

    /** The drawing of the instrument heard, and the other one. */
    private fun DindinActivity.rightAndWrong(heard: Instrument): Pair<ImageButton, ImageButton> {
        val first = drawing(R.id.dindinCartoonIb1)
        val second = drawing(R.id.dindinCartoonIb2)
        // Drawings are told apart by tag. When the first one's tag matches the heard instrument,
        // it is the right one; otherwise the second is taken as right.
        return if (first.tag == heard.imageDindin) first to second else second to first
    }

    /**
     * Matches the last played sound against each instrument's mp3Name. first() throws
     * NoSuchElementException when none match, which fails the test.
     */
    private fun List<DataSource>.heardInstrument() = instruments.first { rawSound(it.mp3Name) == last() }

    @Test
    fun theRecordedNameIsPlayedAndARightAndAWrongPickCount() {
        val played = playedSounds()
        val dindin = startDindin()
        val first = played.heardInstrument()
        val (right, _) = dindin.rightAndWrong(first)
        right.performClick()
        assertEquals("1", dindin.score(R.id.correctScoreTv))
        // A right pick plays correct_answer last.
        assertEquals(rawSound(R.raw.correct_answer), played.last())

        // Idling again lets the next round start, and the test expects a different instrument.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val second = played.heardInstrument()
        assertTrue(first != second)
        // `.second` is the wrong drawing, so the false score should rise to 1.
        dindin.rightAndWrong(second).second.performClick()
        assertEquals("1", dindin.score(R.id.falseScoreTv))

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val third = played.heardInstrument()
        // The list is cleared so the sound button's replay of the current round's recording is its
        // only entry.
        played.clear()
        dindin.findViewById<ImageButton>(R.id.dindinSoundIb).performClick()
        assertEquals(listOf(rawSound(third.mp3Name)), played)
    }

    @Test
    fun withSpeechOffTheSoundIsPlayedAndTheSpeechButtonSwitchesTheSetting() {
        // Speech is set to off before the start, so the round plays an instrument's sound resource
        // and the icon starts as notes.
        InstrumentsApp.setDindinTtsSharedPreferencesKey(false)
        val played = playedSounds()
        val dindin = startDindin()
        val ttsIb = dindin.findViewById<ImageButton>(R.id.ttsIb)
        assertEquals(R.drawable.notes, shadowOf(ttsIb.drawable).createdFromResId)
        // single() also checks that exactly one sound was played.
        assertTrue(instruments.any { rawSound(it.sound) == played.single() })

        // Each click flips both the stored setting and the icon.
        ttsIb.performClick()
        assertEquals(true, InstrumentsApp.getDindinTtsSharedPreferencesKey())
        assertEquals(R.drawable.tts, shadowOf(ttsIb.drawable).createdFromResId)
        ttsIb.performClick()
        assertEquals(false, InstrumentsApp.getDindinTtsSharedPreferencesKey())
        assertEquals(R.drawable.notes, shadowOf(ttsIb.drawable).createdFromResId)
    }

    @Test
    fun aSpeechLanguageSpeaksTheNameAndOffersTheSpeechEngineBehindTheGate() {
        inLanguage(Locale.ITALIAN) {
            val played = playedSounds()
            val dindin = startDindin()
            // In Italian the name is spoken through TextToSpeech rather than played as a
            // recording, so the played list stays empty.
            val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
            assertTrue(instruments.any { it.ttsName == spoken })
            assertTrue(played.isEmpty())

            val offer = ShadowAlertDialog.getLatestDialog() as AlertDialog
            // Accepting the offer and then passing the gate is expected to open the speech
            // engine's store page.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            dindin.answerTheParentalGate(accepted = true)
            assertEquals(Uri.parse("market://details?id=com.google.android.tts"), shadowOf(dindin).nextStartedActivity.data)
            assertFalse("the game stays open behind the store", dindin.isFinishing)
        }
    }

    @Test
    fun arabicShowsTheWarningOnce() {
        inLanguage(Locale("ar")) {
            val dindin = startDindin()
            // The warning toast appears exactly once, and the score is shown with the Arabic-Indic
            // zero.
            assertEquals(dindin.getString(R.string.arabic_tts_not_supported_warning), ShadowToast.getTextOfLatestToast())
            assertEquals(1, ShadowToast.shownToastCount())
            assertEquals("٠", dindin.score(R.id.correctScoreTv))
        }
    }

    @Test
    fun theRoundSurvivesRecreation() {
        val played = playedSounds()
        // The controller is kept so recreate() can rebuild the activity with its saved state.
        val controller = Robolectric.buildActivity(DindinActivity::class.java).setup()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val heard = played.heardInstrument()
        controller.get().rightAndWrong(heard).first.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val next = played.heardInstrument()
        val drawings = listOf(controller.get().drawing(R.id.dindinCartoonIb1).tag, controller.get().drawing(R.id.dindinCartoonIb2).tag)

        // Counted before recreation to show that the rebuilt screen does not replay the name.
        val soundsBefore = played.size
        controller.recreate()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // controller.get() now returns the new instance, so the old reference is not used.
        val dindin = controller.get()
        assertEquals("1", dindin.score(R.id.correctScoreTv))
        assertEquals(drawings, listOf(dindin.drawing(R.id.dindinCartoonIb1).tag, dindin.drawing(R.id.dindinCartoonIb2).tag))
        assertEquals("the name is not played again", soundsBefore, played.size)
        // next was heard before recreation, so the restored round must still accept its right
        // drawing and raise the score to 2.
        dindin.rightAndWrong(next).first.performClick()
        assertEquals("2", dindin.score(R.id.correctScoreTv))
    }
}
