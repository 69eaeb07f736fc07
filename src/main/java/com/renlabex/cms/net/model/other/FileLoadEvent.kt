/*
 * Two mutable Longs: bytes loaded so far and the total.
 */
package com.renlabex.cms.net.model.other

class FileLoadEvent(var total: Long, var bytesLoaded: Long)
