/*
 * Stores a Server's country, inline config and login in the private "vpn_server" preferences, one
 * string key per field.
 */
package com.synerel.main.util

import android.content.Context

import com.synerel.main.bean.Server

/**
 * Keeps the last loaded server in the app's SharedPreferences.
 */
class SharedPreference(context: Context) {
    private val mPreference = context.getSharedPreferences("vpn_server", Context.MODE_PRIVATE)

    fun saveServer(server: Server) {
        // apply writes in the background; a null field removes its key instead of storing a value.
        mPreference.edit()
            .putString("server_country", server.country)
            .putString("server_ovpn", server.ovpn)
            .putString("server_ovpn_user", server.ovpnUserName)
            .putString("server_ovpn_pass", server.ovpnUserPassword)
            .apply()
    }
}
