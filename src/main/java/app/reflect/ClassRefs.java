package app.reflect;

import app.classid.FqName;

// Fully-qualified name of java.lang.Class.
public abstract class ClassRefs {

    /**
     * Built once when the class loads and shared by every reader.
     */
    public static final FqName CLASS_REF = new FqName("java.lang.Class");
}
