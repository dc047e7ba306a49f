// Replacement for protobuf micro's message base, on protobuf-java's wire format.
package com.google.protobuf.micro;

import java.io.IOException;

public abstract class MessageMicro {
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    public byte[] toByteArray() {
        byte[] bytes = new byte[getSerializedSize()];
        try {
            writeTo(CodedOutputStreamMicro.newInstance(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes;
    }

    /**
     * Skips a field this message does not know; false for an end-group tag.
     */
    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) throws IOException {
        return input.skipField(tag);
    }
}
