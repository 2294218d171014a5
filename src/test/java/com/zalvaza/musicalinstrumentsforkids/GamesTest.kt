/*
 * Drives the games menu and the Doremi game through whole rounds under Robolectric. The
 * rightAndWrongPhotos helper finds the correct photo from the resource ids that back the displayed
 * drawables and tags, so the tests can answer right or wrong without knowing the random draw. The
 * game opens the end screen for a result and reacts to its play_again answer, either starting over
 * or finishing. Rounds are also checked across activity recreation.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.activities.AvantiActivity
import com.zalvaza.musicalinstrumentsforkids.activities.DindinActivity
import com.zalvaza.musicalinstrumentsforkids.activities.DoremiActivity
import com.zalvaza.musicalinstrumentsforkids.activities.GameEndActivity
import com.zalvaza.musicalinstrumentsforkids.activities.GamesActivity
import com.zalvaza.musicalinstrumentsforkids.presenters.GamePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GamesTest {

    /**
     * A getter, so each read goes back to the catalogue held by InstrumentsApp.
     */
    private val instruments get() = InstrumentsApp.instrumentData.instrumentsArrayList

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.button(id: Int) = findViewById<ImageButton>(id)

    /** The Doremi button that shows a photo of the drawn instrument, and the other one. */
    private fun DoremiActivity.rightAndWrongPhotos(): Pair<ImageButton, ImageButton> {
        // The drawn instrument is found by matching the resource the big button's drawable was
        // created from against each instrument's Doremi image; first throws if none matches.
        val drawn = shadowOf(button(R.id.doremiIb).drawable).createdFromResId
        val instrument = instruments.first { it.imageDoremi == drawn }
        val first = button(R.id.doremiRealIb1)
        val second = button(R.id.doremiRealIb2)
        // The right photo is the button whose tag is one of that instrument's Doremi photos; the
        // other button is taken as the wrong one.
        return if (first.tag in instrument.realImagesForDoremiArrayList) first to second else second to first
    }

    @Test
    fun theGamesMenuOpensEachGame() {
        val games = Robolectric.buildActivity(GamesActivity::class.java).setup().get()
        mapOf(R.id.doremiBt to DoremiActivity::class.java, R.id.dindinBt to DindinActivity::class.java,
            R.id.avantiBt to AvantiActivity::class.java).forEach { (id, game) ->
            games.findViewById<Button>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // the activity that this click started.
            assertEquals(game.name, shadowOf(games).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun doremiScoresTenPicksThenEndsAndYesStartsANewGame() {
        val played = playedSounds()
        val doremi = Robolectric.buildActivity(DoremiActivity::class.java).setup().get()
        // The drawn image is recorded before each pick so the test can check that ten rounds draw
        // ten different instruments.
        val drawn = mutableListOf(shadowOf(doremi.button(R.id.doremiIb).drawable).createdFromResId)

        doremi.rightAndWrongPhotos().first.performClick()
        assertEquals("1", doremi.text(R.id.correctScoreTv))
        assertEquals("0", doremi.text(R.id.falseScoreTv))
        assertEquals(rawSound(R.raw.correct_answer), played.last())

        // One right pick then nine wrong ones makes a full game of ten, ending at 1 right and 9
        // wrong.
        repeat(9) {
            drawn.add(shadowOf(doremi.button(R.id.doremiIb).drawable).createdFromResId)
            doremi.rightAndWrongPhotos().second.performClick()
        }
        assertEquals(rawSound(R.raw.false_answer), played.last())
        assertEquals("9", doremi.text(R.id.falseScoreTv))
        assertEquals("no instrument is asked twice", 10, drawn.toSet().size)
        // After the tenth pick the photo buttons are disabled, so no further answer can be counted
        // while the end screen is pending.
        assertFalse(doremi.button(R.id.doremiRealIb1).isEnabled)

        // The end screen is started after a delay on the main looper, which 500 ms of looper time
        // covers.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val end = shadowOf(doremi).nextStartedActivityForResult
        assertEquals(GameEndActivity::class.java.name, end.intent.component?.className)
        assertEquals(1, end.intent.getIntExtra("correct_score_key", -1))
        assertEquals(9, end.intent.getIntExtra("false_score_key", -1))

        // Returning play_again true from the end screen starts a new game with both scores at
        // zero, and the game stays open.
        shadowOf(doremi).receiveResult(end.intent, Activity.RESULT_OK, Intent().putExtra("play_again", true))
        assertEquals("0", doremi.text(R.id.correctScoreTv))
        assertEquals("0", doremi.text(R.id.falseScoreTv))
        assertFalse(doremi.isFinishing)
    }

    @Test
    fun noAtTheGameEndLeavesTheGame() {
        val doremi = Robolectric.buildActivity(DoremiActivity::class.java).setup().get()
        // Ten right picks give the full score of 10 to the end screen.
        repeat(10) { doremi.rightAndWrongPhotos().first.performClick() }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val end = shadowOf(doremi).nextStartedActivityForResult
        assertEquals(10, end.intent.getIntExtra("correct_score_key", -1))
        // Returning play_again false makes the game finish.
        shadowOf(doremi).receiveResult(end.intent, Activity.RESULT_OK, Intent().putExtra("play_again", false))
        assertTrue(doremi.isFinishing)
    }

    @Test
    fun doremiKeepsItsRoundAcrossRecreation() {
        val controller = Robolectric.buildActivity(DoremiActivity::class.java).setup()
        // One wrong pick, so the state about to be saved has scores 0 and 1 and a new round drawn.
        controller.get().rightAndWrongPhotos().second.performClick()
        val drawn = shadowOf(controller.get().button(R.id.doremiIb).drawable).createdFromResId
        val photos = listOf(controller.get().button(R.id.doremiRealIb1).tag, controller.get().button(R.id.doremiRealIb2).tag)

        // recreate saves instance state, destroys the activity and builds a new one from that
        // state; the scores, drawn image and photo tags must all carry over.
        controller.recreate()
        val doremi = controller.get()
        assertEquals("0", doremi.text(R.id.correctScoreTv))
        assertEquals("1", doremi.text(R.id.falseScoreTv))
        assertEquals(drawn, shadowOf(doremi.button(R.id.doremiIb).drawable).createdFromResId)
        assertEquals(photos, listOf(doremi.button(R.id.doremiRealIb1).tag, doremi.button(R.id.doremiRealIb2).tag))

        // A game saved before a round had set its images draws new ones when it is restored.
        val early = Bundle().also { doremi.baseOnSaveInstanceState(it, GamePresenter(doremi)) }
        // setup with a bundle hands it to the new activity as its saved state; a right pick then
        // scores 1, showing that the freshly drawn round can be answered.
        val restored = Robolectric.buildActivity(DoremiActivity::class.java).setup(early).get()
        restored.rightAndWrongPhotos().first.performClick()
        assertEquals("1", restored.text(R.id.correctScoreTv))
    }
}
