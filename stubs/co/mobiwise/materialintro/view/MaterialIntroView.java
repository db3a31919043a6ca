/*
 * Stand-in for the intro library's view, with just its Builder: show() shows the info text in an
 * overlay on the window after the given delay, once per usage id (remembered in
 * SharedPreferences); a tap dismisses it and calls the listener's onUserClicked(id) with the id it
 * was given. Focus shape, icon and animations are not drawn.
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

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView {

    public static class Builder {

        private final Activity activity;
        private int delay;
        private CharSequence text;
        private View target;
        private MaterialIntroListener listener;
        private String id;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            return this;
        }

        public Builder enableFadeAnimation(boolean isFadeAnimationEnabled) {
            return this;
        }

        /**
         * Ignored here; in the library, performClick(true) also clicks the target when the intro
         * is dismissed.
         */
        public Builder performClick(boolean isPerformClick) {
            return this;
        }

        public Builder enableDotAnimation(boolean isDotAnimationEnabled) {
            return this;
        }

        public Builder enableIcon(boolean isIconEnabled) {
            return this;
        }

        public Builder dismissOnTouch(boolean isDismissOnTouch) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            delay = delayMillis;
            return this;
        }

        public Builder setInfoText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUsageId(String id) {
            this.id = id;
            return this;
        }

        public void show() {
            final SharedPreferences shown = activity.getSharedPreferences("material_intro", Context.MODE_PRIVATE);
            if (shown.getBoolean(id, false)) {
                return;
            }
            target.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !shown.getBoolean(id, false)) {
                        shown.edit().putBoolean(id, true).apply();
                        showOverlay();
                    }
                }
            }, delay);
        }

        private void showOverlay() {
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
                        listener.onUserClicked(id);
                    }
                }
            });
            window.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
