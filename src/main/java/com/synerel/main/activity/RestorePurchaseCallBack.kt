/*
 * Billing callback that ignores success and cancellation and only logs the error text under the
 * MXL tag.
 */
package com.synerel.main.activity

import android.util.Log

import com.synerel.main.goolepay.GooglePayCallBack
import com.renlabex.cms.net.model.vpn.GooglePayResult

class RestorePurchaseCallBack : GooglePayCallBack {
    override fun onCancel() {
    }
    override fun onError(error: String) {
        Log.d("MXL", "补单PayError:$error")
    }

    override fun onPaySuccess(purchase: GooglePayResult, googleJson: String) {
    }
}
