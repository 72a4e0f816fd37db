package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class ListAvailabilityDto(
    val supported: List<List<String>>? = null,
    val writable: List<List<String>>? = null,
    val mutability: String? = null
) {

    fun <T : Any> toModel(
        defaultSupported: List<List<T>> = emptyList(),
        defaultWritable: List<List<T>> = emptyList(),
        defaultMutability: String = "",
        mapper: (item: String) -> T?
    ): Attribute.Availability<List<T>> {
        fun <T : Any> parseList(list: List<String>, mapper: (item: String) -> T?) =
            list.mapNotNull { mapper(it) }

        // When writable is absent, the supported lists are reused as writable. For example,
        // supported [["a"]] with no writable gives writable [[mapper("a")]]. A default applies
        // only when both lists are null. Items the mapper gives null for are dropped.
        return Attribute.Availability(
            supported?.map { list -> parseList(list, mapper) } ?: defaultSupported,
            (writable ?: supported)?.map { list -> parseList(list, mapper) } ?: defaultWritable,
            mutability ?: defaultMutability
        )
    }
}
