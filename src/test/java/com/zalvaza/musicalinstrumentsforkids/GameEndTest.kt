/*
 * Checks the end-of-game screen under Robolectric. It shows the two scores it is given, plays its
 * melody, ignores back, and returns a play-again flag as its result. It also chooses a sticker
 * from the correct score. Each test builds the screen through the end helper, so the scores are in
 * place before setup reads them.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.activities.GameEndActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameEndTest {

    /**
     * Puts the correct and wrong counts under the two extra keys the screen reads, then runs
     * setup, which drives the lifecycle to resumed, so the text views and sticker are filled
     * before any assertion.
     */
    private fun end(correct: Int, wrong: Int): GameEndActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameEndActivity::class.java)
            .putExtra("correct_score_key", correct).putExtra("false_score_key", wrong)
        return Robolectric.buildActivity(GameEndActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsBothScoresAndPlaysTheMelodyAndYesAsksForANewGame() {
        // The sound record is taken before the activity is built, because the melody is started
        // during setup and would otherwise be missed.
        val played = playedSounds()
        val end = end(7, 3)
        assertEquals("7", end.findViewById<TextView>(R.id.correctScoreTv).text)
        assertEquals("3", end.findViewById<TextView>(R.id.falseScoreTv).text)
        assertEquals(listOf(rawSound(R.raw.game_end_melody)), played)

        // Back must leave the screen open; only the yes and no buttons end it, each with RESULT_OK
        // and a play_again extra.
        end.onBackPressed()
        assertFalse(end.isFinishing)
        end.findViewById<ImageButton>(R.id.yesIb).performClick()
        assertTrue(end.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(end).resultCode)
        assertEquals(true, shadowOf(end).resultIntent.getBooleanExtra("play_again", false))
    }

    @Test
    fun noAsksToLeaveTheGame() {
        val end = end(2, 8)
        end.findViewById<ImageButton>(R.id.noIb).performClick()
        assertEquals(false, shadowOf(end).resultIntent.getBooleanExtra("play_again", true))
    }

    @Test
    fun eachScoreBandHasItsSticker() {
        val stickers = listOf(R.drawable.marvin_sticker1_1000, R.drawable.marvin_sticker2_1000, R.drawable.marvin_sticker3_1000,
            R.drawable.marvin_sticker4_1000, R.drawable.marvin_sticker5_1000)
        // Maps a correct score to the index of its sticker, in bands of two above 2, e.g. score 7
        // with 10 - 7 = 3 wrong expects index 3, the fourth sticker, while 9 and 10 share the
        // fifth; the wrong count keeps each game at ten answers.
        mapOf(0 to 0, 2 to 0, 3 to 1, 4 to 1, 5 to 2, 6 to 2, 7 to 3, 8 to 3, 9 to 4, 10 to 4).forEach { (score, band) ->
            val sticker = end(score, 10 - score).findViewById<ImageView>(R.id.gameEndStickerIv)
            assertEquals("score $score", stickers[band], shadowOf(sticker.drawable).createdFromResId)
        }
    }
}
