/*
 * Runs a ten-round, two-choice quiz for either the Doremi or the Dindin activity. Each round it
 * picks a correct instrument from a shrinking pool, picks a different random wrong one, and
 * chooses which of two image buttons shows the correct picture, then pushes the images to the
 * activity. Clicks go through onClickImage, which reads the clicked button's tag id, checks it
 * against the correct instrument and updates the scores. It then either draws the next round or,
 * after the tenth click, disables the buttons and opens GameEndActivity. The nullable
 * current-round fields are shared state, and the getSafe helpers substitute entries 0 and 1 of the
 * global instrument list when those fields are null.
 */
package com.zalvaza.musicalinstrumentsforkids.presenters

import android.content.Intent
import android.os.Handler
import android.widget.ImageButton
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.activities.BaseGameActivity
import com.zalvaza.musicalinstrumentsforkids.activities.DindinActivity
import com.zalvaza.musicalinstrumentsforkids.activities.DoremiActivity
import com.zalvaza.musicalinstrumentsforkids.activities.GameEndActivity
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.getRandomFromZeroToMax
import com.zalvaza.musicalinstrumentsforkids.utilities.getRandomGlobalInstrument
import com.zalvaza.musicalinstrumentsforkids.utilities.getRandomInstrumentFromArray

class GamePresenter(private val gameActivity: BaseGameActivity) {
    /**
     * 1 for DoremiActivity, 2 for DindinActivity, and 0 for any other activity, in which case
     * setGameImages and the click lookups do nothing.
     */
    private var mGameIndex: Int = 0
    private val mTotalRounds = 10

    /**
     * Pool of candidates for the correct answer; each new round removes the instrument it chose,
     * and resetGame refills it.
     */
    var availableInstruments = ArrayList<Instrument>()
    var currentCorrectInstrument: Instrument? = null
    var currentCorrectImage: Int? = null
    var currentFalseImage: Int? = null
    /**
     * Which button, 1 or 2, shows the correct image; the drawing code acts on no other value.
     */
    var correctImageButtonIndex: Int? = null
    /**
     * Starts at 1 and is increased after every click; the tenth click makes it 11, which exceeds
     * mTotalRounds and ends the game, so correctScore plus falseScore is 10 at that point.
     */
    var round: Int = 1
    var correctScore: Int = 0
    var falseScore: Int = 0
    /**
     * When false, setGameImages redraws the stored choice instead of picking new instruments;
     * every path here sets it to true before drawing.
     */
    var findRandomImages: Boolean = true

    init {
        // addAll copies the references into this presenter's own list, so removing the chosen
        // instruments never shrinks the global list.
        availableInstruments.addAll(InstrumentsApp.instrumentData.instrumentsArrayList)
        mGameIndex = when (gameActivity) {
            is DoremiActivity -> { 1 }
            is DindinActivity -> { 2 }
            else -> 0
        }
    }

    fun setGameImages() {
        when (mGameIndex) {
            1 -> {
                setDoremiGameImages()
            }
            2 -> {
                setDindinGameImages()
            }
        }
    }

    fun onClickImage1() {
        onClickImage(1)
    }

    fun onClickImage2() {
        onClickImage(2)
    }

    fun onClickSoundButton() {
        // Looks the Dindin sound button up by id on each call and bounces it for 1000 ms while the
        // sound is started.
        val soundButton = gameActivity.findViewById<ImageButton>(R.id.dindinSoundIb)
        soundButton.bounceAnimate(1000L)
        playCurrentCorrectInstrumentSound()
    }

    /**
     * Clears the round state and the scores, refills the pool, shows the zero scores and draws a
     * fresh round. In Dindin the new correct instrument's sound also plays at once.
     */
    fun resetGame() {
        currentCorrectInstrument = null
        currentCorrectImage = null
        currentFalseImage = null
        round = 1
        correctScore = 0
        falseScore = 0
        findRandomImages = true

        availableInstruments.clear()
        availableInstruments.addAll(InstrumentsApp.instrumentData.instrumentsArrayList)
        gameActivity.updateScore(correctScore, falseScore)
        setGameImages()
        if (mGameIndex == 2) {
            playCurrentCorrectInstrumentSound()
        }
    }

    fun playCurrentCorrectInstrumentSound() {
        // A preference value of false plays the instrument's own sound clip, true speaks its name
        // through DindinActivity, and null plays nothing.
        if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == false) {
            SoundUtil(arrayListOf(getSafeCurrentCorrectInstrument().sound)).playSound()
        } else if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == true) {
            (gameActivity as DindinActivity).playInstrumentNameSound(getSafeCurrentCorrectInstrument())
        }
    }

    private fun setDoremiGameImages() {
        if (findRandomImages) {
            currentCorrectInstrument = getRandomInstrumentFromArray(availableInstruments)
            val safeCorrectInstrument = getSafeCurrentCorrectInstrument()
            availableInstruments.remove(safeCorrectInstrument)
            // Both pictures come from realImagesForDoremiArrayList. The correct instrument gets a
            // random photo, and the wrong one is drawn from the global list, so it may be an
            // instrument already used as an answer in this game.
            currentCorrectImage = getInstrumentRandomRealImage(safeCorrectInstrument)
            currentFalseImage = getInstrumentRandomRealImage(getSafeRandomFalseInstrument(safeCorrectInstrument))
            // Adding 1 shifts the helper's result into the 1-based button numbering tested below.
            correctImageButtonIndex = getRandomFromZeroToMax(2) + 1
        }

        val safeCurrentCorrectInstrument = getSafeCurrentCorrectInstrument()
        val currentCorrectRealImage = getSafeCurrentCorrectRealImage()
        val currentFalseRealImage = getSafeCurrentFalseRealImage()

        // The top picture always shows the correct instrument's Doremi image, and the player
        // matches it to one of the two real photos.
        gameActivity.setInstrumentImage(safeCurrentCorrectInstrument.imageDoremi)

        if (correctImageButtonIndex == 1) {
            gameActivity.setRealInstrumentImage1ForDoremi(currentCorrectRealImage)
            gameActivity.setRealInstrumentImage2ForDoremi(currentFalseRealImage)
        } else if (correctImageButtonIndex == 2) {
            gameActivity.setRealInstrumentImage2ForDoremi(currentCorrectRealImage)
            gameActivity.setRealInstrumentImage1ForDoremi(currentFalseRealImage)
        }
    }

    private fun setDindinGameImages() {
        if (findRandomImages) {
            currentCorrectInstrument = getRandomInstrumentFromArray(availableInstruments)
            val safeCorrectInstrument = getSafeCurrentCorrectInstrument()

            availableInstruments.remove(safeCorrectInstrument)
            // Dindin stores the instruments' single imageDindin values instead of random photos,
            // because the click check compares against imageDindin directly.
            currentCorrectImage = safeCorrectInstrument.imageDindin
            currentFalseImage = getSafeRandomFalseInstrument(safeCorrectInstrument).imageDindin
            correctImageButtonIndex = getRandomFromZeroToMax(2) + 1
        }

        val currentCorrectCartoonImage = getSafeCurrentCorrectCartoonImage()
        val currentFalseCartoonImage = getSafeCurrentFalseCartoonImage()

        if (correctImageButtonIndex == 1) {
            gameActivity.setCartoonInstrumentImage1ForDindin(currentCorrectCartoonImage)
            gameActivity.setCartoonInstrumentImage2ForDindin(currentFalseCartoonImage)
        } else if (correctImageButtonIndex == 2) {
            gameActivity.setCartoonInstrumentImage2ForDindin(currentCorrectCartoonImage)
            gameActivity.setCartoonInstrumentImage1ForDindin(currentFalseCartoonImage)
        }
    }

    /**
     * Returns the Int stored in the tag of button 1 or 2 of the current game; any index other than
     * 1 is treated as button 2, and the result is null when mGameIndex is 0.
     */
    private fun getClickedImageId(imageIndex: Int): Int? {
        var clickedButtonDrawableId: Int? = null

        if (imageIndex == 1) {
            when (mGameIndex) {
                1 -> {
                    val clickedImageButton = gameActivity.findViewById<ImageButton>(R.id.doremiRealIb1)
                    clickedButtonDrawableId = clickedImageButton.getDrawableId()
                }
                2 -> {
                    val clickedImageButton = gameActivity.findViewById<ImageButton>(R.id.dindinCartoonIb1)
                    clickedButtonDrawableId = clickedImageButton.getDrawableId()
                }
            }
        } else {
            when (mGameIndex) {
                1 -> {
                    val clickedImageButton = gameActivity.findViewById<ImageButton>(R.id.doremiRealIb2)
                    clickedButtonDrawableId = clickedImageButton.getDrawableId()
                }
                2 -> {
                    val clickedImageButton = gameActivity.findViewById<ImageButton>(R.id.dindinCartoonIb2)
                    clickedButtonDrawableId = clickedImageButton.getDrawableId()
                }
            }
        }

        return clickedButtonDrawableId
    }

    private fun isClickedImageCorrect(clickedImageId: Int?): Boolean {
        var isClickedImageCorrect = false

        // A null id counts as wrong. In Doremi any of the correct instrument's Doremi photos
        // counts, since the button shows one chosen at random; in Dindin only its imageDindin
        // matches.
        if (clickedImageId != null) {
            when (mGameIndex) {
                1 -> {
                    isClickedImageCorrect =
                        getSafeCurrentCorrectInstrument().realImagesForDoremiArrayList.contains(clickedImageId)
                }
                2 -> {
                    isClickedImageCorrect = clickedImageId == getSafeCurrentCorrectInstrument().imageDindin
                }
            }
        }

        return isClickedImageCorrect
    }

    private fun calcNewScore(isClickedImageCorrect: Boolean) {
        if (isClickedImageCorrect) {
            correctScore++
        } else {
            falseScore++
        }
    }

    private fun bounceAnimateScoreIv(isClickedImageCorrect: Boolean) {
        if (isClickedImageCorrect) {
            gameActivity.bounceAnimateCorrectIv()
        } else {
            gameActivity.bounceAnimateFalseIv()
        }
    }

    private fun playScoreSound(isClickedImageCorrect: Boolean) {
        val soundUtil = if (isClickedImageCorrect) {
            SoundUtil(arrayListOf(R.raw.correct_answer))
        } else {
            SoundUtil(arrayListOf(R.raw.false_answer))
        }
        soundUtil.playSound()
    }

    private fun onClickImage(imageIndex: Int) {
        // The score is updated before round++, so the result of the last click is included in the
        // scores passed to GameEndActivity.
        val isClickedImageCorrect = isClickedImageCorrect(getClickedImageId(imageIndex))
        calcNewScore(isClickedImageCorrect)
        gameActivity.updateScore(correctScore, falseScore)
        round++

        if (round > mTotalRounds) {
            // On the last round the result sound still plays, but there is no image bounce and no
            // new round. The buttons are disabled during the 500 ms before GameEndActivity is
            // started with request code 1.
            playScoreSound(isClickedImageCorrect)
            disableAppropriateImageButtons()

            val intent = Intent(gameActivity, GameEndActivity::class.java)
            intent.putExtra("correct_score_key", correctScore)
            intent.putExtra("false_score_key", falseScore)
            val handler = Handler()
            handler.postDelayed({
                gameActivity.startActivityForResult(intent, 1)
            }, 500)
        } else {
            findRandomImages = true
            bounceAnimateScoreIv(isClickedImageCorrect)
            playScoreSound(isClickedImageCorrect)
            setGameImages()
            if (mGameIndex == 2) {
                // The instrument sound is posted 500 ms after the correct or false sound has been
                // started.
                playCurrentCorrectInstrumentSoundWithDelay()
            }
        }
    }

    private fun playCurrentCorrectInstrumentSoundWithDelay() {
        val handler = Handler()
        handler.postDelayed({
            playCurrentCorrectInstrumentSound()
        }, 500)
    }

    private fun disableAppropriateImageButtons() {
        when (gameActivity) {
            is DoremiActivity -> {
                gameActivity.setEnabledDoremiImageButtons(false)
            }
            is DindinActivity -> {
                gameActivity.setEnabledDindinImageButtons(false)
            }
        }
    }

    /**
     * Keeps drawing from the global list until the result differs from the correct instrument.
     * Instrument does not override equals, so the comparison is by object identity.
     */
    private fun getRandomFalseInstrument(safeCorrectInstrument: Instrument): Instrument? {
        var falseInstrument: Instrument?
        do {
            falseInstrument = getRandomGlobalInstrument()
        } while (falseInstrument == safeCorrectInstrument)
        return falseInstrument
    }

    private fun getInstrumentRandomRealImage(instrument: Instrument): Int {
        val realImagesForDoremiArrayList = instrument.realImagesForDoremiArrayList
        // The index comes from the helper bounded by the list size, so each of the instrument's
        // Doremi photos can be chosen.
        return realImagesForDoremiArrayList[getRandomFromZeroToMax(realImagesForDoremiArrayList.size)]
    }

    /**
     * Falls back to the first global instrument when no round has been set up yet, so callers
     * never handle null.
     */
    fun getSafeCurrentCorrectInstrument(): Instrument {
        var instrument = currentCorrectInstrument
        if (instrument == null) {
            instrument = InstrumentsApp.instrumentData.instrumentsArrayList[0]
        }
        return instrument
    }

    private fun getSafeRandomFalseInstrument(correctInstrument: Instrument): Instrument {
        var falseInstrument: Instrument? = getRandomFalseInstrument(correctInstrument)
        if (falseInstrument == null) {
            // The fallback is the second global instrument, the same one the false-image getters
            // below use.
            falseInstrument = InstrumentsApp.instrumentData.instrumentsArrayList[1]
        }
        return falseInstrument
    }

    // Doremi Methods
    private fun getSafeCurrentCorrectRealImage(): Int {
        var correctRealImage = currentCorrectImage
        if (correctRealImage == null) {
            val instrument = getSafeCurrentCorrectInstrument()
            correctRealImage = instrument.realImagesForDoremiArrayList[0]
        }
        return correctRealImage
    }

    private fun getSafeCurrentFalseRealImage(): Int {
        var falseRealImage = currentFalseImage
        if (falseRealImage == null) {
            // The fallback photo is the first Doremi photo of the second global instrument,
            // matching getSafeRandomFalseInstrument.
            falseRealImage = InstrumentsApp.instrumentData.instrumentsArrayList[1].realImagesForDoremiArrayList[0]
        }
        return falseRealImage
    }

    // Dindin Methods
    private fun getSafeCurrentCorrectCartoonImage(): Int {
        val correctCartoonImage = currentCorrectImage
        // Without a stored image, this uses the correct instrument's cartoon, which is the same
        // value setDindinGameImages stores.
        return correctCartoonImage ?: getSafeCurrentCorrectInstrument().imageDindin
    }

    private fun getSafeCurrentFalseCartoonImage(): Int {
        val falseCartoonImage = currentFalseImage
        return falseCartoonImage ?: InstrumentsApp.instrumentData.instrumentsArrayList[1].imageDindin

    }

    /**
     * The cast throws if the button's tag is missing or is not an Int, so the code that sets the
     * images must store each image's Int id in the tag.
     */
    private fun ImageButton.getDrawableId(): Int {
        return tag as Int
    }
}
