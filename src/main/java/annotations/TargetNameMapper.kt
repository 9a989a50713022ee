package annotations

import java.lang.annotation.ElementType
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper

/**
 * Maps the names of java.lang.annotation.ElementType entries to Kotlin annotation targets.
 */
object TargetNameMapper {
    /** Every Kotlin target a Java element type stands for. */
    val kindsByName: Map<String, Set<KotlinTarget>> =
        ElementType.values().associate { it.name to JavaAnnotationTargetMapper.INSTANCE.mapJavaTargetArgumentByName(it.name) }

    /** The first Kotlin target of each Java element type that has one. */
    val entriesByName: Map<String, KotlinTarget> =
        kindsByName.mapNotNull { (name, kinds) -> kinds.firstOrNull()?.let { name to it } }.toMap()
}
