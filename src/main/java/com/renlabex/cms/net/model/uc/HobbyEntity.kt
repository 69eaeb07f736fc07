package com.renlabex.cms.net.model.uc

import java.io.Serializable

/**
 * 兴趣标签
 */
class HobbyEntity : Serializable
