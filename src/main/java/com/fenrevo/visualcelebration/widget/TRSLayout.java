/*
 * Shows a grayscale copy of the parent's first child, refreshed on a Choreographer loop.
 * Attaching, becoming visible or changing the rate starts the loop; detaching or hiding stops it.
 * Each frame invalidates the view. onDraw then renders the first child into a reusable offscreen
 * bitmap and paints that bitmap through a zero-saturation color filter.
 */
package com.fenrevo.visualcelebration.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

public class TRSLayout extends View {
    public static final int DEFAULT_FPS = 60;

    /**
     * Reposts itself after 1000 / mFPS milliseconds, so the default 60 gives a 16 ms delay. It
     * stops reposting once the view is not VISIBLE.
     */
    private Choreographer.FrameCallback invalidationLoop = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (getVisibility() == VISIBLE) {
                invalidate();
                // the frame callback will not be reset automatically
                //   --> need to post it everytime
                Choreographer.getInstance().postFrameCallbackDelayed(this, 1000 / mFPS);
            }
        }
    };
    private Paint paint;
    /**
     * Stops startBlur from posting a second callback and pauseBlur from removing one that was
     * never posted.
     */
    private boolean mRunning;
    private boolean mAttachedToWindow;
    private int mFPS;
    /**
     * Offscreen target reused across frames and reallocated only when the captured child's size
     * changes; canvas always wraps the current bitmap.
     */
    Bitmap bitmap;
    Canvas canvas;

    public TRSLayout(Context context) {
        this(context, null);
    }

    public TRSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFPS = DEFAULT_FPS;
        paint = new Paint();

        ColorMatrix matrixA = new ColorMatrix();
        // A saturation of 0 maps every color to its gray luminance, which is what makes the drawn
        // copy grayscale.
        matrixA.setSaturation(0);
        ColorMatrixColorFilter maColorMatrixColorFilter = new ColorMatrixColorFilter(matrixA);

        paint.setColorFilter(maColorMatrixColorFilter);
    }

    public void startBlur() {
        if (mRunning) {
            return;
        }
        // A rate of zero or less never starts the loop, which also keeps the 1000 / mFPS delay
        // from dividing by zero.
        if (mFPS > 0 && getVisibility() == VISIBLE) {
            mRunning = true;
            Choreographer choreographer = Choreographer.getInstance();
            choreographer.postFrameCallback(invalidationLoop);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Pausing first means switching from VISIBLE to VISIBLE restarts the loop cleanly instead
        // of leaving it untouched.
        pauseBlur();
        if (visibility == VISIBLE) {
            startBlur();
        }
    }

    public void pauseBlur() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        Choreographer choreographer = Choreographer.getInstance();
        choreographer.removeFrameCallback(invalidationLoop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        startBlur();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
        pauseBlur();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Renders the parent's first child into the shared bitmap. It returns null in the layout
     * editor or on any exception, for example a zero-sized child that createBitmap rejects.
     */
    private Bitmap blur() {
        if (getContext() == null || isInEditMode()) {
            return null;
        }
        try {
            ViewGroup parent = ((ViewGroup) getParent());
            View acatchView = parent.getChildAt(0);
            if (this.bitmap == null) {
                this.bitmap = Bitmap.createBitmap(acatchView.getWidth(), acatchView.getHeight(), Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(bitmap);
            } else {
                // A size mismatch recycles the old bitmap before a new one is created, so its
                // pixel memory is released promptly.
                if (this.bitmap.getWidth() != acatchView.getWidth() || this.bitmap.getHeight() != acatchView.getHeight()) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                    this.bitmap = Bitmap.createBitmap(acatchView.getWidth(), acatchView.getHeight(), Bitmap.Config.ARGB_8888);
                    this.canvas = new Canvas(bitmap);
                }
            }
            acatchView.draw(canvas);
        } catch (Exception e) {
            return null;
        }

        return bitmap;
    }

    /**
     * The loop is restarted only while attached, so a rate set before attachment takes effect in
     * onAttachedToWindow.
     */
    public void setFPS(int fps) {
        if (mRunning) {
            pauseBlur();
        }
        mFPS = fps;
        if (mAttachedToWindow) {
            startBlur();
        }
    }

    public int getFPS() {
        return mFPS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("aaaaaaa", "fffff");
        blur();
        // onDraw reads the field rather than blur's return value, so after a failed capture the
        // previous frame is drawn again.
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0, 0, paint);
        }

    }
}
