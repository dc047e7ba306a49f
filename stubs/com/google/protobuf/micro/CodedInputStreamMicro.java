// Replacement for protobuf micro's reader: hands on to protobuf-java's CodedInputStream.
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class CodedInputStreamMicro {
    private final CodedInputStream input;

    private CodedInputStreamMicro(CodedInputStream input) {
        this.input = input;
    }

    public static CodedInputStreamMicro newInstance(byte[] bytes) {
        return new CodedInputStreamMicro(CodedInputStream.newInstance(bytes));
    }

    public int readTag() throws IOException {
        return input.readTag();
    }

    public String readString() throws IOException {
        return input.readString();
    }

    public boolean skipField(int tag) throws IOException {
        return input.skipField(tag);
    }
}
