/*
 * Names the files where fetched texts are kept and reads a kept file back into a protobuf-micro
 * message. ConfigService writes through textFile, and LevelDataService reads through readKept, so
 * writers and readers agree on one path per key within the package.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.proto.TextMessage;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads back a text that ConfigService kept; "" names the game config.
 */
public class ConfigTextService {
    private final Context context;

    public ConfigTextService(Context context) {
        this.context = context;
    }

    static File textFile(Context context, String key) {
        // The key goes between "config" and ".pb", e.g. key home gives confighome.pb in the app's
        // files directory.
        return new File(context.getFilesDir(), "config" + key + ".pb");
    }

    /**
     * The message kept in that file, read into the given one, or null when none was kept.
     */
    static <T extends MessageMicro> T readKept(File file, T message) {
        // A missing file gives null, the same as a read failure, so callers cannot tell the two
        // apart.
        if (!file.exists()) {
            return null;
        }
        try {
            // Merges into the message passed in; both callers pass a new one, so no earlier fields
            // mix in.
            message.mergeFrom(CodedInputStreamMicro.newInstance(Files.readAllBytes(file.toPath())));
            return message;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public TextMessage fetchText(String key) {
        return readKept(textFile(context, key), new TextMessage());
    }
}
