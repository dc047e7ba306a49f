/*
 * Adds one header to every outgoing request with a snapshot of device, app and install details.
 * buildHeaderParams gathers these into a JSON object with short keys, compresses it, encrypts it
 * with DataCipher and Base64-encodes the result. intercept rebuilds that value for each request
 * before proceeding, and the install-related getters read from the shared InstallInfo instance.
 */
package com.fenvidor.story.lossmemory.diary.api.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yz.common.re.ReferrerUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

import vendor.sdk.common.channel.ChannelUtils;
import vendor.sdk.common.codec.Base64Utils;
import vendor.sdk.common.codec.DataCipher;
import vendor.sdk.common.util.DeviceInfo;
import vendor.sdk.common.util.DeviceUtils;
import vendor.sdk.common.util.InstallInfo;

/**
 * Description: 服务器请求参数拦截器
 */
public class HeaderInterceptor implements Interceptor {

    Context context;

    public HeaderInterceptor(Context context){
        this.context = context;
    }

    public static long getFirstInstallTime(Context ctx) {
        return InstallInfo.getInstance(ctx).getFirstInstallTime();
    }

    public static long getLaunchTime(Context ctx) {
        return InstallInfo.getInstance(ctx).getLaunchTime();
    }


    public static String getDeviceKey(Context ctx) {
        return InstallInfo.getInstance(ctx).getDeviceKey();
    }

    public static String buildHeaderParams(Context context) {
        try {
            String[] cachedIds = DeviceUtils.getCachedIds(context);
            // When cachedIds[0] is empty, gd and ss are fetched live; otherwise cachedIds[0]
            // supplies gd and cachedIds[1] supplies ss.
            boolean noCachedId = TextUtils.isEmpty(cachedIds[0]);
            JSONObject jsonObj = new JSONObject();
            String udid = DeviceInfo.getUdid(context);
            jsonObj.put("sv", Build.VERSION.SDK_INT);
            jsonObj.put("de", Build.MODEL);
            jsonObj.put("ud", udid);
            jsonObj.put("cn", ChannelUtils.getChannel(context));
            jsonObj.put("cv", DeviceInfo.getClientVersion(context));
            jsonObj.put("ad", "");
            jsonObj.put("gd", noCachedId ? DeviceInfo.getGaid(context) : cachedIds[0]);
            jsonObj.put("nt", DeviceInfo.getNetworkType(context));
            jsonObj.put("it", HeaderInterceptor.getLaunchTime(context));
            jsonObj.put("li", HeaderInterceptor.getFirstInstallTime(context));
            jsonObj.put("hf", DeviceUtils.isHfEnabled(context) ? 1 : 0);
            jsonObj.put("iv", InstallInfo.getInstance(context).getInstallVersion());
            jsonObj.put("hl", Locale.getDefault().toString());


            String referrer = ReferrerUtils.getReferrer(context);
            // rs and ss are always written, as empty strings when there is no value, so the JSON
            // keeps the same keys.
            if (!TextUtils.isEmpty(referrer)) {
                jsonObj.put("rs", referrer);
            }else jsonObj.put("rs", "");
            String deviceKey = noCachedId ? HeaderInterceptor.getDeviceKey(context) : cachedIds[1];
            if (!TextUtils.isEmpty(deviceKey)) {
                jsonObj.put("ss", deviceKey);
            }else jsonObj.put("ss", "");

            String result = jsonObj.toString();
            // The order is: compress the JSON text, encrypt those bytes, then Base64-encode the
            // encrypted string's bytes in the platform default charset.
            byte[] zipped = DeviceUtils.compress(result);
            result = DataCipher.encrypt(zipped, 15);
            return Base64Utils.encode(result.getBytes());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Any failure yields the literal text null as the header value instead of an
            // exception, so the request still proceeds.
            return "null";
        }
    }



    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder originHeaderBuilder = request.headers().newBuilder();
        Request.Builder reqBuilder = request.newBuilder();
        String headerName = Base64Utils.decode("WC1Qb3dlci1CeQ==", "utf8");
        // The value is built per request, so network type, locale and referrer reflect the moment
        // of sending.
        String headerParams = HeaderInterceptor.buildHeaderParams(this.context);
        // set replaces any header of that name instead of adding a second one.
        originHeaderBuilder.set(headerName, headerParams);
        reqBuilder.headers(originHeaderBuilder.build());
        return chain.proceed(reqBuilder.build());
    }
}
