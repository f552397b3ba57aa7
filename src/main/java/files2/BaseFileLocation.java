/*
 * Abstract MembershipRequirement subclass that only passes its File to the parent constructor.
 */
package files2;

import java.io.File;

public abstract class BaseFileLocation extends MembershipRequirement {
    public BaseFileLocation(File file) {
        super(file);
    }
}
