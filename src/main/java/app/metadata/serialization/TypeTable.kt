package app.metadata.serialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTable(typeTable: ProtoBuf.TypeTable) {
    private val types: List<ProtoBuf.Type>

    init {
        var originalTypes = typeTable.typeList
        // Only when firstNullable is set, types at firstNullable and later are rebuilt nullable. Earlier
        // entries are kept unchanged.
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            originalTypes = typeTable.typeList.mapIndexed { i, type ->
                if (i >= firstNullable) type.toBuilder().setNullable(true).build() else type
            }
        }

        this.types = originalTypes
    }

    fun getType(index: Int): ProtoBuf.Type = types[index]
}
