/*
 * Provides app-wide helpers that read the application context or the default locale. The language
 * checks compare the device's language code against three fixed lists.
 * convertNumberToLanguageSpecific writes integers with Arabic-Indic digits when that code is "ar".
 * The other helpers test whether a package is installed, whether a network is connected and
 * whether the layout is right-to-left, and they set or clear the tint on an ImageButton.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp.Companion.applicationContext
import java.util.Locale

/**
 * Entries must match Locale's own language codes, which use legacy forms such as "in" for
 * Indonesian.
 */
val supportedLanguages: ArrayList<String> = arrayListOf("en", "de", "el", "es", "fr", "in", "it", "pt", "ru")
val semiSupportedLanguages: ArrayList<String> = arrayListOf("ar")
val mp3SupportedLanguages: ArrayList<String> = arrayListOf("en", "el")

/**
 * The block runs only when every argument is non-null, and it receives them in argument order.
 * With no arguments at all, `all` is true and the block gets an empty list.
 */
inline fun <T : Any> ifNotNull(vararg elements: T?, code: (List<T>) -> Unit) {
    if (elements.all { it != null })
        code(elements.filterNotNull())
}

fun getDefaultLanguage() : String {
    return Locale.getDefault().language
}

fun isPackageInstalled(packageName: String): Boolean {
    return try {
        // getPackageInfo throws NameNotFoundException for a missing package, so reaching the next
        // line means the package exists. The returned info itself is not used.
        applicationContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun isNetworkAvailable(): Boolean {
    val connectivityManager = applicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)
    // The type check also covers a null service, in which case the function returns false.
    if (connectivityManager is ConnectivityManager) {
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnected ?: false
    }
    return false
}

fun isLayoutDirectionRtl() : Boolean {
    return applicationContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun Int.convertNumberToLanguageSpecific() : String {
    return if (getDefaultLanguage() == "ar") convertNumberEnglishToArabic(this) else this.toString()
}

private fun convertNumberEnglishToArabic(num: Int) : String {
    var result: String = ""
    for (char in num.toString().toCharArray()) {
        // Only codes 48 to 57 are shifted. For example, '7' is 55, which becomes 1639, the
        // Arabic-Indic seven. A minus sign (45) passes through unchanged.
        val ascii = char.code
        // Shift ASCII digits to Arabic-Indic digits
        result += if (ascii in 48..57)
            (ascii + 1584).toChar().toString()
        else
            ascii.toChar().toString()
    }
    return result
}

fun clearViewTint(context: Context?, view: View?) {
    setViewTint(context, view, null)
}

fun setViewTint(context: Context?, view: View?, colorRes: Int?) {
    // Views that are not ImageButtons and null contexts are ignored. A null colorRes removes the
    // filter instead of setting one.
    if (view is ImageButton && context != null) {
        if (colorRes != null)
            view.setColorFilter(ContextCompat.getColor(context, colorRes))
        else
            view.colorFilter = null
    }
}

fun isLanguageSupported(): Boolean {
    return supportedLanguages.contains(getDefaultLanguage())
}

fun isLanguageSemiSupported(): Boolean {
    return semiSupportedLanguages.contains(getDefaultLanguage())
}

fun isLanguageMp3Supported(): Boolean {
    return mp3SupportedLanguages.contains(getDefaultLanguage())
}
