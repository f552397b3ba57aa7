/*
 * An error load state with no fields, so all instances are equal to each other and share one fixed
 * hash code and one fixed string.
 */
package app.common.state;

/**
 * 错误状态
 */
public final class TextResError implements LoadState {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextResError)) {
            return false;
        }
        ((TextResError) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2131886920);
    }

    public final String toString() {
        return "Error(textRes=2131886920)";
    }
}
