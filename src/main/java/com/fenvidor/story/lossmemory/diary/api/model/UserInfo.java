/*
 * Gson model of the user in a login reply; it exposes only the numeric id, which stays 0 when the
 * field is missing.
 */
package com.fenvidor.story.lossmemory.diary.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
