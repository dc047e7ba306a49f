/*
 * Gson model of the login reply; only its data object is mapped, and getData returns null when the
 * reply has none.
 */
package com.fenvidor.story.lossmemory.diary.api.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
