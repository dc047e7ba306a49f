/*
 * Builds the environment that the hosted tests and StartCalls run in. It starts GameServer, makes
 * AsyncTask work wait on a paused executor, and launches UnityPlayerActivity through Robolectric.
 * Callers use settle to run queued work until nothing is left, advance to move the main looper's
 * clock, sent to read what reached Unity, and stop at the end. Static state such as
 * UnityPlayer.MESSAGES and the executor override is set anew by each start.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric, as a device and the game engine would give it: the
 * game-server stand-in on loopback, the splash sound's media info, background tasks that run
 * when settled, and UnityPlayerActivity started the way the launcher starts it.
 */
public class AppHost {
    public final GameServer server;
    /**
     * Holds every AsyncTask until runAll is called, so background work happens only inside settle.
     */
    public final PausedExecutorService background = new PausedExecutorService();
    public ActivityController<UnityPlayerActivity> controller;
    public UnityPlayerActivity activity;

    private AppHost(GameServer server) {
        this.server = server;
    }

    /** The server and the background executor, without starting the activity. */
    public static AppHost prepare() throws Exception {
        AppHost host = new AppHost(GameServer.start());
        // Every media source reports a length of 100 ms with no preparation delay, so the splash
        // sound can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowPausedAsyncTask.overrideExecutor(host.background);
        return host;
    }

    public static AppHost start() throws Exception {
        AppHost host = prepare();
        // Cleared so that sent sees only the messages from this launch.
        UnityPlayer.MESSAGES.clear();
        // setup drives create, start and resume, then makes the activity visible.
        host.controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        host.activity = host.controller.get();
        host.settle();
        return host;
    }

    /** Runs background tasks, other threads' work and the main looper until all is quiet. */
    public void settle() throws InterruptedException {
        // Stops only after three rounds in a row find nothing to run, and any busy round resets
        // the count. Example: busy, quiet, quiet, busy, quiet, quiet, quiet ends after seven
        // rounds.
        for (int quiet = 0; quiet < 3; ) {
            boolean busy = background.runAll() > 0;
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            // Gives other threads time to finish and post back before the next round.
            Thread.sleep(30);
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Lets that much time pass on the main looper, then settles. */
    public void advance(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The arguments of the messages Unity received for that method. */
    public List<String> sent(String method) {
        List<String> arguments = new ArrayList<>();
        // Iterates over a copy because other threads may add messages in the meantime.
        for (String message : new ArrayList<>(UnityPlayer.MESSAGES)) {
            // Each message is split into at most three parts, so the arguments may themselves
            // contain '|'; the first part is not used.
            String[] parts = message.split("\\|", 3);
            if (parts[1].equals(method)) {
                arguments.add(parts[2]);
            }
        }
        return arguments;
    }

    /** Closes the activity, as leaving the game does, and stops the server. */
    public void stop() throws Exception {
        // Null when only prepare was called.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }
}
