/*
 * Presents the Java annotations on one source element as descriptors, mapping each declared
 * annotation lazily through one shared memoized mapper; both lookup and iteration also ask the
 * mapper for an implicit annotation.
 */
package annotations

import builtins.BuiltinNames
import descriptors.AnnotationDescriptor
import descriptors.Annotations
import mapping.JavaAnnotationMapper
import names.FqName
import structure.JavaAnnotation
import structure.JavaAnnotationOwner

/**
 * A set of annotations on a source element [annotationOwner], resolved lazily.
 */
class LazyAnnotations(
    private val c: ResolverContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val inheritedFlag: Boolean = false
) : Annotations {

    private val annotationCache = c.components.storageManager.createNullableMemoizedFunction { JavaAnnotationMapper.mapOrResolveAnnotation(it, c, inheritedFlag) }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        // Falls back to the mapper's name lookup when the owner lacks the annotation or when its
        // cached mapping is null.
        return annotation?.let { annotationCache.invoke(it) } ?: JavaAnnotationMapper.findMappedAnnotation(fqName, annotationOwner, c)
    }

    override val isEmpty: Boolean get() = annotationOwner.annotations.isEmpty() && !annotationOwner.hasImplicitAnnotation()

    override fun iterator(): Iterator<AnnotationDescriptor> {
        val annotations: Sequence<JavaAnnotation> =
            annotationOwner.annotations.asSequence()

        // The implicit-annotation entry comes last, and filterNotNull drops it when absent, along
        // with any declared annotations that map to null.
        return annotations.map(annotationCache).plus(JavaAnnotationMapper.findMappedAnnotation(BuiltinNames.FqNames.implicitAnnotation, annotationOwner, c)).filterNotNull().iterator()
    }
}
