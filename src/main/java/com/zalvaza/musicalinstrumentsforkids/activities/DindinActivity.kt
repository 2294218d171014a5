/*
 * Runs a two-choice game: the child taps one of two cartoon images, and a sound button replays the
 * prompt, with every tap forwarded to one GamePresenter. The activity owns a TextToSpeech engine,
 * created in onCreate and stopped and shut down in onDestroy. playInstrumentNameSound speaks an
 * instrument's name either through that engine or from its MP3. A toolbar button flips a stored
 * app-wide preference and swaps its icon to match. State saving, restoring and activity results
 * are handed to BaseGameActivity helpers together with the presenter.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Toast
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import com.zalvaza.musicalinstrumentsforkids.presenters.GamePresenter
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.getDefaultLanguage
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageMp3Supported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageSupported
import com.zalvaza.musicalinstrumentsforkids.utilities.setTtsLanguage
import kotlinx.android.synthetic.main.dindin_layout.*

class DindinActivity : BaseGameActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    // Built at construction with this activity, so it exists before onCreate and is the single
    // target for clicks, state saving and restoring.
    private val mGamePresenter = GamePresenter(this)
    private var tts: TextToSpeech? = null
    // True when onCreate received saved state; it is used to skip the delayed prompt sound so
    // rotating the screen does not replay it.
    private var mCallFromOrientationChange = false
    // Cleared after the warning shows, so the toast appears at most once per activity instance.
    private var mDisplayNotSupportedTtsLanguageWarning = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dindin_layout)

        setupToolbar(shouldToolbarHaveBack = true, showTtsIb = true, toolbarTitle = getString(R.string.dindin_label))
        setupAdvertisement()

        dindinCartoonIb1.setOnClickListener(this)
        dindinCartoonIb2.setOnClickListener(this)
        dindinSoundIb.setOnClickListener(this)
        ttsIb.setOnClickListener(this)

        // A new instance always has tts null, so the engine is created on every onCreate,
        // including after rotation. The third argument requests the Google engine by package name,
        // and readiness arrives later through onInit.
        if (tts == null) {
            tts = TextToSpeech(this, this, "com.google.android.tts")
            setupDindinTtsIb()
        }

        // Score reset, the TTS-package dialog and the language warning happen only on a fresh
        // start, never after recreation.
        if (savedInstanceState == null) {
            updateScore(0, 0)
            installGoogleTtsPackageDialogIfNecessary()
            displayNotSupportedTtsLanguageWarning()
        }

        // The framework also calls onRestoreInstanceState after onStart, so restoring runs twice
        // on recreation. Calling it here puts the presenter state in place before setGameImages
        // below.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState)
            mCallFromOrientationChange = true
        } else {
            mCallFromOrientationChange = false
        }

        // Runs after any restore, so the images match the restored round rather than a new one.
        mGamePresenter.setGameImages()

        // Handler() binds to the main looper because onCreate runs on the main thread. The 500 ms
        // delay plays the prompt shortly after the screen starts.
        if (mCallFromOrientationChange.not()) {
            // play the current instrument sound shortly after a fresh start
            Handler().postDelayed({
                mGamePresenter.playCurrentCorrectInstrumentSound()
            }, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Don't forget to shutdown tts!
        tts?.let {
            it.stop()
            it.shutdown()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            dindinCartoonIb1.id -> mGamePresenter.onClickImage1()
            dindinCartoonIb2.id -> mGamePresenter.onClickImage2()
            dindinSoundIb.id -> mGamePresenter.onClickSoundButton()
            ttsIb.id -> {
                // The preference is nullable; a null value matches neither branch and leaves both
                // the icon and the preference unchanged. Otherwise true becomes false with the
                // notes icon, and false becomes true with the tts icon.
                if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == true) {
                    ttsIb.setImageResource(R.drawable.notes)
                    InstrumentsApp.setDindinTtsSharedPreferencesKey(false)

                } else if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == false) {
                    ttsIb.setImageResource(R.drawable.tts)
                    InstrumentsApp.setDindinTtsSharedPreferencesKey(true)

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both image buttons are re-enabled on every resume, so a disabled state left from before
        // the pause does not persist.
        setEnabledDindinImageButtons(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        baseOnSaveInstanceState(outState, mGamePresenter)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        baseOnRestoreInstanceState(savedInstanceState, mGamePresenter)
        setupDindinTtsIb()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseOnActivityResult(requestCode, resultCode, data, mGamePresenter)
        // Both handlers see every result; only request code 2 is handled below.
        ttsGooglePackageOnActivityResult(requestCode, resultCode, data)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Unsupported or missing language data is only logged, and nothing falls back here.
            // playInstrumentNameSound makes its own choice through isLanguageSupported.
            val result: Int? = setTtsLanguage(tts)

            tts?.setSpeechRate(0.8f) // [0, groß)  --- default: 1.0f
            tts?.setPitch(1.0f) // [0, groß)  --- default: 1.0f

            if (result == TextToSpeech.LANG_MISSING_DATA /*-1*/ || result == TextToSpeech.LANG_NOT_SUPPORTED /*-2*/) {
                Log.e("TTS_DBG", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS_DBG", "Initialization Failed!")
        }
    }

    fun setEnabledDindinImageButtons(setEnabled: Boolean) {
        dindinCartoonIb1.isEnabled = setEnabled
        dindinCartoonIb2.isEnabled = setEnabled
    }

    fun playInstrumentNameSound(instrument: Instrument) {
        // TTS is used only when no MP3 exists for the language and TTS supports it. In every other
        // case, including when neither is supported, the instrument's mp3Name plays.
        if (isLanguageMp3Supported().not() && isLanguageSupported()) {
            speakTts(instrument.ttsName)

        } else {
            SoundUtil(arrayListOf(instrument.mp3Name)).playSound()

        }
    }

    private fun speakTts(text: String) {
        // API 21 added the four-argument speak with an utterance id, so older versions use the
        // three-argument form. QUEUE_FLUSH drops any speech still playing, so repeated taps do not
        // pile up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        }
    }

    private fun setupDindinTtsIb() {
        // A null preference leaves the icon as the layout defines it.
        if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == true) {
            ttsIb.setImageResource(R.drawable.tts)
        } else if (InstrumentsApp.getDindinTtsSharedPreferencesKey() == false) {
            ttsIb.setImageResource(R.drawable.notes)
        }
    }

    private fun ttsGooglePackageOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2 with RESULT_OK and "parental_control_accepted" set to true opens the
        // store. A cancel, a missing extra or any other code does nothing.
        when (requestCode) {
            2 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val parentalControlAccepted = data?.getBooleanExtra("parental_control_accepted", false)

                        if (parentalControlAccepted == true) {
                            openGooglePlayStoreForGoogleTtsPackage()
                        }
                    }
                }
            }
        }
    }

    private fun displayNotSupportedTtsLanguageWarning() {
        // Shown only when the default language code equals "ar", and only while the flag is still
        // set.
        if (getDefaultLanguage() == "ar" && mDisplayNotSupportedTtsLanguageWarning) {
            Toast.makeText(this, getString(R.string.arabic_tts_not_supported_warning), Toast.LENGTH_SHORT).show()

            mDisplayNotSupportedTtsLanguageWarning = false
        }
    }
}
