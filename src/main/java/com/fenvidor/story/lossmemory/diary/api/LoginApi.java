package com.fenvidor.story.lossmemory.diary.api;

import com.fenvidor.story.lossmemory.diary.api.model.LoginResponse;

import f.O;

import h.b.i_2;
import h.b.l;

/**
 * 登录接口
 */
public interface LoginApi {

    /**
     * Fixed headers ask for no caching and declare a JSON text body on every login call.
     */
    @i_2({"Cache-Control: no-cache", "Content-type:text/json"})
    @l("user/login")
    h.b_2<LoginResponse> login(@h.b.a_2 O body);

}
