// Stands for Flutter's io.flutter.view.TextureRegistry (no textures here).
package storage;

public interface DataStore {
}
