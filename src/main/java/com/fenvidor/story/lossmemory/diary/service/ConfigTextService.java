package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.proto.TextMessage;
import com.google.protobuf.micro.CodedInputStreamMicro;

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
        return new File(context.getFilesDir(), "config" + key + ".pb");
    }

    public TextMessage fetchText(String key) {
        File file = textFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new TextMessage().mergeFrom(CodedInputStreamMicro.newInstance(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
