package app.metadata.serialization

import oi.i_2

fun <M : i_2.d_2<M>, T : Any> i_2.d_2<M>.getExtensionOrNull(extension: i_2.f_2<M, T>): T? {
    return if (z(extension)) v(extension) else null
}

fun <M : i_2.d_2<M>, T : Any> i_2.d_2<M>.getExtensionElementOrNull(
    extension: i_2.f_2<M, List<T>>,
    index: Int
): T? {
    // An index at or past the element count returns null.
    return if (index < y(extension)) w(extension, index) else null
}
