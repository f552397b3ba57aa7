package files2;

import java.io.File;

public final class SingleUseFileLocation extends MembershipRequirement {
    /**
     * Once getFile sets this it is never cleared, so every later call gets null.
     */
    public boolean consumed;

    // Hands out the file on the first call only.
    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }

    public SingleUseFileLocation(File file) {
        super(file);
    }
}
