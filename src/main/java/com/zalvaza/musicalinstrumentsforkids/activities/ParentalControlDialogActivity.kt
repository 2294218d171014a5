/*
 * Shows an addition question: two operands and three answer buttons, one holding the sum and the
 * others the sum plus 2 and minus 2. The dialog returns a pass or fail flag to the caller. A
 * correct pick returns RESULT_OK with "parental_control_accepted" true. A wrong pick shakes the
 * layout and draws a new question, and a wrong pick on the third attempt returns RESULT_OK with
 * false. Closing with the X finishes without setting a result, back presses are ignored and
 * outside touches don't finish it. The question lives in the fields, which are saved and restored
 * so the same question reappears after recreation.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.utilities.convertNumberToLanguageSpecific
import com.zalvaza.musicalinstrumentsforkids.utilities.getRandomFromOneToMaxInclusive
import com.zalvaza.musicalinstrumentsforkids.utilities.trembleAnimate

class ParentalControlDialogActivity : Activity(), View.OnClickListener {
    /**
     * Button number, 1 to 3, that shows the correct sum; handleButtonClick compares the pressed
     * button against it.
     */
    private var mCorrectPosition = 0
    private var mNum1 = 0
    private var mNum2 = 0
    private var mFalseChoice1 = 0
    /**
     * Both are always recomputed from mNum1 + mNum2 in setRandomNumbersInParentalUI.
     */
    private var mFalseChoice2 = 0
    private val mTotalChances = 3
    /**
     * Counts attempts from 1; with mTotalChances at 3, the check allows 3 wrong picks in all:
     * wrong at 1 gives 2, wrong at 2 gives 3, and wrong at 3 fails.
     */
    private var mCurrentChance = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.bounce, 0)
        setContentView(R.layout.activity_parental_control_dialog)
        // True draws a fresh question; after recreation onRestoreInstanceState runs later and
        // redraws the buttons from the saved values, replacing this one.
        setRandomNumbersInParentalUI(true)

        findViewById<ImageButton>(R.id.closeParentalControlDialogActivityIb).setOnClickListener(this)
        findViewById<Button>(R.id.parentalControlChoice1Bt).setOnClickListener(this)
        findViewById<Button>(R.id.parentalControlChoice2Bt).setOnClickListener(this)
        findViewById<Button>(R.id.parentalControlChoice3Bt).setOnClickListener(this)
        setFontsAndLetterSpacing()
        setFinishOnTouchOutside(false)
    }

    override fun onClick(view: View?) {
        //Get view id
        val viewId = view?.id

        when (viewId) {
            findViewById<ImageButton>(R.id.closeParentalControlDialogActivityIb).id -> {
                finish()
            }

            findViewById<Button>(R.id.parentalControlChoice1Bt).id -> {
                handleButtonClick(1)
            }

            findViewById<Button>(R.id.parentalControlChoice2Bt).id -> {
                handleButtonClick(2)
            }

            findViewById<Button>(R.id.parentalControlChoice3Bt).id -> {
                handleButtonClick(3)
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saving the chance count keeps a rotation from resetting the attempts.
        outState.putInt("parental_current_chance_key", mCurrentChance)
        outState.putInt("parental_correct_position_key", mCorrectPosition)
        outState.putInt("parental_num_1_key", mNum1)
        outState.putInt("parental_num_2_key", mNum2)
        outState.putInt("parental_false_choice_1_key", mFalseChoice1)
        outState.putInt("parental_false_choice_2_key", mFalseChoice2)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // getInt returns 0 for any key that is missing.
        mCurrentChance = savedInstanceState.getInt("parental_current_chance_key")
        mCorrectPosition = savedInstanceState.getInt("parental_correct_position_key")
        mNum1 = savedInstanceState.getInt("parental_num_1_key")
        mNum2 = savedInstanceState.getInt("parental_num_2_key")
        mFalseChoice1 = savedInstanceState.getInt("parental_false_choice_1_key")
        mFalseChoice2 = savedInstanceState.getInt("parental_false_choice_2_key")

        // False keeps the restored operands and position and only rebuilds the texts.
        setRandomNumbersInParentalUI(false)
    }

    override fun onBackPressed() {
        //Back press is ignored
    }

    private fun handleButtonClick(buttonPassed: Int) {
        val intent = Intent()
        // The result intent is built once and carries true on a match; on the last wrong pick it
        // carries false, and in both cases the result code is RESULT_OK.
        if (mCorrectPosition == buttonPassed) {
            intent.putExtra("parental_control_accepted", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (mCurrentChance < mTotalChances) {
                val layoutToAnimate = findViewById<LinearLayout>(R.id.parentalParentLl)
                layoutToAnimate.trembleAnimate()
                // A new question is drawn after every wrong pick before the count goes up, so the
                // button that was wrong may now hold the right sum.
                setRandomNumbersInParentalUI(true)
                mCurrentChance++
            } else if (mCurrentChance >= mTotalChances) {
                intent.putExtra("parental_control_accepted", false)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }
    }

    private fun setRandomNumbersInParentalUI(calculateRandomNumbers: Boolean) {
        //Initialize Numbers
        if (calculateRandomNumbers) {
            // Operands are drawn with a max of 9 and the position with a max of 3; any position
            // other than 1 or 2 puts the sum on button 3.
            mNum1 = getRandomFromOneToMaxInclusive(9)
            mNum2 = getRandomFromOneToMaxInclusive(9)
            mCorrectPosition = getRandomFromOneToMaxInclusive(3)
        }

        // Example: 4 + 7 gives the correct answer 11, with false choices 13 and 9.
        val correctChoice = mNum1 + mNum2
        mFalseChoice1 = correctChoice + 2
        mFalseChoice2 = correctChoice - 2

        //Set The Texts
        findViewById<TextView>(R.id.parentalNum1Tv).text = mNum1.convertNumberToLanguageSpecific()
        findViewById<TextView>(R.id.parentalNum2Tv).text = mNum2.convertNumberToLanguageSpecific()

        // The false choices keep their order, plus 2 before minus 2: with position 2 the buttons
        // read 13, 11, 9 for the example above.
        if (mCorrectPosition == 1) {
            findViewById<Button>(R.id.parentalControlChoice1Bt).text = correctChoice.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice2Bt).text = mFalseChoice1.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice3Bt).text = mFalseChoice2.convertNumberToLanguageSpecific()
        } else if (mCorrectPosition == 2) {
            findViewById<Button>(R.id.parentalControlChoice1Bt).text = mFalseChoice1.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice2Bt).text = correctChoice.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice3Bt).text = mFalseChoice2.convertNumberToLanguageSpecific()
        } else {
            findViewById<Button>(R.id.parentalControlChoice1Bt).text = mFalseChoice1.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice2Bt).text = mFalseChoice2.convertNumberToLanguageSpecific()
            findViewById<Button>(R.id.parentalControlChoice3Bt).text = correctChoice.convertNumberToLanguageSpecific()
        }
    }

    private fun setFontsAndLetterSpacing() {
        //Set The Fonts
        findViewById<TextView>(R.id.parentalNum1Tv).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)
        findViewById<TextView>(R.id.parentalAdditionTv).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)
        findViewById<TextView>(R.id.parentalNum2Tv).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)
        findViewById<Button>(R.id.parentalControlChoice1Bt).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)
        findViewById<Button>(R.id.parentalControlChoice2Bt).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)
        findViewById<Button>(R.id.parentalControlChoice3Bt).typeface = ResourcesCompat.getFont(this, R.font.lapsus_pro_bold)

        //Set the letter spacing only for lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Create a TypedValue Object
            val typeValueObject = TypedValue()
            //Get letter spacing value from dimens
            resources.getValue(R.dimen.letter_spacing, typeValueObject, true)
            val letterSpacingFromDimens = typeValueObject.float
            //Set letter spacing programmatically
            findViewById<Button>(R.id.parentalControlChoice1Bt).letterSpacing = letterSpacingFromDimens
            findViewById<Button>(R.id.parentalControlChoice2Bt).letterSpacing = letterSpacingFromDimens
            findViewById<Button>(R.id.parentalControlChoice3Bt).letterSpacing = letterSpacingFromDimens
        }
    }
}
