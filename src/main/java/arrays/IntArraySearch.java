package arrays;

/** Linear search over part of an int array. */
public final class IntArraySearch {
    private IntArraySearch() {
    }

    /** Index in array of the first target within [start, end), or -1. */
    public static int indexOf(int[] array, int target, int start, int end) {
        for (int i = start; i < end; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
