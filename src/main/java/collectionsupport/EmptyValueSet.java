package collectionsupport;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

/** The empty qualifier set handed to Moshi's adapter look-ups. */
public final class EmptyValueSet {
    public static final Set<Annotation> INSTANCE = Collections.emptySet();
}
