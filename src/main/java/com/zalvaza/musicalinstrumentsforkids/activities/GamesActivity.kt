/*
 * Menu screen for the games: once the layout, toolbar and advert are set up, each of three buttons
 * starts its own game activity with an explicit intent.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.zalvaza.musicalinstrumentsforkids.R

class GamesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.games_layout)
        setupToolbar(true, false, getString(R.string.games_label))
        setupAdvertisement()

        findViewById<Button>(R.id.doremiBt).setOnClickListener { startActivity(Intent(this, DoremiActivity::class.java)) }
        findViewById<Button>(R.id.dindinBt).setOnClickListener { startActivity(Intent(this, DindinActivity::class.java)) }
        findViewById<Button>(R.id.avantiBt).setOnClickListener { startActivity(Intent(this, AvantiActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the advert's visibility is checked again
        // here and not only at creation.
        setupAdvertisementVisibility()
    }
}
