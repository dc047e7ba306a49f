/*
 * Fetches the game config from the server and writes it to the file that textFile names for the
 * empty key, the same file ConfigTextService.fetchText("") reads. A failed write is only logged,
 * and the caller still gets the message.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.proto.TextMessage;

import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * Fetches the game config and keeps the reply in TextMessage's wire form for a later start.
 */
public class ConfigService {
    private final Context context;

    public ConfigService(Context context) {
        this.context = context;
    }

    /**
     * Sends the name/value pairs; the reply's text, or null on failure.
     */
    public TextMessage fetchConfig(String... nameValues) {
        // Pairs are read as name, value, name, value; ServiceRequest skips a trailing name that
        // has no value.
        JSONObject reply = new ServiceRequest(context, "config/game", nameValues).execute();
        if (reply == null) {
            return null;
        }
        TextMessage message = new TextMessage().setText(reply.toString());
        try {
            // Overwrites any file kept by an earlier fetch.
            Files.write(ConfigTextService.textFile(context, "").toPath(), message.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return message;
    }
}
