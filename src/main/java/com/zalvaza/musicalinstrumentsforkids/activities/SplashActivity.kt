package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.inAppPurchases.BillingManager
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate

class SplashActivity : Activity() {
    private lateinit var priceBillingManager: BillingManager
    private lateinit var purchaseKeyBillingManager: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // set the global product prices
        setGlobalProductPrice()
        updateBillingSharedPreferencesKey()

        //bounce the app Logo
        val feasyLogoIv = findViewById<ImageView>(R.id.feasyLogoIv)
        feasyLogoIv.bounceAnimate(1000)

        //play the sound
        SoundUtil(
            arrayListOf<Int>(R.raw.splash_bubbles)
        ).playSound()

        //play funny melody after splash screen
        InstrumentsApp.playFunnyMainMelody = true


        // Waits two seconds off the main thread, then opens MainActivity unless the splash was
        // left meanwhile (onPause finishes it) other than by a rotation; the start sits in
        // finally so it still runs if the sleep is interrupted.
        object : Thread() {
            override fun run() {
                try {
                    sleep(2000)
                } finally {
                    if (!isFinishing || isChangingConfigurations) {
                        startActivity(Intent(InstrumentsApp.applicationContext(), MainActivity::class.java))
                    }
                }

            }
        }.start()
    }

    /**
     * Finishing here drops the splash from the back stack once MainActivity covers it, and stops
     * its sound.
     */
    override fun onPause() {
        super.onPause()

        SoundUtil.releaseMediaPlayer()

        finish()
    }



    /**
     * Both managers are assigned in onCreate before any other work, so these calls rely on
     * onCreate having reached that point.
     */
    override fun onDestroy() {
        super.onDestroy()
        priceBillingManager.destroy()
        purchaseKeyBillingManager.destroy()
    }

    private fun updateBillingSharedPreferencesKey() {
        // A second BillingManager instance, separate from the one used for prices; each is
        // destroyed on its own.
        purchaseKeyBillingManager = BillingManager(this)
        purchaseKeyBillingManager.updateBillingSharedPreferencesKey()
    }

    private fun setGlobalProductPrice() {
        priceBillingManager = BillingManager(this)
        priceBillingManager.setBillingProductPrice()
    }

    private fun getPushNotificationsCustomData() {
        Log.d("NotificationsService", "getPushNotificationsCustomData in Splash")
        val extras = intent.extras
        val mifkValue1 = extras?.getString("MifkKey1")
        Log.d("NotificationsService", "mifkValue1 = $mifkValue1")
    }

    //to disable back button
    override fun onBackPressed() {

    }

}
