// Stands for com.google.firebase.encoders.proto.Protobuf (shaded copy), the field-tag annotation.
package app.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares no tag member, unlike Firebase's Protobuf annotation, which has tag().
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufField {
}
