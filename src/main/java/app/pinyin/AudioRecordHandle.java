/*
 * Holds an AudioRecord together with a sample rate and a buffer size as one immutable value.
 * Equality, hashing and the text form all use exactly these three fields, so two handles match
 * only when all three agree.
 */
package app.pinyin;

import android.media.AudioRecord;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRecordHandle {
    public final int bufferSize;
    public final AudioRecord recorder;
    public final int sampleRate;

    public AudioRecordHandle(AudioRecord recorder, int sampleRate, int bufferSize) {
        this.recorder = recorder;
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AudioRecordHandle) {
                AudioRecordHandle audioRecordHandle = (AudioRecordHandle) obj;
                if (!Intrinsics.areEqual(this.recorder, audioRecordHandle.recorder) || this.sampleRate != audioRecordHandle.sampleRate || this.bufferSize != audioRecordHandle.bufferSize) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same three fields that equals compares, so equal handles
        // always produce equal hashes.
        return Integer.hashCode(this.bufferSize) + q.a_2.a(this.sampleRate, this.recorder.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The builder already holds the prefix, recorder and sample rate. The helper gets the
        // builder, the buffer size and the closing parenthesis to finish the text.
        return C1.c_2.m(new StringBuilder("AudioRecordHandle(recorder=").append(this.recorder).append(", sampleRate=").append(this.sampleRate)
                .append(", bufferSize="), this.bufferSize, ')');
    }
}
