/*
 * Plays a scripted session against MainActivity: Robolectric launches it, then each line of the
 * calls file becomes a reflective call on it. After each call it calls idle, echoes the call with
 * any return value, and prints the Unity messages logged since the previous print, using the
 * running count that print returns. Once the file ends, the activity is paused, stopped and
 * destroyed.
 */
package com.Quavetia.Golf;

import static com.Quavetia.Golf.MainActivityTest.idle;
import static com.Quavetia.Golf.MainActivityTest.logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The game's start: launches MainActivity as Android does, then plays the Unity scripts' part from
 * the calls file named by -Dcalls (example.calls by default), one call a line, "method arg ...",
 * the last argument taking the rest of the line. Each call is printed with its return value and
 * the messages that reached the scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = controller.get();
        // Prints what the launch alone sent to Unity, so shown starts at that count.
        int shown = print(0);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example.calls")))) {
            String name = line.trim().split("\\s+")[0];
            if (name.isEmpty() || name.startsWith("#")) {
                continue;
            }
            Method method = null;
            // Takes the last public method with a matching name, inherited ones included, whatever
            // its overloads. An unknown name leaves method null and ends the run with an exception
            // on the next line.
            for (Method candidate : MainActivity.class.getMethods()) {
                if (candidate.getName().equals(name)) {
                    method = candidate;
                }
            }
            Class<?>[] types = method.getParameterTypes();
            // The split limit lets the last argument keep its spaces: with two parameters, "m a b
            // c" gives m, a and "b c".
            String[] words = line.trim().split("\\s+", types.length + 1);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                // Any word but true, in any case, gives false for a boolean. The word null gives
                // null for any other type, and otherwise the word itself is passed.
                args[i] = types[i] == int.class ? Integer.valueOf(word)
                        : types[i] == long.class ? Long.valueOf(word)
                        : types[i] == boolean.class ? Boolean.valueOf(word)
                        : "null".equals(word) ? null : word;
            }
            Object result = method.invoke(game, args);
            idle();
            System.out.println("> " + line.trim() + (method.getReturnType() == void.class ? "" : " = " + result));
            shown = print(shown);
        }
        controller.pause().stop().destroy();
    }

    /**
     * Prints only the messages past the count already shown and returns the new total, so each
     * message appears once.
     */
    private static int print(int shown) {
        List<String> messages = logs("Unity");
        for (String message : messages.subList(shown, messages.size())) {
            System.out.println("  Unity <- " + message);
        }
        return messages.size();
    }
}
