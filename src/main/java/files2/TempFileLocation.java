/*
 * Final DanmakuBuilder subclass that forwards directory, file and string unchanged to its parent.
 */
package files2;

import fs.DanmakuBuilder;

import java.io.File;

public final class TempFileLocation extends DanmakuBuilder {
    public TempFileLocation(File directory, File file, String str) {
        super(directory, file, str);
    }
}
