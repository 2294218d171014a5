/*
 * Learn screen with three parts: a view pager of learn pages, an image button that flips the
 * stored speech setting and shows its state as an icon, and a hints dialog. InstrumentsApp decides
 * from the saved state whether the dialog opens.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.adapters.LearnViewPagerAdapter

class LearnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_layout)
        setupToolbar(true, true, getString(R.string.learn_label))
        setupAdvertisement()

        findViewById<ViewPager>(R.id.learnViewPager).adapter = LearnViewPagerAdapter(supportFragmentManager)

        // The icon is set from the stored value before any click, so the button shows the current
        // setting when the screen opens.
        setupLearnTtsIb()
        findViewById<ImageButton>(R.id.ttsIb).setOnClickListener {
            // The icon follows the new value: notes when speech is off, tts when it is on.
            InstrumentsApp.setLearnTtsSharedPreferencesKey(InstrumentsApp.getLearnTtsSharedPreferencesKey() != true)
            setupLearnTtsIb()
        }

        // Only the negative button stores the opt-out. OK closes the dialog without storing
        // anything.
        if (InstrumentsApp.hintsPopupShouldOpen(savedInstanceState)) {
            AlertDialog.Builder(this)
                .setTitle(R.string.hints_title)
                .setMessage(R.string.hints_message)
                .setPositiveButton(R.string.Ok) { _, _ -> }
                .setNegativeButton(R.string.dont_show_again) { _, _ -> InstrumentsApp.setHintsPopupSharedPreferencesKey(true) }
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        setupAdvertisementVisibility()
    }

    private fun setupLearnTtsIb() {
        // `== true` maps null to the notes icon, which matches the click handler treating null as
        // off.
        val icon = if (InstrumentsApp.getLearnTtsSharedPreferencesKey() == true) R.drawable.tts else R.drawable.notes
        findViewById<ImageButton>(R.id.ttsIb).setImageResource(icon)
    }
}
