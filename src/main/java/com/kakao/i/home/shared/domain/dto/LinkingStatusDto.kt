/*
 * Turns a linking status string into a Boolean.
 */
package com.kakao.i.home.shared.domain.dto

class LinkingStatusDto {

    var linkingStatus: String = "UNLINKED"

    fun toModel(): Boolean {
        // Only an exact "LINKED" gives true, so the default gives false.
        return linkingStatus == "LINKED"
    }

}
