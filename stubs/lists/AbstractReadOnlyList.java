// Stands for kotlin.collections.AbstractList (kotlin-stdlib).
package lists;

public abstract class AbstractReadOnlyList extends kotlin.collections.AbstractList {
}
