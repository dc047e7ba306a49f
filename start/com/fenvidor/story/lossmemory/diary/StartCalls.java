/*
 * Reads a script of calls and replays each one against a started app, printing the result and
 * every toast, dialog, notification and started activity it produced. Each line is split into
 * words. It then posts an event, advances time, or is resolved by reflection to a public static
 * method whose string arguments are converted to that method's parameter types. After every line
 * the host is settled, and report prints only what is new since the previous line, tracked through
 * the toast count, the last dialog and the set of notifications already seen.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import common.base.event.data.KeywordEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: starts the app, then makes each call of the calls file (system property
 * "calls") as the game would and prints what comes back. A line is a class (full, or relative to
 * the app's package), a static method and its arguments; 'quoted text' is one argument.
 * "event KEYWORD" posts a KeywordEvent as the maker's SDK does; "wait MS" lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCalls {
    /**
     * Group 1 is quoted text without its quotes and group 2 is a run of non-spaces, so "Foo run 'a
     * b' 3" gives Foo, run, a b and 3.
     */
    private static final Pattern TOKEN = Pattern.compile("'([^']*)'|(\\S+)");
    private AppHost host;
    /**
     * Number of toasts already printed.
     */
    private int toasts;
    private final Set<Notification> notifications = new HashSet<>();
    private AlertDialog dialog;

    @Test
    public void run() throws Exception {
        host = AppHost.start();
        // Reports whether the splash view exists and whether the Unity view sits in its layout
        // frame.
        System.out.println("started " + host.activity.getClass().getSimpleName() + ": splash "
                + (host.activity.findViewById(R.id.splash) != null) + ", Unity view in its frame "
                + (host.activity.mUnityPlayer.getParent() == host.activity.findViewById(R.id.unity_player_layout)));
        report();
        // Without the property, the script is read from start/calls.txt relative to the working
        // directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "start/calls.txt")))) {
            List<String> words = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(line.trim());
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            // Blank lines and lines that start with # are skipped.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + String.join(" ", words));
            try {
                if (words.get(0).equals("event")) {
                    EventBus.getDefault().post(new KeywordEvent(words.get(1)));
                } else if (words.get(0).equals("wait")) {
                    // event and wait need a second word; if it is missing, the line throws and the
                    // failure is printed below like any other.
                    host.advance(Long.parseLong(words.get(1)));
                } else {
                    System.out.println("  = " + call(words.get(0), words.get(1), words.subList(2, words.size())));
                }
            } catch (Exception e) {
                // Reflection wraps an exception thrown by the called method, so its cause is
                // printed when there is one.
                System.out.println("  ! " + (e.getCause() != null ? e.getCause() : e));
            }
            // Settles even after a failure, so that report still sees what the line produced.
            host.settle();
            report();
        }
        host.stop();
    }

    private Object call(String className, String methodName, List<String> args) throws Exception {
        Class<?> type;
        try {
            // Tries the name as given first, then relative to the app's package.
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            type = Class.forName("com.fenvidor.story.lossmemory.diary." + className);
        }
        // Takes the first public method with that name and argument count and no Bundle parameter.
        // Among overloads with the same count, getMethods gives no fixed order.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.size()
                    && !Arrays.asList(method.getParameterTypes()).contains(Bundle.class)) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(method.getParameterTypes()[i], args.get(i));
                }
                // The method is invoked with no target, so only static methods can run; an
                // instance method fails and the failure is printed.
                return method.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.size() + " arguments");
    }

    private Object convert(Class<?> type, String text) {
        // Any Context parameter receives the activity, whatever word the script gives for it.
        if (Context.class.isAssignableFrom(type)) {
            return host.activity;
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        }
        // All other types, such as String, receive the text as it is.
        return text;
    }

    /** Prints the toasts, dialogs, notifications and started intents that the last call gave. */
    private void report() {
        List<Toast> shown = shadowOf(host.activity.getApplication()).getShownToasts();
        // Moves the count up to the number of toasts shown; the text printed is always that of the
        // latest toast.
        for (; toasts < shown.size(); toasts++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Printed only when a different dialog has appeared since the last report.
        if (latest != null && latest != dialog) {
            dialog = latest;
            System.out.println("  dialog: " + shadowOf(latest).getTitle() + " / " + shadowOf(latest).getMessage());
        }
        NotificationManager manager = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // add returns false for a notification that was already printed.
            if (!notifications.add(notification)) {
                continue;
            }
            Bundle extras = notification.extras;
            System.out.println("  notification: " + extras.getString(Notification.EXTRA_TITLE) + " / " + extras.getString(Notification.EXTRA_TEXT));
        }
        // Drains the queue of started activities, so each one is printed once.
        for (Intent intent = shadowOf(host.activity.getApplication()).getNextStartedActivity(); intent != null;
                intent = shadowOf(host.activity.getApplication()).getNextStartedActivity()) {
            System.out.println("  intent: " + describe(intent));
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // A nested Intent, as in a chooser, is described recursively inside brackets.
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }
}
