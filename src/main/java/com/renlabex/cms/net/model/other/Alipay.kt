package com.renlabex.cms.net.model.other

import java.io.Serializable

/**
 * 支付宝配置
 */
class Alipay : Serializable
