package com.fenvidor.story.lossmemory.diary.api.model;

import java.io.Serializable;

/**
 * Deserialized from the "data" field of LoginResponse.
 */
public class UserInfo implements Serializable {
    public int getId() {
        throw null;
    }
}
