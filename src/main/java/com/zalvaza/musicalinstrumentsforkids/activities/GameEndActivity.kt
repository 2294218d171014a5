/*
 * Shows the end-of-game screen with the correct and false scores read from intent extras, in
 * language-specific digits, and picks a sticker from the correct count. The end melody plays only
 * on first creation. Either button returns RESULT_OK with a "play_again" flag and closes the
 * screen with a slide-down animation. Back presses are swallowed, so the caller gets a result only
 * through the two buttons.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.convertNumberToLanguageSpecific
import kotlinx.android.synthetic.main.game_end_layout.*

class GameEndActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        setContentView(R.layout.game_end_layout)
        setupAdvertisement()

        // If intent.extras is null, both values are null and neither the scores nor the sticker
        // are set. If extras exist but a key is missing, getInt yields 0.
        val correctScore = intent.extras?.getInt("correct_score_key")
        val falseScore = intent.extras?.getInt("false_score_key")

        if (correctScore != null && falseScore != null) {
            updateScore(correctScore, falseScore)
            setSticker(correctScore)
        }

        yesIb.setOnClickListener(this)
        noIb.setOnClickListener(this)

        // Skipped on recreation so that rotating the screen does not restart the melody.
        if (savedInstanceState == null) {
            SoundUtil(arrayListOf(R.raw.game_end_melody)).playSound()
        }
    }

    override fun onPause() {
        super.onPause()
        SoundUtil.releaseMediaPlayer()
    }

    override fun onClick(v: View?) {
        val intent = Intent()

        // Any other view adds no "play_again" extra, but the result is still RESULT_OK.
        when (v?.id) {
            yesIb.id -> intent.putExtra("play_again", true)
            noIb.id -> intent.putExtra("play_again", false)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
        // Called after finish so the slide-out animation applies to this screen leaving.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        // do nothing here
    }

    private fun updateScore(correctCount: Int, falseCount: Int) {
        correctScoreTv.text = correctCount.convertNumberToLanguageSpecific()
        falseScoreTv.text = falseCount.convertNumberToLanguageSpecific()
    }

    private fun setSticker(correctScore: Int) {
        // set the correct sticker depending on the correct score
        when (correctScore) {
            in 0 until 3 -> // (0, 1, 2)
                gameEndStickerIv.setImageResource(R.drawable.marvin_sticker1_1000)

            in 3 until 5 -> // (3, 4)
                gameEndStickerIv.setImageResource(R.drawable.marvin_sticker2_1000)

            in 5 until 7 -> // (5, 6)
                gameEndStickerIv.setImageResource(R.drawable.marvin_sticker3_1000)

            in 7 until 9 -> // (7, 8)
                gameEndStickerIv.setImageResource(R.drawable.marvin_sticker4_1000)

            in 9 until 11 -> // (9, 10)
                gameEndStickerIv.setImageResource(R.drawable.marvin_sticker5_1000)
        }
    }
}
