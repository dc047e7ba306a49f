/*
 * Declares the single login call: a POST to user/login relative to the client's base URL, whose
 * reply Gson parses into LoginResponse.
 */
package com.fenvidor.story.lossmemory.diary.api;

import com.fenvidor.story.lossmemory.diary.api.model.LoginResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 登录接口
 */
public interface LoginApi {

    @Headers({"Cache-Control: no-cache", "Content-type:text/json"})
    @POST("user/login")
    Call<LoginResponse> login(@Body RequestBody body);

}
