package com.renlabex.cms.utils

/**
 * 结果回调, code 0 成功 -1 失败
 */
interface AdCallback<T> {
    fun onResult(code: Int, result: T)
}
