/*
 * Static helpers that scale a bitmap into a square box; addBorder builds on fitBitmap and adds a
 * frame.
 */
package com.lorreto.instafakechat.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Fits chat photos into a square of a given size. Null in, null out.
 */
public final class BitmapUtils {

    private static final int BORDER_WIDTH = 2;

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap so that it fits size x size, keeping its aspect ratio.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes the longer side reach size: 300x200 into 150 gives min(0.5,
        // 0.75) = 0.5 and so 150x100. Smaller images are scaled up the same way.
        float scale = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        // Math.max keeps very thin images at least one pixel wide or tall, where rounding would
        // give 0.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Fits the bitmap like fitBitmap and draws a thin frame round its edge.
     */
    public static Bitmap addBorder(Bitmap bitmap, int size) {
        Bitmap fitted = fitBitmap(bitmap, size);
        if (fitted == null) {
            return null;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas can draw only into a mutable bitmap.
        Bitmap framed = fitted.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BORDER_WIDTH);
        // The stroke is centred on the rectangle, so insetting by half its width keeps the whole
        // frame inside: on 150x100 the rectangle runs from 1,1 to 149,99.
        new Canvas(framed).drawRect(BORDER_WIDTH / 2f, BORDER_WIDTH / 2f,
                framed.getWidth() - BORDER_WIDTH / 2f, framed.getHeight() - BORDER_WIDTH / 2f, paint);
        return framed;
    }
}
