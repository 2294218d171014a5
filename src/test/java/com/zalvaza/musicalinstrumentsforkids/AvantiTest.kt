/*
 * Robolectric tests for the Avanti screen, which shows one of three instruments in a fragment
 * holder chosen by card buttons. Helpers start the activity and drain the main looper so the first
 * fragment is attached, send raw touch events to instrument views, and reach each fragment's sound
 * pool by reflection. The tests check which raw sound was played, the tint applied while a view is
 * pressed, animations and translation, the highlighted card colour, and that close and back finish
 * the activity.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.SoundPool
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalvaza.musicalinstrumentsforkids.activities.AvantiActivity
import com.zalvaza.musicalinstrumentsforkids.fragments.DrumKitFragment
import com.zalvaza.musicalinstrumentsforkids.fragments.PianoFragment
import com.zalvaza.musicalinstrumentsforkids.fragments.RecorderFragment
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundPoolUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AvantiTest {

    private fun startAvanti(): AvantiActivity {
        val avanti = Robolectric.buildActivity(AvantiActivity::class.java).setup().get()
        // Fragment transactions commit on the main looper, so idling it attaches the first
        // fragment before shown() is called.
        ShadowLooper.idleMainLooper()
        return avanti
    }

    /**
     * The `!!` fails the test if no fragment sits in the holder.
     */
    private fun AvantiActivity.shown(): Fragment = supportFragmentManager.findFragmentById(R.id.avantiInstrumentFragmentHolder)!!

    private fun AvantiActivity.choose(cardButton: Int) {
        findViewById<ImageButton>(cardButton).performClick()
        // Idling again attaches the replacing fragment before the test reads it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Sends one raw event per call at point (1, 1), so a press and its release take two calls.
     */
    private fun View.touch(action: Int) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    private fun AvantiActivity.cardColor(card: Int) = findViewById<CardView>(card).cardBackgroundColor.defaultColor

    /**
     * Private fields are read by name, so renaming mSoundPoolUtil or mSoundPool in the fragments
     * breaks these tests.
     */
    private fun Fragment.soundPool(): SoundPool = field<SoundPoolUtil>("mSoundPoolUtil").field("mSoundPool")

    /**
     * Builds the filter the code is expected to set. Comparing it with colorFilter relies on
     * PorterDuffColorFilter equality by colour and mode.
     */
    private fun tint(view: View, color: Int) = PorterDuffColorFilter(ContextCompat.getColor(view.context, color), PorterDuff.Mode.SRC_ATOP)

    @Test
    fun aPianoKeyPlaysItsNoteAndIsColouredWhilePressed() {
        val avanti = startAvanti()
        val piano = avanti.shown() as PianoFragment
        // The piano is the default instrument, so its card starts highlighted in color_main.
        assertEquals(ContextCompat.getColor(avanti, R.color.color_main), avanti.cardColor(R.id.avantiPianoCv))

        val mi = avanti.findViewById<ImageButton>(R.id.pianoMiKeyIb)
        mi.touch(MotionEvent.ACTION_DOWN)
        // Fires the sound pool's load-complete notice for avanti_e4; the play check on the next
        // line depends on this.
        shadowOf(piano.soundPool()).notifyResourceLoaded(R.raw.avanti_e4, true)
        assertTrue(shadowOf(piano.soundPool()).wasResourcePlayed(R.raw.avanti_e4))
        assertFalse(shadowOf(piano.soundPool()).wasResourcePlayed(R.raw.avanti_c4))
        assertEquals(tint(mi, R.color.yellow), mi.colorFilter)
        // Releasing the key must clear the filter back to null.
        mi.touch(MotionEvent.ACTION_UP)
        assertEquals(null, mi.colorFilter)

        val faSharp = avanti.findViewById<ImageButton>(R.id.pianoFaSharpKeyIb)
        faSharp.touch(MotionEvent.ACTION_DOWN)
        // Sharp keys are tinted grey rather than yellow while pressed.
        assertEquals(tint(faSharp, R.color.grey), faSharp.colorFilter)
    }

    @Test
    fun aDrumPadPlaysItsSoundAndMoves() {
        val avanti = startAvanti()
        avanti.choose(R.id.avantiDrumKitFragmentIb)
        val drums = avanti.shown() as DrumKitFragment
        // Choosing drums moves the highlight: the drum card takes color_main and the piano card
        // turns transparent.
        assertEquals(ContextCompat.getColor(avanti, R.color.color_main), avanti.cardColor(R.id.avantiDrumKitCv))
        assertEquals(Color.TRANSPARENT, avanti.cardColor(R.id.avantiPianoCv))
        // The try-me image is expected to be gone once another instrument has been picked.
        assertEquals(View.GONE, avanti.findViewById<View>(R.id.avantiTryMeIv).visibility)

        val snare = avanti.findViewById<ImageButton>(R.id.drumKitSnareDrumIb)
        snare.touch(MotionEvent.ACTION_DOWN)
        shadowOf(drums.soundPool()).notifyResourceLoaded(R.raw.avanti_snare_drum, true)
        assertTrue(shadowOf(drums.soundPool()).wasResourcePlayed(R.raw.avanti_snare_drum))
        // Any attached animation passes; its type is not checked.
        assertTrue(snare.animation != null)

        val crash = avanti.findViewById<ImageButton>(R.id.drumKitCrashIb)
        crash.touch(MotionEvent.ACTION_DOWN)
        // This is read right after the touch with no looper idling, so the starting offset is
        // still in place.
        assertEquals("the cymbal springs from 50 px aside", 50f, crash.translationX)
    }

    @Test
    fun aRecorderHolePlaysItsNoteIsColouredAndBounces() {
        // This test reads plays from the played list rather than the sound pool shadow. The list
        // is created before the activity starts.
        val played = playedSounds()
        val avanti = startAvanti()
        avanti.choose(R.id.avantiRecorderFragmentIb)
        assertTrue(avanti.shown() is RecorderFragment)
        assertEquals(Color.TRANSPARENT, avanti.cardColor(R.id.avantiPianoCv))

        val sol = avanti.findViewById<ImageButton>(R.id.recorderSolHoleIb)
        sol.touch(MotionEvent.ACTION_DOWN)
        // Exactly one sound, the sol hole's, should be recorded for the press.
        assertEquals(listOf(rawSound(R.raw.avanti_recorder_g)), played)
        assertEquals(tint(sol, R.color.blue), sol.colorFilter)
        assertTrue(sol.animation != null)
        sol.touch(MotionEvent.ACTION_UP)
        assertEquals(null, sol.colorFilter)
    }

    @Test
    fun closeAndBackLeave() {
        val closed = startAvanti()
        closed.findViewById<ImageButton>(R.id.avantiCloseBt).performClick()
        assertTrue(closed.isFinishing)

        val backed = startAvanti()
        backed.choose(R.id.avantiDrumKitFragmentIb)
        // Back from a non-default instrument should finish the screen, not return to the piano.
        backed.onBackPressed()
        assertTrue(backed.isFinishing)
    }
}
