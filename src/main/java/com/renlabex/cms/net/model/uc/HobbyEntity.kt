package com.renlabex.cms.net.model.uc

/**
 * 兴趣标签
 */
class HobbyEntity
