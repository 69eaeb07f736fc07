/*
 * Callback that the shared dialog invokes once it has closed.
 */
package com.renlabex.cms.utils

//公共弹窗关闭回调
interface DialogCloseCallBack {
    fun closeDialog()
}
