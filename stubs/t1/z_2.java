// Stands for a Flutter renderer attach/detach callback (R8 name t1.z_2): r = attached with a listener, o = detached.
package t1;

public interface z_2 {
    void r(io.flutter.embedding.engine.renderer.k listener);

    void o();
}
