/*
 * Single-method callback whose onConfirm is handed the Dialog it concerns.
 */
package com.synerel.main.interface_

import android.app.Dialog

interface DialogListener {
    fun onConfirm(dialog: Dialog)
}
