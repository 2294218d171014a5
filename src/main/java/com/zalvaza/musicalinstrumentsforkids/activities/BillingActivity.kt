/*
 * Sells the full version of the app. onCreate creates a BillingManager, asks it to set the product
 * price, and shows that price on the buy button; the refresh button repeats the same pair of
 * calls. Pressing buy either starts the purchase flow directly or first opens
 * ParentalControlDialogActivity under request code 1, whose accepted answer starts the flow and
 * whose refusal closes the screen. After a purchase, performSuccessfulPurchaseActions broadcasts a
 * success action and closes. Every close is paired with slide_out_bottom, mirroring the
 * slide_in_bottom entry.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.inAppPurchases.BillingManager

class BillingActivity : BaseActivity(), View.OnClickListener {

    private var mBillingManager: BillingManager? = null
    /**
     * Overwritten in onCreate from the launch intent; a missing extra also yields true, so the
     * parental gate is skipped only when a caller passes false.
     */
    private var mOpenParentalControlActivity: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.overridePendingTransition(
            R.anim.slide_in_bottom,
            0
        ) //Start new Activity from the bottom without exit animation of current Activity
        setContentView(R.layout.billing_layout)

        //Clip icon image in BillingActivity only
        clipBillingTitleImage()

        //Whether the parental control dialog must be shown before purchasing
        mOpenParentalControlActivity =
            intent.getBooleanExtra("open_parental_control_activity", true)

        // init BillingManager
        if (mBillingManager == null) {
            mBillingManager = BillingManager(this@BillingActivity)
        }
        // setBillingButtonText reads InstrumentsApp.billingProductPrice right after this call; if
        // that price is still empty, the button keeps its layout text until a refresh finds one.
        mBillingManager?.setBillingProductPrice()
        setBillingButtonText()

        //Close billing activity ibtn
        findViewById<ImageButton>(R.id.closeBillingActivityIb).setOnClickListener(this)

        //Refresh price billing button
        findViewById<ImageButton>(R.id.refreshBillingActivityIb).setOnClickListener(this)

        //Buy full version of instruments button
        findViewById<Button>(R.id.buyInstrumentsBt).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val currentViewId = view?.id
        when (currentViewId) {
            // The branches compare against view ids that equal the R.id constants. A null view
            // gives a null id, which matches no branch.
            findViewById<ImageButton>(R.id.closeBillingActivityIb).id -> {
                this@BillingActivity.finish()
                this@BillingActivity.overridePendingTransition(
                    0,
                    R.anim.slide_out_bottom
                ) //Close current Activity from the top to down
            }
            findViewById<ImageButton>(R.id.refreshBillingActivityIb).id -> {
                mBillingManager?.setBillingProductPrice()
                setBillingButtonText()
            }
            findViewById<Button>(R.id.buyInstrumentsBt).id -> {
                // With no parental gate, an owned full version only shows a toast, so the purchase
                // flow never starts for a product already bought.
                if (!mOpenParentalControlActivity) {
                    if (InstrumentsApp.isFullVersionPurchased()) {
                        Toast.makeText(
                            this,
                            R.string.product_already_owned,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        mBillingManager?.startPurchaseFlow(getString(R.string.purchase_instruments_product_id))
                    }
                } else {
                    startActivityForResult(
                        Intent(this, ParentalControlDialogActivity::class.java),
                        1
                    ) //Open parental control dialog activity
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the BillingManager created in onCreate; the safe call covers a destroy before
        // it was assigned.
        mBillingManager?.destroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is overridden after super.onBackPressed has finished the activity, so
        // back also slides the screen down.
        this@BillingActivity.overridePendingTransition(
            0,
            R.anim.slide_out_bottom
        ) //Close current Activity from the top to down
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Here request code 1 is the parental control dialog. An OK result without the extra reads
        // as false and closes the screen; a null data does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val parentalControlAccepted =
                data?.getBooleanExtra("parental_control_accepted", false)
            parentalControlAccepted?.let {
                if (it) {
                    mBillingManager?.startPurchaseFlow(getString(R.string.purchase_instruments_product_id))
                } else {
                    this@BillingActivity.finish()
                    this@BillingActivity.overridePendingTransition(
                        0,
                        R.anim.slide_out_bottom
                    ) //Close current Activity from the top to down
                }
            }
        }
    }

    fun performSuccessfulPurchaseActions() {
        //Broadcast the successful purchase
        setIntent(Intent())
        // The intent is replaced first, so the broadcast carries only the success action and none
        // of the extras this activity was launched with.
        this@BillingActivity.intent.action = "com.zalvaza.musicalinstrumentsforkids.BILLING_SUCCESS_ACTION"
        this@BillingActivity.sendBroadcast(this@BillingActivity.intent)
        this@BillingActivity.finish()
        this@BillingActivity.overridePendingTransition(
            0,
            R.anim.slide_out_bottom
        ) //Close current Activity from the top to down
    }

    private fun setBillingButtonText() {
        // An empty price means none is known yet, and the button keeps its text. Otherwise the
        // text becomes the Buy string, a newline, then the price.
        if (InstrumentsApp.billingProductPrice != "") {
            val buyFullVersionText =
                getString(R.string.Buy) + "\n" + InstrumentsApp.billingProductPrice
            findViewById<Button>(R.id.buyInstrumentsBt).text = buyFullVersionText
        }
    }

    //Rounds only the top corners of the title image by extending the outline below the view by the curve radius
    private fun clipBillingTitleImage() {
        // View outlines and clipToOutline need API 21 (LOLLIPOP); older devices show the image
        // unclipped.
        if (findViewById<ImageView>(R.id.billingTitleBackgroundIv) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Example: a 300x120 view gets the outline rect 0,0,300,170 with radius 50, so the two
            // rounded bottom corners lie outside the view and only the top corners show.
            val curveRadius = 50.0f
            findViewById<ImageView>(R.id.billingTitleBackgroundIv).outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect(
                            0,
                            0,
                            view!!.width,
                            (view.height + curveRadius).toInt(),
                            curveRadius
                        )
                    }
                }
            findViewById<ImageView>(R.id.billingTitleBackgroundIv).clipToOutline = true
        }
    }
}
