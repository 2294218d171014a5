/*
 * Checks the instrument catalogue and the app start under Robolectric. The splash screen plays its
 * sound, asks the main screen for its melody, ignores back, and opens the main screen after at
 * least two seconds. If it is sent to the background first, it opens nothing. Because the splash
 * waits on the wall clock, the tests sleep or poll rather than advance the looper. The main screen
 * is drawn with native graphics and saved as a PNG.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zalvaza.musicalinstrumentsforkids.activities.MainActivity
import com.zalvaza.musicalinstrumentsforkids.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun catalogueHoldsFortyEightInstrumentsWithTheirResources() {
        val instruments = InstrumentsApp.instrumentData.instrumentsArrayList
        // 48 instruments fill the learn screen's four pages of twelve.
        assertEquals(48, instruments.size)
        assertEquals("Trumpet", instruments[0].name)
        assertEquals("Bagpipes", instruments[47].name)
        val resources = RuntimeEnvironment.getApplication().resources
        for (instrument in instruments) {
            assertEquals(5, instrument.realImagesArrayList.size)
            assertEquals(4, instrument.songsArrayList.size)
            val ids = listOf(instrument.mp3Name, instrument.imageLearn, instrument.imageDoremi, instrument.imageDindin,
                instrument.sound) + instrument.realImagesArrayList + instrument.songsArrayList + instrument.realImagesForDoremiArrayList
            // getResourceName throws for an id that is not a resource, so each id must exist and
            // belong to the app's package.
            ids.forEach { assertTrue(resources.getResourceName(it).startsWith("com.zalvaza.musicalinstrumentsforkids:")) }
        }
    }

    /** The start: the launcher's splash opens the main screen, which is drawn to target/screenshots/main.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun splashPlaysItsSoundThenOpensTheMainScreen() {
        val played = playedSounds()
        val start = System.currentTimeMillis()
        // Setup plays the bubbles sound and sets the flag that the main screen reads to play its
        // melody once.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(rawSound(R.raw.splash_bubbles) in played)
        assertTrue(InstrumentsApp.playFunnyMainMelody)
        splash.onBackPressed()
        assertFalse(splash.isFinishing)

        // The delay runs on the wall clock, so the test polls every 50 ms for up to 10 s; peek
        // leaves the intent in place for the next call to take.
        val deadline = System.currentTimeMillis() + 10000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(System.currentTimeMillis() - start >= 2000)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // The main screen is built from the splash's own intent; at xhdpi, twice the dp size, the
        // 360 by 640 dp screen draws to a 720 by 1280 pixel bitmap.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        FileOutputStream("target/screenshots/main.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun homeDuringTheSplashOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Pausing and stopping during the splash stands for pressing home; after 2500 ms, past the
        // two-second wait, nothing must have been started.
        splash.pause().stop()
        Thread.sleep(2500)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }
}
