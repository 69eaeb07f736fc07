package com.renlabex.cms.net.model.other

/**
 * 支付宝配置
 */
class Alipay
