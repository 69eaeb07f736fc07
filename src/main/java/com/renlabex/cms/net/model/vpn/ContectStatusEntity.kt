/*
 * Holds a status code and two integer times, each defaulting to zero.
 */
package com.renlabex.cms.net.model.vpn

class ContectStatusEntity {
    var status = 0
    var success_time = 0
    var wait_time = 0
}
