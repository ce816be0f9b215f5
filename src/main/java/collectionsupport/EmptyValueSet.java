package collectionsupport;

import sets.EmptyAnnotationSet;

/** The empty qualifier set handed to Moshi's adapter look-ups. */
public final class EmptyValueSet extends EmptyAnnotationSet {
}
