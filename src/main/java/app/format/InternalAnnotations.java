package app.format;

import java.util.Set;

public abstract class InternalAnnotations {
    /**
     * A set holding the kotlin.internal NoInfer and Exact annotation names.
     */
    public static final Set internalAnnotationNames = M9.r_2.Y0(new Ma.c[]{new Ma.c("kotlin.internal.NoInfer"), new Ma.c("kotlin.internal.Exact")});
}
