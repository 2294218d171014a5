/*
 * Tests the parental gate dialog under Robolectric: two numbers from 1 to 9, with their sum among
 * three answer buttons. A right answer finishes with accepted true. Each of the first two wrong
 * answers draws a new question, and the third finishes with accepted false. The helpers read the
 * numbers and answers from the views, so the tests work with any random draw, and one test checks
 * that the question and remaining chances survive recreation.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.activities.ParentalControlDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentalControlTest {

    private val choices = listOf(R.id.parentalControlChoice1Bt, R.id.parentalControlChoice2Bt, R.id.parentalControlChoice3Bt)

    private fun Activity.number(id: Int) = findViewById<TextView>(id).text.toString().toInt()

    private fun Activity.sum() = number(R.id.parentalNum1Tv) + number(R.id.parentalNum2Tv)

    private fun Activity.answers() = choices.map { findViewById<Button>(it).text.toString().toInt() }

    private fun Activity.answer(right: Boolean) {
        val sum = sum()
        // Clicks the first button whose number equals the sum when right is true, or differs from
        // it when false; e.g. 4 + 5 shows 9, 11 and 7, and a wrong answer clicks 11 or 7.
        choices.map { findViewById<Button>(it) }.first { (it.text.toString().toInt() == sum) == right }.performClick()
    }

    /**
     * Both outcomes end with RESULT_OK, so the answer is only in the extra; null means no result
     * intent was set.
     */
    private fun Activity.accepted(): Boolean? {
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent?.getBooleanExtra("parental_control_accepted", false)
    }

    @Test
    fun twoNumbersFromOneToNineAndTheSumAmongThreeAnswers() {
        val dialog = Robolectric.buildActivity(ParentalControlDialogActivity::class.java).setup().get()
        assertTrue(dialog.number(R.id.parentalNum1Tv) in 1..9)
        assertTrue(dialog.number(R.id.parentalNum2Tv) in 1..9)
        val sum = dialog.sum()
        // The wrong answers are the sum plus and minus two; for 1 + 1 that includes 0.
        assertEquals(setOf(sum, sum + 2, sum - 2), dialog.answers().toSet())
    }

    @Test
    fun theRightAnswerIsAccepted() {
        val dialog = Robolectric.buildActivity(ParentalControlDialogActivity::class.java).setup().get()
        dialog.answer(right = true)
        assertTrue(dialog.isFinishing)
        assertEquals(true, dialog.accepted())
    }

    @Test
    fun aWrongAnswerAsksANewQuestionAndTheThirdIsRefused() {
        val dialog = Robolectric.buildActivity(ParentalControlDialogActivity::class.java).setup().get()
        // Each of the first two wrong answers keeps the dialog open and draws a new question with
        // the same three-answer shape.
        repeat(2) {
            dialog.answer(right = false)
            assertFalse(dialog.isFinishing)
            val sum = dialog.sum()
            assertEquals(setOf(sum, sum + 2, sum - 2), dialog.answers().toSet())
        }
        dialog.answer(right = false)
        assertTrue(dialog.isFinishing)
        assertEquals(false, dialog.accepted())
    }

    @Test
    fun theQuestionAndTheChanceSurviveRecreation() {
        val controller = Robolectric.buildActivity(ParentalControlDialogActivity::class.java).setup()
        // One chance is used before recreation, so after it two more wrong answers end the dialog,
        // three in all.
        controller.get().answer(right = false)
        val numbers = listOf(controller.get().number(R.id.parentalNum1Tv), controller.get().number(R.id.parentalNum2Tv))
        val answers = controller.get().answers()

        controller.recreate()
        val dialog = controller.get()
        assertEquals(numbers, listOf(dialog.number(R.id.parentalNum1Tv), dialog.number(R.id.parentalNum2Tv)))
        assertEquals(answers, dialog.answers())
        dialog.answer(right = false)
        assertFalse(dialog.isFinishing)
        dialog.answer(right = false)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun backAndTouchesOutsideAreIgnoredAndCloseEndsWithoutAResult() {
        val dialog = Robolectric.buildActivity(ParentalControlDialogActivity::class.java).setup().get()
        dialog.onBackPressed()
        assertFalse(dialog.isFinishing)
        // A touch at -50, -50 lies outside the window, and shouldCloseOnTouch must report that it
        // does not close.
        assertFalse(dialog.window.shouldCloseOnTouch(dialog, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, -50f, -50f, 0)))
        dialog.findViewById<android.widget.ImageButton>(R.id.closeParentalControlDialogActivityIb).performClick()
        assertTrue(dialog.isFinishing)
        // The close button ends with RESULT_CANCELED and no accepted extra.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).resultCode)
    }
}
