package app.reflect5;

import app.reflect.Member;

/**
 * Base for member elements.
 */
public abstract class ReflectedMember implements Member {
}
