// Stands for appcompat's MenuItemImpl (R8 name g.j_2).
package g;

public class j_2 {
}
