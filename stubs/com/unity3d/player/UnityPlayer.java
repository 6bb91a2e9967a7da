/*
 * Stand-in for the Unity engine's player view, which is not rebuilt here: a plain black view where
 * the game would be drawn. UnitySendMessage keeps every message, in order, for tests and tries to
 * read, as "object/method/argument".
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        messages.add(gameObject + "/" + method + "/" + argument);
        Log.i("UnityPlayer", gameObject + "." + method + "(" + argument + ")");
    }

    /**
     * Lifecycle calls do nothing here, whereas Unity's player resumes, pauses and shuts down the
     * engine with them.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
