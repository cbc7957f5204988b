// Stands for the result of ML Kit's model download task (R8 name L0.r0_2): a = downloaded.
package L0;

public interface r0_2 {
    boolean a();
}
