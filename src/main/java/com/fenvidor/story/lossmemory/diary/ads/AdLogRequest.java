/*
 * Sends a batch of ad log events to the server as one request that produces no result. The
 * constructor wraps the given event array in a JSON object under "data". buildRequest later
 * attaches that object, a header whose name is Base64-decoded at call time with values from
 * HeaderInterceptor, and a fixed appid parameter. Both the response and the error callbacks return
 * null, so callers learn nothing about delivery.
 */
package com.fenvidor.story.lossmemory.diary.ads;

import android.content.Context;

import common.base.net.BaseRequest;
import common.base.net.RequestFactory;
import common.base.net.RequestHandler;
import common.base.net.ServerConfig;
import vendor.sdk.common.codec.Base64Utils;

import com.fenvidor.story.lossmemory.diary.api.interceptor.HeaderInterceptor;
import com.fenvidor.story.lossmemory.diary.util.StringConstants;

import lib.core.error.RequestError;
import lib.core.http.request.RequestBuilder;
import lib.core.http.request.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLogRequest extends BaseRequest<Void> {
	 public static final String logPath = StringConstants.VERSION_KEY;
	  
	  
	  /**
	   * Holds {"data": events}. It is assigned before the put, so it is non-null after
	   * construction even if the put fails.
	   */
	  private JSONObject payload;

	  public AdLogRequest(Context context, JSONArray events) {
		    super(context, "log/foobar");
		    try {
		      payload = new JSONObject();
		      payload.put(
		        "data",
		        events);
	    } catch (JSONException e) {
		      e.printStackTrace();
		    }
		  }

	  @Override
	protected Void onResponse(Response response, String baseUrl, String... apiPath)
	  {
		  // The response payload is read but its content is not used.
		  try
		  {
		      if ((response != null) && (response.getBody() != null)) {
		    	  JSONObject obj = (JSONObject)response.getBody();
			      if (obj != null)
			      {
			         obj.opt("data");
			      }
			   }
		  }catch (Exception e)
	    {
	    }
		  return null;
	  }

	  @Override
	protected Response buildRequest(String method, String baseUrl, String... apiPath)
	  {
	    // The factory is keyed by logPath, and the baseUrl passed in becomes the request path.
	    RequestBuilder request = RequestFactory.create(mContext, logPath, ServerConfig.ServerType.BASE_IF);
	    request.addHandler(new RequestHandler());
	    request.addHeader(Base64Utils.decode("WC1Qb3dlci1CeQ==", "utf8"), HeaderInterceptor.buildHeaderParams(mContext));
	    request.setPath(baseUrl);
	    request.addParam("appid", "201");
	    request.addJsonParam("data", this.payload);
	    return request.build();
	  }

	  @Override
	protected Void onError(RequestError error, String baseUrl, String... apiPath)
	  {
	    return null;
	  }
}
