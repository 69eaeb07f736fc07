package com.renlabex.cms.net.model.uc

// 微信支付返回信息
class WeChatPayEntity
