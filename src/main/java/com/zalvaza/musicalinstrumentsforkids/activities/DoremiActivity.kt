/*
 * Runs a two-choice game with two real-instrument image buttons whose taps go to a single
 * GamePresenter; it has no text-to-speech or sound button. onCreate resets the score on a fresh
 * start, or restores presenter state on recreation, and then has the presenter set the images.
 * onResume re-enables both buttons. Saving, restoring and activity results go through
 * BaseGameActivity helpers with the presenter.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.presenters.GamePresenter
import kotlinx.android.synthetic.main.doremi_layout.*

class DoremiActivity : BaseGameActivity(), View.OnClickListener {

    // Built at construction with this activity and shared by every click and save-restore call.
    private val mGamePresenter = GamePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doremi_layout)

        setupToolbar(shouldToolbarHaveBack = true, showTtsIb = false, toolbarTitle = getString(R.string.doremi_label))
        setupAdvertisement()

        doremiRealIb1.setOnClickListener(this)
        doremiRealIb2.setOnClickListener(this)

        if (savedInstanceState == null) {
            updateScore(0, 0)
        }

        // Restoring explicitly here puts presenter state in place before setGameImages runs; the
        // framework repeats the restore after onStart.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState)
        }

        // Must follow the restore, otherwise a recreated screen would show images that do not
        // match the saved round.
        mGamePresenter.setGameImages()
    }

    override fun onResume() {
        super.onResume()
        // Both buttons are enabled on every resume, so a disabled pair never outlives a pause.
        setEnabledDoremiImageButtons(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            doremiRealIb1.id -> mGamePresenter.onClickImage1()
            doremiRealIb2.id -> mGamePresenter.onClickImage2()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        baseOnSaveInstanceState(outState, mGamePresenter)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        baseOnRestoreInstanceState(savedInstanceState, mGamePresenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseOnActivityResult(requestCode, resultCode, data, mGamePresenter)
    }

    // Public, so it can be called from outside this class; onResume calls it with true.
    fun setEnabledDoremiImageButtons(setEnabled: Boolean) {
        doremiRealIb1.isEnabled = setEnabled
        doremiRealIb2.isEnabled = setEnabled
    }
}
