// Stands for Flutter's MethodChannel.Result under another recovered name.
package StringFormats;

public interface MethodResult extends callback.MethodResult {
}
