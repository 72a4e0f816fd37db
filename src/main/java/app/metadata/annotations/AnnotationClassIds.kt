/*
 * Holds fixed annotation class ids and checks a compiled class's annotations for the
 * repeatable-container meta-annotation. containsRepeatableAnnotation hands a private visitor to
 * the binary class, and the visitor sets a shared boolean reference when it meets that id. The
 * flag is read only after loadClassAnnotations returns.
 */
package app.metadata.annotations

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.jvm.internal.Ref

object AnnotationClassIds {
    /**
     * Each of the six names becomes a top-level ClassId, and toSet drops any duplicates.
     */
    val annotationClassIds: Set<ClassId> =
        listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION,
        ).map { ClassId.topLevel(it) }.toSet()
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun containsRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        // The mutable reference lets the scanner write a result that this method then reads back.
        val k = Ref.BooleanRef().apply { element = false }
        klass.loadClassAnnotations(ClassAnnotationScanner(k), null)
        return k.element
    }

    private class ClassAnnotationScanner(val k: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            // Returning null for every annotation skips its arguments, because only the class id
            // is compared.
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) k.element = true
            return null
        }

        override fun visitEnd() {}
    }
}
