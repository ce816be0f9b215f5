/*
 * An empty Set<Annotation> shared through INSTANCE: AbstractSet derives contains, equals and
 * hashCode from the empty iterator and zero size, and its inherited add throws.
 */
package sets;

import java.lang.annotation.Annotation;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The empty qualifier set handed to Moshi's adapter look-ups. */
public class EmptyAnnotationSet extends AbstractSet<Annotation> {
    public static final EmptyAnnotationSet INSTANCE = new EmptyAnnotationSet();

    @Override
    public Iterator<Annotation> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
