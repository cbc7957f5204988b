/*
 * Keeps per-type encoder maps and turns a ProtoMessage into protobuf bytes through a fresh
 * ProtobufWriter. register gives a type an object encoder and drops any value encoder for that
 * type. encode then writes into an in-memory buffer.
 */
package app.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import config.EncoderConfig;
import encoders.ChainInvoker;
import encoders.Encoder;
import encoders.EncodingException;

public final class ProtobufEncoderRegistry implements EncoderConfig {

	public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(1);

	/**
	 * These fields must hold HashMaps and a MapEntryEncoder before register or encode runs; both
	 * methods cast them.
	 */
	public Serializable objectEncoders;
	public Object valueEncoders;
	public Object fallbackEncoder;

	@Override
	public EncoderConfig register(Class type, ChainInvoker encoder) {
		((HashMap) objectEncoders).put(type, encoder);
		((HashMap) valueEncoders).remove(type);
		return this;
	}

	public byte[] encode(ProtoMessage obj) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			final HashMap encoders = (HashMap) objectEncoders;
			final ProtobufWriter writer = new ProtobufWriter(
					out, encoders, (HashMap) valueEncoders, (MapEntryEncoder) fallbackEncoder);
			// The lookup key is ProtoMessage.class itself, not obj's runtime class.
			final Encoder encoder = (ChainInvoker) encoders.get(ProtoMessage.class);
			if (encoder == null) {
				throw new EncodingException("No encoder for " + ProtoMessage.class);
			}
			encoder.encode(obj, writer);
		} catch (IOException ignored) {
		}
		return out.toByteArray();
	}
}
