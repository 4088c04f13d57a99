/*
 * Draws a progress ring: a full grey track circle, a coloured arc that starts at the top and
 * sweeps clockwise in proportion to progress over maxProgress, the percentage as centred text, and
 * optional hints above and below it. onDraw sizes everything from the view's smaller side.
 * getBitmap draws the same layout into a fixed 300x300 bitmap with fixed sizes and picks the arc
 * colour through the filter. Both paths share and overwrite one paint and one arcBounds. getBitmap
 * needs the one-argument constructor, which allocates the bitmap, and a prior setFilter call.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度控件，也可直接生成 300x300 的圆环位图
 */
public class CircleProgressView  extends View {
    private final Context context;
    private final Paint paint;
    private final RectF arcBounds;
    /**
     * Arc stroke in pixels; arcBounds is inset by half of it, 9, so the stroke's outer edge meets
     * the drawing edge.
     */
    private final int strokeWidth = 18;
    private final int borderWidth = 2;

    /**
     * Allocated only by the one-argument constructor and reused by every getBitmap call.
     */
    private Bitmap bitmap;
    private String hint1;
    private String hint2;
    private boolean filterEnabled;
    private ProgressFilter filter;
    private int maxProgress = 100;
    private int progress = 30;

    public CircleProgressView(Context context) {
        super(context);
        this.context = context;
        this.arcBounds = new RectF();
        this.paint = new Paint();
        try {
            // ARGB_8888 takes 4 bytes per pixel, 360,000 bytes here. The RGB_565 fallback halves
            // that but has no alpha channel, so the transparent clear in getBitmap cannot leave
            // pixels see-through.
            bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
            e.printStackTrace();
        }
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.arcBounds = new RectF();
        this.paint = new Paint();
    }

    /**
     * Its answer picks the arc colour in getBitmap; onDraw does not consult it.
     */
    public interface ProgressFilter {
        public boolean matches(boolean enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();

        int finalHeight;
        int finalWidth;
        // Uses the smaller side so the ring stays circular; a 400x300 view draws a 300x300 ring
        // anchored at the top-left, not centred.
        if (width != height) {
            int minSize = Math.min(width, height);
            finalHeight = minSize;
            finalWidth = minSize;
        } else {
            finalHeight = height;
            finalWidth = width;
        }
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.left = (strokeWidth / 2);
        arcBounds.top = (strokeWidth / 2);
        arcBounds.right = finalWidth - (strokeWidth / 2);
        arcBounds.bottom = finalHeight - (strokeWidth / 2);
        canvas.drawArc(arcBounds, -90, 360, false, paint);

            paint.setColor(Color.rgb(248, 96, 48));

        float current = progress;
        // Converting to float avoids integer division: progress 75 of 100 sweeps 0.75 x 360 = 270
        // degrees. No range check is made.
        canvas.drawArc(arcBounds, -90, (current / maxProgress) * 360, false, paint);

        paint.setStrokeWidth(borderWidth);
        String text = progress  + "%";
        // For a 300 side the text size is 100 and the baseline is 150 + 50 = 200, which roughly
        // centres the digits vertically.
        int textHeight = finalHeight / 3;
        paint.setTextSize(textHeight);
        int textWidth = (int) paint
                .measureText(text, 0, text.length());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, finalWidth / 2 - textWidth / 2, (finalHeight / 2) + textHeight / 2, paint);

        // hint1 switches the paint to grey. hint2 therefore reuses that grey when hint1 is drawn
        // and keeps the arc colour when it is not.
        if (!TextUtils.isEmpty(hint1)) {
            paint.setStrokeWidth(borderWidth);
            String hint = this.hint1;
            int hintHeight = finalHeight / 6;
            paint.setTextSize(hintHeight);
            paint.setColor(Color.rgb(153,153,153));
            int hintWidth = (int) paint
                    .measureText(hint, 0, hint.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(hint, finalWidth / 2 - hintWidth / 2, (finalHeight / 4) + hintHeight / 2, paint);
        }

        if (!TextUtils.isEmpty(hint2)) {
            paint.setStrokeWidth(borderWidth);
            String hint = this.hint2;
            int hintHeight = finalHeight / 6;
            paint.setTextSize(hintHeight);
            int hintWidth = (int) paint
                    .measureText(hint, 0, hint.length());
            paint.setStyle(Paint.Style.FILL);
            // Baseline three quarters down plus half the hint size: 225 + 25 = 250 for a 300 side.
            canvas.drawText(hint, finalWidth / 2 - hintWidth / 2, (finalHeight * 3 / 4) + hintHeight / 2, paint);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {

            // invalidate must run on the UI thread; calls from other threads go through
            // setProgressNotInUiThread.
            this.progress = progress;
            invalidate();

    }
    public void setProgressNotInUiThread(int progress) {
            this.progress = progress;
            // 可在非主线程调用，请求重绘
            postInvalidate();
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    /**
     * Works without the view being laid out or attached. The PorterDuff CLEAR first wipes the
     * previous drawing, since the same bitmap is redrawn on each call.
     */
    public Bitmap getBitmap() {
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // With both sides fixed at 300, the branch below always takes the equal-sides path.
        int width = 300;
        int height = 300;

        int finalHeight;
        int finalWidth;
        if (width != height) {
            int minSize = Math.min(width, height);
            finalHeight = minSize;
            finalWidth = minSize;
        } else {
            finalHeight = height;
            finalWidth = width;
        }
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0x9a, 0x9a, 0x9a));
        mCanvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.left = (strokeWidth / 2);
        arcBounds.top = (strokeWidth / 2);
        arcBounds.right = finalWidth - (strokeWidth / 2);
        arcBounds.bottom = finalHeight - (strokeWidth / 2);
        mCanvas.drawArc(arcBounds, -90, 360, false, paint);

        // A null filter throws NullPointerException here, so setFilter must be called first; true
        // selects the first colour and false the second.
        if(filter.matches(filterEnabled)){
            paint.setColor(Color.rgb(0xff, 0x61, 0x00));
        } else {
            paint.setColor(Color.rgb(25, 160, 227));
        }

        float current = progress;
        mCanvas.drawArc(arcBounds, -90, (current / maxProgress) * 360, false, paint);

        paint.setStrokeWidth(borderWidth);
        String text = progress  + "%";
        int textHeight = 100;
        paint.setTextSize(textHeight);
        int textWidth = (int) paint
                .measureText(text, 0, text.length());
        paint.setStyle(Paint.Style.FILL);
        // A fixed text size and baseline replace the proportions onDraw uses.
        mCanvas.drawText(text, finalWidth / 2 - textWidth / 2, 183, paint);

        if (!TextUtils.isEmpty(hint1)) {
            paint.setStrokeWidth(borderWidth);
            String hint = this.hint1;
            int hintHeight = 50;
            paint.setTextSize(hintHeight);
            paint.setColor(Color.rgb(153,153,153));
            int hintWidth = (int) paint
                    .measureText(hint, 0, hint.length());
            paint.setStyle(Paint.Style.FILL);
            // These hint baselines, 100 here and 250 below, equal what onDraw's formulas give for
            // a 300 side.
            mCanvas.drawText(hint, finalWidth / 2 - hintWidth / 2, 100, paint);
        }

        if (!TextUtils.isEmpty(hint2)) {
            paint.setStrokeWidth(borderWidth);
            String hint = this.hint2;
            int hintHeight = 50;
            paint.setTextSize(hintHeight);
            int hintWidth = (int) paint
                    .measureText(hint, 0, hint.length());
            paint.setStyle(Paint.Style.FILL);
            mCanvas.drawText(hint, finalWidth / 2 - hintWidth / 2, 250, paint);
        }
        // The field itself is returned, so a later call on the same view redraws a bitmap the
        // caller already holds.
        return bitmap;
    }

    /** 设置决定圆环进度颜色的过滤器 */
    public void setFilter(ProgressFilter filter) {
        this.filter=filter;
    }
}
