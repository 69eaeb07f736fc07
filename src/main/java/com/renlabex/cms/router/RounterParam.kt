package com.renlabex.cms.router

/**
 * 路由参数名, 作为 query 参数拼到地址上
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterParam(val value: String)
