// Stands for a Flutter holder of the current renderer display listener (R8 name t1.A_2): b.
package t1;

public final class A_2 {
    public io.flutter.embedding.engine.renderer.k b;
}
