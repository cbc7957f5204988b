// Stands for Flutter's MethodChannel.Result under another recovered name.
package app.common;

public interface ResultCallback extends callback.MethodResult {
}
