// Stands for com.google.firebase.encoders.config.EncoderConfig (shaded copy).
package config;

import encoders.ChainInvoker;

public interface EncoderConfig {
    EncoderConfig register(Class type, ChainInvoker encoder);
}
