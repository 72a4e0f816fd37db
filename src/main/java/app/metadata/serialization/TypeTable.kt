package app.metadata.serialization

import hi.q_2
import hi.t_2

class TypeTable(typeTable: t_2) {
    private val types: List<q_2>

    init {
        var originalTypes = typeTable.C()
        // Only when D() holds, types at firstNullable and later are rebuilt with Q(true). Earlier
        // entries are kept unchanged.
        if (typeTable.D()) {
            val firstNullable = typeTable.z()
            originalTypes = typeTable.C().mapIndexed { i, type ->
                if (i >= firstNullable) type.b().Q(true).d() else type
            }
        }

        this.types = originalTypes
    }

    fun getType(index: Int): q_2 = types[index]
}
