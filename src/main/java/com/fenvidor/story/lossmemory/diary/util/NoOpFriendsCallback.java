/*
 * Friend-list callback with an empty body. fetchFriends attaches it to the my-friends request, so
 * the returned array and response are both discarded.
 */
package com.fenvidor.story.lossmemory.diary.util;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;

final class NoOpFriendsCallback implements GraphRequest.GraphJSONArrayCallback {
    NoOpFriendsCallback() {
    }

    @Override
    public void onCompleted(JSONArray jsonArray, GraphResponse response) {
    }
}
