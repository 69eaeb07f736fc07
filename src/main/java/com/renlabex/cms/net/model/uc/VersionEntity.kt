package com.renlabex.cms.net.model.uc

/**
 * 版本更新
 */
class VersionEntity
