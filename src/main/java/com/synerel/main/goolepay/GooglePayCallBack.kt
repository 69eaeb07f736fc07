package com.synerel.main.goolepay

import com.renlabex.cms.net.model.vpn.GooglePayResult

interface GooglePayCallBack {
    /**
     * purchase may be null, but googleJson is always non-null.
     */
    fun onPaySuccess(purchase: GooglePayResult,
                     googleJson:String)

    fun onError(error: String)
    fun onCancel()
}
