/*
 * Stores a nullable Annotation, and its b() override does nothing.
 */
package app.reflect

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2

class AnnotationSource(@JvmField val annotation: Annotation?) : r0_2 {
    override fun b() {
    }
}
