/*
 * Holds purchase details as plain strings, all empty by default, including time and state.
 */
package com.renlabex.cms.net.model.vpn

class GooglePayResult {
    var packageName = ""
    var orderId = ""
    var productId = ""
    var developerPayload = ""
    var obfuscatedAccountid = ""
    var purchaseTime = ""
    var purchaseState = ""
    var purchaseToken = ""
}
