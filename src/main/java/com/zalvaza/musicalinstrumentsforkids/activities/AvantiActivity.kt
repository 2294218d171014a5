/*
 * Hosts one of three instrument fragments (piano, drum kit, recorder) in a single container under
 * a row of selector cards. Each selector updates mForegroundInstrumentFragment, highlights its own
 * card, clears the other two and then replaces the container's fragment. openBillingScreen is
 * public and starts BillingActivity with an instrument index as the request code, and
 * onActivityResult maps a successful result for index 2 or 3 back to the drum kit or recorder
 * selection. Both Back and the close button finish the activity instead of popping fragment
 * transactions.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.fragments.DrumKitFragment
import com.zalvaza.musicalinstrumentsforkids.fragments.PianoFragment
import com.zalvaza.musicalinstrumentsforkids.fragments.RecorderFragment
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate

class AvantiActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts as PIANO, so the first onPianoFragmentSelected call from onCreate skips the bounce
     * and the clearing branch and only highlights the piano card and adds its fragment.
     */
    private var mForegroundInstrumentFragment = InstrumentFragment.PIANO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avanti)
        setupAdvertisement()

        // Find views
        val avantiCloseBt = findViewById<ImageButton>(R.id.avantiCloseBt)
        val avantiPianoFragmentIb = findViewById<ImageButton>(R.id.avantiPianoFragmentIb)
        val avantiDrumKitFragmentIb = findViewById<ImageButton>(R.id.avantiDrumKitFragmentIb)
        val avantiRecorderFragmentIb = findViewById<ImageButton>(R.id.avantiRecorderFragmentIb)

        // Set Click Listeners
        avantiCloseBt.setOnClickListener(this)
        avantiPianoFragmentIb.setOnClickListener(this)
        avantiDrumKitFragmentIb.setOnClickListener(this)
        avantiRecorderFragmentIb.setOnClickListener(this)

        // Initial Foreground Instrument
        onPianoFragmentSelected()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from BillingActivity.
        setupAdvertisementVisibility()
    }

    override fun onBackPressed() {
        // Finishes at once, so Back leaves the screen even though every instrument selection adds
        // a back-stack entry.
        finish()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            findViewById<ImageButton>(R.id.avantiCloseBt).id -> {
                findViewById<ImageButton>(R.id.avantiCloseBt).bounceAnimate(50L)
                finish()
            }
            findViewById<ImageButton>(R.id.avantiPianoFragmentIb).id -> onPianoFragmentSelected()
            findViewById<ImageButton>(R.id.avantiDrumKitFragmentIb).id -> onDrumKitFragmentSelected()
            findViewById<ImageButton>(R.id.avantiRecorderFragmentIb).id -> onRecorderFragmentSelected()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed billing results change nothing, and the current instrument stays in
        // front.
        if(resultCode == Activity.RESULT_OK) {
            // The request code is the instrument index the billing screen was opened for
            when(requestCode) {
                // Example: openBillingScreen(3) followed by RESULT_OK selects the recorder; a
                // result for index 1 or any other value is ignored.
                2 -> onDrumKitFragmentSelected()
                3 -> onRecorderFragmentSelected()
            }
        }
    }

    private fun onPianoFragmentSelected() {
        // The guard only skips the bounce and the clearing of the other cards when this instrument
        // is already in front; the highlight and a new fragment instance are still applied below.
        if(mForegroundInstrumentFragment != InstrumentFragment.PIANO) {
            findViewById<CardView>(R.id.avantiPianoCv).bounceAnimate(50L)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiDrumKitCv), Color.TRANSPARENT)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiRecorderCv), Color.TRANSPARENT)
            mForegroundInstrumentFragment = InstrumentFragment.PIANO
        }
        setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiPianoCv), ContextCompat.getColor(this, R.color.color_main))
        applyAvantiInstrumentFragmentTransaction(PianoFragment())
    }

    private fun onDrumKitFragmentSelected() {
        if(mForegroundInstrumentFragment != InstrumentFragment.DRUM_KIT) {
            findViewById<CardView>(R.id.avantiDrumKitCv).bounceAnimate(50L)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiPianoCv), Color.TRANSPARENT)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiRecorderCv), Color.TRANSPARENT)
            mForegroundInstrumentFragment = InstrumentFragment.DRUM_KIT
        }
        setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiDrumKitCv), ContextCompat.getColor(this, R.color.color_main))
        applyAvantiInstrumentFragmentTransaction(DrumKitFragment())
    }

    private fun onRecorderFragmentSelected() {
        if(mForegroundInstrumentFragment != InstrumentFragment.RECORDER) {
            findViewById<CardView>(R.id.avantiRecorderCv).bounceAnimate(50L)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiPianoCv), Color.TRANSPARENT)
            setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiDrumKitCv), Color.TRANSPARENT)
            mForegroundInstrumentFragment = InstrumentFragment.RECORDER
        }
        setAvantiInstrumentCardViewBackground(findViewById<CardView>(R.id.avantiRecorderCv), ContextCompat.getColor(this, R.color.color_main))
        applyAvantiInstrumentFragmentTransaction(RecorderFragment())
    }

    private fun applyAvantiInstrumentFragmentTransaction(instrumentFragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.avantiInstrumentFragmentHolder, instrumentFragment)
        // Each swap is recorded as an unnamed back-stack entry; commit schedules the replace
        // rather than running it at once.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Respond to a card view being selected
     * @param instrumentCardView card view being selected
     * @param color Color to set the instrument card view background
     */
    private fun setAvantiInstrumentCardViewBackground(instrumentCardView: CardView, @ColorInt color: Int) {
        instrumentCardView.setCardBackgroundColor(color)
        // A transparent (deselected) card gets zero elevation so it casts no shadow; any other
        // color uses the dimension resource.
        instrumentCardView.cardElevation = if (color == Color.TRANSPARENT) 0F else resources.getDimension(R.dimen.avanti_fragment_instrument_card_elevation)
    }

    fun openBillingScreen(instrumentIndex: Int) {
        val billingIntent = Intent(this, BillingActivity::class.java)
        // Boolean extra sent along for BillingActivity to read.
        billingIntent.putExtra("open_parental_control_activity", true)
        // The instrument index becomes the request code that onActivityResult switches on, so the
        // values 2 and 3 must keep meaning drum kit and recorder.
        startActivityForResult(billingIntent, instrumentIndex)
    }

}
