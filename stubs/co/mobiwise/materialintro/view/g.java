/*
 * Stand-in for the intro library's builder: b() shows the text in an overlay on the window after
 * the given delay, once per id (remembered in SharedPreferences); a tap dismisses it and calls the
 * listener's a(id) with the id it was given. Focus shape and animations are not drawn.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class g {

    private final Activity activity;
    private int delay;
    private CharSequence text;
    private View target;
    private co.mobiwise.materialintro.a.g listener;
    private String id;

    public g(Activity activity) {
        this.activity = activity;
    }

    public g a(co.mobiwise.materialintro.c.c gravity) {
        return this;
    }

    public g a(co.mobiwise.materialintro.c.b focus) {
        return this;
    }

    public g a(boolean flag) {
        return this;
    }

    public g b(boolean flag) {
        return this;
    }

    public g c(boolean flag) {
        return this;
    }

    public g d(boolean flag) {
        return this;
    }

    public g e(boolean flag) {
        return this;
    }

    public g a(int delayMillis) {
        delay = delayMillis;
        return this;
    }

    public g a(CharSequence text) {
        this.text = text;
        return this;
    }

    public g a(View target) {
        this.target = target;
        return this;
    }

    public g a(co.mobiwise.materialintro.a.g listener) {
        this.listener = listener;
        return this;
    }

    public g a(String id) {
        this.id = id;
        return this;
    }

    public void b() {
        final SharedPreferences shown = activity.getSharedPreferences("material_intro", Context.MODE_PRIVATE);
        if (shown.getBoolean(id, false)) {
            return;
        }
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !shown.getBoolean(id, false)) {
                    shown.edit().putBoolean(id, true).apply();
                    show();
                }
            }
        }, delay);
    }

    private void show() {
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        final TextView overlay = new TextView(activity);
        overlay.setText(text);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(20);
        overlay.setBackgroundColor(0xCC202020);
        overlay.setGravity(Gravity.CENTER);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.removeView(overlay);
                if (listener != null) {
                    listener.a(id);
                }
            }
        });
        window.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
