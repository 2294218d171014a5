/*
 * Shared UI and state helpers for the game screens, built on BaseActivity's toolbar and ad setup.
 * Lifecycle hooks re-check ad visibility on resume and release SoundUtil's media player on pause.
 * The image setters put a drawable on a choice button, keep its resource id in the view tag, and
 * slide the card or button in, with the first choice entering from the start side and the second
 * from the end. The base* methods take a GamePresenter parameter, so a subclass calls them from
 * its own save, restore and result overrides: they move presenter state through a Bundle and react
 * to the end screen's play-again answer.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import com.zalvaza.musicalinstrumentsforkids.presenters.GamePresenter
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.convertNumberToLanguageSpecific
import com.zalvaza.musicalinstrumentsforkids.utilities.slideInEndAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.slideInStartAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil

open class BaseGameActivity : BaseActivity() {

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so losing the network, or a full-version purchase made in
        // the BillingActivity opened by startBillingActivity, hides the ad container when the
        // player comes back.
        setupAdvertisementVisibility()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including the pause before a rotation recreates the activity.
        SoundUtil.releaseMediaPlayer()
    }

    fun setInstrumentImage(instrumentImage: Int) {
        findViewById<ImageButton>(R.id.doremiIb).setImageResource(instrumentImage)
    }

    fun setRealInstrumentImage1ForDoremi(instrumentImage: Int) {
        findViewById<ImageButton>(R.id.doremiRealIb1).setImageResource(instrumentImage)
        // ImageButton has no getter for the resource id it was given, so the id is kept in the tag
        // for code that must later tell which image the button shows.
        findViewById<ImageButton>(R.id.doremiRealIb1).tag = instrumentImage

        findViewById<CardView>(R.id.doremiCv1).slideInStartAnimate(
            this@BaseGameActivity.resources.configuration.orientation
        )
    }

    fun setRealInstrumentImage2ForDoremi(instrumentImage: Int) {
        findViewById<ImageButton>(R.id.doremiRealIb2).setImageResource(instrumentImage)
        findViewById<ImageButton>(R.id.doremiRealIb2).tag = instrumentImage

        findViewById<CardView>(R.id.doremiCv2).slideInEndAnimate(
            this@BaseGameActivity.resources.configuration.orientation
        )
    }

    fun setCartoonInstrumentImage1ForDindin(instrumentImage: Int) {
        findViewById<ImageButton>(R.id.dindinCartoonIb1).setImageResource(instrumentImage)
        findViewById<ImageButton>(R.id.dindinCartoonIb1).tag = instrumentImage

        // Unlike the Doremi setters, the Dindin variants animate the ImageButton itself, since no
        // card is set for them.
        findViewById<ImageButton>(R.id.dindinCartoonIb1).slideInStartAnimate(
            this@BaseGameActivity.resources.configuration.orientation
        )
    }

    fun setCartoonInstrumentImage2ForDindin(instrumentImage: Int) {
        findViewById<ImageButton>(R.id.dindinCartoonIb2).setImageResource(instrumentImage)
        findViewById<ImageButton>(R.id.dindinCartoonIb2).tag = instrumentImage

        findViewById<ImageButton>(R.id.dindinCartoonIb2).slideInEndAnimate(
            this@BaseGameActivity.resources.configuration.orientation
        )
    }

    fun updateScore(correctScore: Int, falseScore: Int) {
        // Both counts go through convertNumberToLanguageSpecific rather than toString, so the
        // digits follow the app's language.
        findViewById<TextView>(R.id.correctScoreTv).text =
            correctScore.convertNumberToLanguageSpecific()

        findViewById<TextView>(R.id.falseScoreTv).text =
            falseScore.convertNumberToLanguageSpecific()
    }

    fun bounceAnimateCorrectIv() {
        //Apply bounce animation
        findViewById<ImageView>(R.id.correctIv).bounceAnimate(500)
    }

    fun bounceAnimateFalseIv() {
        //Apply bounce animation
        findViewById<ImageView>(R.id.falseIv).bounceAnimate(500)
    }

    /**
     * A null outState turns every put into a no-op. The nullable image fields are written only
     * when set, so a missing key on restore means null.
     */
    fun baseOnSaveInstanceState(outState: Bundle?, gamePresenter: GamePresenter) {
        outState?.putInt("round_key", gamePresenter.round)
        outState?.putInt("correct_score_key", gamePresenter.correctScore)
        outState?.putInt("false_score_key", gamePresenter.falseScore)
        outState?.putParcelableArrayList(
            "available_instruments_key",
            gamePresenter.availableInstruments
        )
        outState?.putParcelable(
            "current_correct_instrument_key",
            gamePresenter.currentCorrectInstrument
        )

        gamePresenter.currentCorrectImage?.let { outState?.putInt("current_correct_image_key", it) }
        gamePresenter.currentFalseImage?.let { outState?.putInt("current_false_image_key", it) }
        gamePresenter.correctImageButtonIndex?.let {
            outState?.putInt(
                "correct_image_button_index_key",
                it
            )
        }

        // This is saved as false once a round has set the images, so a restored game keeps them
        // instead of picking new random ones.
        outState?.putBoolean("find_random_images_key", gamePresenter.correctImageButtonIndex == null)
    }

    fun baseOnRestoreInstanceState(savedInstanceState: Bundle?, gamePresenter: GamePresenter) {
        // Bundle.getInt returns 0 for a missing key, so these values are null only when the whole
        // bundle is null, never for an absent key.
        val round = savedInstanceState?.getInt("round_key")
        val correctScore = savedInstanceState?.getInt("correct_score_key")
        val falseScore = savedInstanceState?.getInt("false_score_key")
        val availableInstruments =
            savedInstanceState?.getParcelableArrayList<Instrument>("available_instruments_key")
        val currentCorrectInstrument =
            savedInstanceState?.getParcelable<Instrument>("current_correct_instrument_key")
        // These keys are absent when no round had set the images, and then stay null, not 0.
        val currentCorrectImage = savedInstanceState?.get("current_correct_image_key") as Int?
        val currentFalseImage = savedInstanceState?.get("current_false_image_key") as Int?
        val correctImageButtonIndex = savedInstanceState?.get("correct_image_button_index_key") as Int?
        val findRandomImages = savedInstanceState?.getBoolean("find_random_images_key")

        // Each value is applied only when non-null, so a null bundle leaves the presenter as it
        // is. Example: state saved before any round set images has no index key,
        // find_random_images_key is true, so the image fields keep their defaults and
        // findRandomImages becomes true.
        round?.let { gamePresenter.round = it }
        correctScore?.let { gamePresenter.correctScore = it }
        falseScore?.let { gamePresenter.falseScore = it }
        availableInstruments?.let { gamePresenter.availableInstruments = it }
        currentCorrectInstrument?.let { gamePresenter.currentCorrectInstrument = it }
        currentCorrectImage?.let { gamePresenter.currentCorrectImage = it }
        currentFalseImage?.let { gamePresenter.currentFalseImage = it }
        correctImageButtonIndex?.let { gamePresenter.correctImageButtonIndex = it }
        findRandomImages?.let { gamePresenter.findRandomImages = it }

        // The restored counts are shown at once instead of waiting for the next answer to refresh
        // the score views.
        updateScore(gamePresenter.correctScore, gamePresenter.falseScore)
    }

    fun baseOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        gamePresenter: GamePresenter
    ) {
        // Only an OK result is handled; an end screen closed with back returns RESULT_CANCELED and
        // changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // getBooleanExtra defaults to false, so an OK result without the extra finishes the
            // game. playAgain is null only when data is null, and then nothing happens.
            val playAgain = data?.getBooleanExtra("play_again", false)
            playAgain?.let {
                if (it) {
                    gamePresenter.resetGame()
                } else {
                    this@BaseGameActivity.finish()
                }
            }
        }
    }

    fun startBillingActivity() {
        val intent = Intent(this, BillingActivity::class.java)
        // The extra makes BillingActivity send the player through the parental control dialog
        // before any purchase.
        intent.putExtra(
            "open_parental_control_activity",
            true
        )
        startActivity(intent)
    }
}
