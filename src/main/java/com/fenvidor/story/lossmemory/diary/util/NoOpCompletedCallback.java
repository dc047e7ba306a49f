/*
 * Graph request callback with an empty body, used by fetchFriends so that the "/me/friends"
 * response is discarded.
 */
package com.fenvidor.story.lossmemory.diary.util;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

final class NoOpCompletedCallback implements GraphRequest.Callback {
    NoOpCompletedCallback() {
    }

    @Override
    public void onCompleted(GraphResponse response) {
    }
}
