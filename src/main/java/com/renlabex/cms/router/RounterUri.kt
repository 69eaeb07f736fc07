package com.renlabex.cms.router

/**
 * 路由地址, 如 tvpn://web
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterUri(val value: String)
