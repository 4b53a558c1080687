/*
 * Builds lazy annotations for an owner with the inherited flag off.
 */
package annotations

import descriptors.Annotations
import structure.JavaAnnotationOwner

fun ResolverContext.createLazyAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations =
    LazyAnnotations(this, annotationsOwner)
