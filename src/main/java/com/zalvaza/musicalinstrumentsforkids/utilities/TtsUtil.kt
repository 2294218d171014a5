/*
 * Sets the speech engine's language to the device's default locale when isLanguageSupported() is
 * true, otherwise US English, and returns the result, or null for a null engine.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

import android.speech.tts.TextToSpeech
import java.util.Locale

fun setTtsLanguage(tts: TextToSpeech?): Int? {
    val ttsLang: Int?
    if (isLanguageSupported()) {
        val defaultLocale = Locale.getDefault()
        ttsLang = tts?.setLanguage(defaultLocale)
    } else {
        ttsLang = tts?.setLanguage(Locale.US)
    }
    return ttsLang
}
