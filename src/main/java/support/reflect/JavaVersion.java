package support.reflect;

/**
 * Major version of the running Java runtime, read once from the "java.version" property:
 * "1.8.0_292" gives 8, "17.0.2" gives 17, "9-ea" gives 9. Android reports "0", which gives 6.
 */
public final class JavaVersion {
    public static final int javaVersion = majorVersion(System.getProperty("java.version"));

    private JavaVersion() {
    }

    static int majorVersion(String version) {
        if (version == null) {
            return 6;
        }
        String[] parts = version.split("[._]");
        int major = leadingNumber(parts[0]);
        if (major == 1 && parts.length > 1) {
            major = leadingNumber(parts[1]);
        }
        return major > 0 ? major : 6;
    }

    private static int leadingNumber(String text) {
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(text.substring(0, end));
    }
}
