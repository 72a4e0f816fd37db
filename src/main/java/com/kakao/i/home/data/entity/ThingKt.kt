/*
 * Rebuilds a Thing via evict, setName or setRoomId, then carries over supportReport and properties
 * and rebuilds relayedBy with copy(). Each returns Thing, not the receiver's own type T.
 */
@file:JvmName("ThingKt")

package com.kakao.i.home.data.entity

fun <T : Thing> T.copy(): Thing {
    val thing = evict()
    thing.supportReport = supportReport
    thing.relayedBy = relayedBy?.copy()
    thing.properties = properties
    return thing
}

fun <T : Thing> T.updateName(updateName: String): Thing {
    val thing = setName(updateName)
    thing.supportReport = supportReport
    thing.relayedBy = relayedBy?.copy()
    thing.properties = properties
    return thing
}

fun <T : Thing> T.updateRoomId(roomId: Long): Thing {
    val thing = setRoomId(roomId)
    thing.supportReport = supportReport
    thing.relayedBy = relayedBy?.copy()
    thing.properties = properties
    return thing
}
