/*
 * Holds a named home mode pairing each thing with its desired state.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.StateBluePrint

data class Mode(
        val id: Long,
        val userId: Long,
        val homeId: Long,
        val name: String,
        val thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>,
)
