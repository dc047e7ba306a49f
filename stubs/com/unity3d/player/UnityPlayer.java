// Stand-in for the Unity engine's player view: a dark placeholder that records messages sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    /** Each message sent to the game, as "object|method|argument". */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x28));
    }

    public static void UnitySendMessage(String object, String method, String argument) {
        MESSAGES.add(object + "|" + method + "|" + argument);
        String line = "UnitySendMessage(" + object + ", " + method + ", " + argument + ")";
        Log.i(TAG, line);
        System.out.println(line);
    }

    /**
     * Input and the lifecycle calls below are all ignored, and events always report as unhandled.
     * Unity's player passes all of them on to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void configurationChanged(Configuration c) {
    }

    public void quit() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void lowMemory() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
