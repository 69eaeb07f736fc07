package com.renlabex.cms.net.model.vpn

/**
 * 广告事件(仅作类型使用)
 */
class AdEntity
