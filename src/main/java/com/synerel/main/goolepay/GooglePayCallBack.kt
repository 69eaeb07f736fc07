package com.synerel.main.goolepay

import com.renlabex.cms.net.model.vpn.GooglePayResult

interface GooglePayCallBack {
    /**
     * purchase and googleJson are always non-null.
     */
    fun onPaySuccess(purchase: GooglePayResult,
                     googleJson:String)

    fun onError(error: String)
    fun onCancel()
}
