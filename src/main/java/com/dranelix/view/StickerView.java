/*
 * Custom view that keeps stickers in insertion order and draws them in that order, so later ones
 * lie on top, with a frame around the selected one. A touch down hit-tests from the top sticker
 * downwards and selects the first hit or nothing. Each move shifts the selection by the finger's
 * change since the previous event. addSticker places and selects a new bitmap, and clearSelection
 * removes the frame without removing any sticker. The view consumes every touch event it receives.
 */
package com.dranelix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the edited picture: holds stickers that can be picked and dragged; the selected one
 * is drawn with a frame.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    /**
     * The previous touch point, updated after every event, so ACTION_MOVE can move the sticker by
     * the difference.
     */
    private float lastX, lastY;

    private static class Sticker {
        final Bitmap bitmap;
        /**
         * Top-left corner in view pixels; the bitmap is drawn at its own size, unscaled.
         */
        float x, y;

        Sticker(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        /**
         * The hit area is the bitmap's unscaled bounds, edges included.
         */
        boolean contains(float px, float py) {
            return px >= x && px <= x + bitmap.getWidth() && py >= y && py <= y + bitmap.getHeight();
        }
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * Adds the sticker centred in the view (on (0,0) before layout) and selects it.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Example: a 200×100 bitmap in a 1000×800 view lands at (400, 350). Before layout the
        // width and height are 0, which gives (-100, -50).
        selected = new Sticker(bitmap, (getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        stickers.add(selected);
        invalidate();
    }

    /**
     * Drops the selection so the frame is not drawn, e.g. before the picture is saved.
     */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared first, so a tap on empty space deselects.
                selected = null;
                // Searching from the end finds the topmost sticker, because onDraw paints the list
                // front to back.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        selected = stickers.get(i);
                        break;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    selected.x += x - lastX;
                    selected.y += y - lastY;
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true for ACTION_DOWN is what makes the view receive the MOVE events that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.x, sticker.y, null);
        }
        if (selected != null) {
            // The white frame, 3 dp wide, is stroked centred on the bitmap's edges.
            canvas.drawRect(new RectF(selected.x, selected.y,
                    selected.x + selected.bitmap.getWidth(), selected.y + selected.bitmap.getHeight()), framePaint);
        }
    }
}
