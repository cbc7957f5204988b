// Stands for shaded Guava Preconditions: the index checks called.
package app.engine;

public final class IndexChecks {
    private IndexChecks() {}

    public static void checkElementIndex(int index, int size) {
        // With a negative size and a non-negative index this throws IndexOutOfBoundsException,
        // where Guava throws IllegalArgumentException ("negative size").
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size
                    ? positionIndexMessage(start, size, "start index")
                    : end < 0 || end > size
                            ? positionIndexMessage(end, size, "end index")
                            : "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }

    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
