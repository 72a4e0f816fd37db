package app.metadata.annotations

import fi.p_2
import mi.b_2
import nh.y0_2
import wh.a0_2
import wh.z_2
import kotlin.jvm.internal.Ref

object AnnotationClassIds {
    val annotationClassIds: Set<b_2> =
        listOf(
            a0_2.a,
            a0_2.k,
            a0_2.l,
            a0_2.d,
            a0_2.f,
            a0_2.i,
        ).map { b_2.m(it) }.toSet()
    val repeatableAnnotationId: b_2 = b_2.m(a0_2.j)

    fun containsRepeatableAnnotation(klass: p_2): Boolean {
        // The scanner sets the flag. A class with no matching annotation leaves it false.
        val k = Ref.BooleanRef().apply { element = false }
        klass.h(ClassAnnotationScanner(k), null)
        return k.element
    }

    private class ClassAnnotationScanner(val k: Ref.BooleanRef) : p_2.c_2 {
        override fun b(classId: b_2, source: y0_2): p_2.a_2? {
            if (classId == z_2.a.a()) k.element = true
            return null
        }

        override fun a() {}
    }
}
