/*
 * Help screen that shows the help question and answer string arrays in an expandable list, pairing
 * them by position.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.os.Bundle
import android.widget.ExpandableListView
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.adapters.HelpExpandableListAdapter

class HelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_layout)
        setupToolbar(true, false, getString(R.string.help_label))

        // Each question is a group whose one child is its answer.
        val questions = resources.getStringArray(R.array.help_questions)
        // Answers are read at the question's index, so both arrays need the same length; a shorter
        // answers array throws ArrayIndexOutOfBoundsException.
        val answers = resources.getStringArray(R.array.help_answers)
        // The map is keyed by question text, so two identical questions would share one entry and
        // the later answer would win. Group order comes from the separate questions list.
        val answersByQuestion = HashMap<String, ArrayList<String>>()
        questions.forEachIndexed { index, question -> answersByQuestion[question] = arrayListOf(answers[index]) }

        findViewById<ExpandableListView>(R.id.helpExpandableListView).setAdapter(
            HelpExpandableListAdapter(this, ArrayList(questions.toList()), answersByQuestion)
        )
    }
}
