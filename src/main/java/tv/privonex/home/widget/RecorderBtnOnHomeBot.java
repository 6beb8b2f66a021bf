/*
 * Draws a looping four-phase button animation on a transparent SurfaceView from a background
 * thread, trimmed to a rectangle whose top corners are rounded. The surface callbacks drive it:
 * surfaceCreated records the measured size and builds the mask path and mask bitmap,
 * surfaceChanged calls start to compute the centre and covering radius and spawn the draw thread,
 * and surfaceDestroyed calls stop. On each frame, run clears the canvas, paints into an offscreen
 * layer according to the current phase, then keeps only the masked area with a DST_IN bitmap.
 * Phase timing lives in phase and phaseStartTime, which getPhaseProgress reads and advancePhase
 * resets.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import tv.privonex.R;

import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.ViewUtil;

public class RecorderBtnOnHomeBot extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * 背景矩圆
     */
    private float[] cornerRadii;
    private float cornerRadiusTop;
    private float cornerRadiusBottom;
    private float cornerRadiusLeft;
    private float cornerRadiusRight;
    /**
     * Keeps destination pixels only where the drawn source is opaque, so drawing the mask bitmap
     * with it cuts the layer to the rounded shape.
     */
    private static final PorterDuffXfermode dstInMode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);


    /**
     * 最大半径
     */
    private float maxRadius;
    /**
     * Millis at which the current phase began; set by run on start and by advancePhase, and read
     * by getPhaseProgress.
     */
    private volatile long phaseStartTime;
    /**
     * Length in ms of phases 0 to 3, indexed by phase. Phase 1 actually lasts longer, because
     * drawRipple finishes only when the delayed ripple passes maxRadius, at progress 1.28, about
     * 1920 ms.
     */
    private int[] durations;
    /**
     * 第一段波纹偏移量
     */
    private static final float RIPPLE_Y_OFFEST = 0.28F;


    /**
     * 中心点 x
     */
    private float centerX;
    /**
     * 中心点 y
     */
    private float centerY;


    /**
     * 第一段：蓝色背景圆心白点
     * 第二段：波纹圆心白点
     * 第三段：扩展蓝色背景
     * 第四段：先收缩再展开的白点
     */
    private volatile int phase = 0;
    /**
     * Rounded-rect outline that is filled with the background or blue colour each frame; built in
     * surfaceCreated with the same radii as the mask bitmap.
     */
    private Path maskPath;
    private int bgColor;
    private int blueColor;
    private int centerAroundColor;
    private int dotRadius;
    private int haloRadius;
    private int whiteColor;
    /**
     * May stay null if MaskCache fails; applyMask tries to create it again on the next frame.
     */
    private Bitmap maskBitmap;
    /**
     * Restore target of the current offscreen layer; drawRipple swaps in a new layer and applyMask
     * restores to whatever value is here.
     */
    private int saveCount;

    /**
     * The one thread allowed to draw; stop clears it, start replaces it, and run exits once it no
     * longer matches the current thread.
     */
    private volatile Thread drawThread;
    /**
     * 间隔
     */
    private int frameInterval;
    private volatile boolean running;

    private SurfaceHolder holder;

    /**
     * A single paint reused by every helper, so each helper sets its colour, and alpha where
     * needed, before drawing.
     */
    private volatile Paint paint;

    private int width;

    private int height;
    /**
     * Held for a whole frame, including the sleep, so an old thread that has not yet exited cannot
     * draw at the same time as a newly started one.
     */
    private Object lock = new Object();

    private void init(Context context) {

        // Target frame time in ms, about 33 frames a second.
        frameInterval = 30;

        holder = this.getHolder(); // 为了获取SurfaceHolder对象
        holder.addCallback(this);  // 把这个类的实例作为响应SurfaceView事件的对象
        this.setZOrderOnTop(true); // 让Surface显示在窗口之上
        holder.setFormat(PixelFormat.TRANSPARENT); //用于控制Surface的格式 透明格式
        paint = createPaint(Paint.Style.FILL);

        // Index i is the duration of phase i; getPhaseProgress divides elapsed time by it.
        durations = new int[]{2000, 1500, 500, 150};

        cornerRadiusTop = DensityUtil.dp2px(getContext(), 6);
        cornerRadiusBottom = cornerRadiusTop;
        // Path.addRoundRect reads four x/y pairs clockwise from top-left. cornerRadiusLeft and
        // cornerRadiusRight are never assigned and stay 0, so the bottom-right and bottom-left
        // corners are square.
        cornerRadii = new float[]{
                cornerRadiusTop, cornerRadiusTop,//左上
                cornerRadiusBottom, cornerRadiusBottom,//右上
                cornerRadiusLeft, cornerRadiusLeft,//右下
                cornerRadiusRight, cornerRadiusRight//左下
        };

        bgColor = ViewUtil.getColor(context, R.color.recordbtn_bg);
        blueColor = ViewUtil.getColor(context, R.color.recordbtn_bg_blue);
        centerAroundColor = ViewUtil.getColor(context, R.color.recordbtn_centeraround_bg);
        whiteColor = ViewUtil.getColor(context, R.color.whiteColor);

        // Dot radius and halo radius in px; phase 3 squeezes the dot vertically between 0 and
        // dotRadius.
        dotRadius = DensityUtil.dp2px(getContext(), 6);
        haloRadius = DensityUtil.dp2px(getContext(), 13.5f);

        setClickable(true);

    }

    private Paint createPaint(Paint.Style style) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(style);
        return paint;
    }


    public RecorderBtnOnHomeBot(Context context) {
        super(context);
        init(context);
    }

    public RecorderBtnOnHomeBot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RecorderBtnOnHomeBot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from surfaceChanged, which follows surfaceCreated, so width and height are already
     * the measured size; with a zero size the centre and maxRadius would be 0.
     */
    public void start() {
        stop();//首先判断线程是否存在, 存在的话, 把它停掉, 再开启一个新的线程
        running = true;

        // Half the diagonal, so a circle at the centre reaches every corner: a 200x100 px view
        // gives sqrt(50000)/2, about 111.8.
        maxRadius = (float) (Math.sqrt(width * width + height * height) / 2);

        // Integer division: a width of 201 gives a centre x of 100.
        centerX = width / 2;
        centerY = height / 2;

        // Restarts from phase 0; run resets phaseStartTime when the new thread begins.
        phase = 0;

        drawThread = new Thread(this);
        try {
            drawThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Does not wait for the old thread; it leaves its loop at the next check, since drawThread no
     * longer points at it.
     */
    public void stop() {
        running = false;
        if (drawThread != null) {
            drawThread.interrupt();
            drawThread = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder hold, int format, int width, int height) {
        // Ignores the width and height passed in and uses the measured size from surfaceCreated;
        // each surface change restarts the animation at phase 0.
        start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Views with the same size and radii share one cached bitmap.
        maskBitmap = MaskCache.createMask(width, height, cornerRadii);


        maskPath = new Path();
        RectF rect = new RectF(0, 0, width, height);
        maskPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    @Override
    public void run() {
        long start;
        Canvas canvas = null;
        phaseStartTime = System.currentTimeMillis();
        // only the thread that start() made last draws; a stopped or replaced one ends
        while (running && drawThread == Thread.currentThread() && !Thread.currentThread().isInterrupted() && holder != null) {


            synchronized (lock) {
                if (!holder.getSurface().isValid()) {
                    continue;
                }
                start = System.currentTimeMillis();
                try {
                    canvas = holder.lockCanvas();

                    if (canvas == null) {
                        continue;
                    }
                /*
                1 清空画布
                2 画背景
                3 按阶段绘制圆点和波纹
                4 擦除掉mask外的部分
                */
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    // CLEAR wipes the whole surface to transparent; the xfermode is reset right
                    // after so that later fills draw normally.
                    canvas.drawPaint(paint);
                    paint.setXfermode(null);

                    // Offscreen layer, so that the DST_IN mask in applyMask trims only this
                    // frame's drawing before restoreToCount composites it onto the surface.
                    saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
                    paint.setAlpha(255);

                    drawMaskColor(canvas, bgColor);


                    if (phase == 0) {   // show dot circle(blue or halo)
                        drawMaskColor(canvas, blueColor);
                        drawHaloCircle(canvas);
                        drawDot(canvas);
                        // Phase 0 holds the blue background with the halo and dot for 2000 ms.
                        if (getPhaseProgress(phase) >= 1.0f) advancePhase();
                    } else if (phase == 1) {    // show ripple(white or halo)
                        drawMaskColor(canvas, bgColor);
                        // drawRipple reports completion itself, once the delayed ripple has passed
                        // maxRadius.
                        if (drawRipple(canvas, getPhaseProgress(phase))) advancePhase();
                    } else if (phase == 2) {    // show blue expand animation
                        // Grows linearly: 250 ms into the 500 ms phase gives half of maxRadius.
                        // The halo and dot are drawn after the circle so they stay on top of it.
                        float radius = maxRadius * getPhaseProgress(phase);
                        if (drawExpandingCircle(canvas, radius, blueColor, 255)) advancePhase();
                        drawHaloCircle(canvas);
                        drawDot(canvas);
                    } else if (phase == 3) {    // last pulse effect
                        drawMaskColor(canvas, blueColor);
                        drawHaloCircle(canvas);
                        float progress = getPhaseProgress(phase);
                        // With a 12 px dotRadius, progress 0.25 gives a half height of 12 -
                        // 0.25*24 = 6, and progress 0.75 gives (0.25)*2*12 = 6, so the dot shrinks
                        // to a line and grows back.
                        if (progress < 0.5f)
                            drawPulseOval(canvas, dotRadius - progress * dotRadius * 2);
                        else if (progress >= 1.0f) {
                            drawPulseOval(canvas, dotRadius);
                            advancePhase();
                        } else drawPulseOval(canvas, (progress - 0.5f) * 2 * dotRadius);
                    }

                    // Also restores the layer saved above, so the layer count is back to its
                    // starting value before the canvas is posted.
                    applyMask(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs even after an exception or a null canvas, so a locked canvas is always
                    // released.
                    if (canvas != null) holder.unlockCanvasAndPost(canvas);
                }

                try {
                    long runTime = System.currentTimeMillis() - start;
                    // If a frame took 10 ms, the thread sleeps 20 ms. An interrupt from stop
                    // arrives here as InterruptedException; it is swallowed, which clears the
                    // interrupt flag, so the loop ends through the running and drawThread checks.
                    if (runTime < frameInterval) Thread.sleep(frameInterval - runTime);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取阶段进度
     *
     * @return 从0开始, 达到1表示该阶段时间已到
     */
    private float getPhaseProgress(int phase) {
        // Not clamped: 750 ms into the 1500 ms phase 1 gives 0.5, and the value keeps growing past
        // 1 until the caller advances.
        return (System.currentTimeMillis() - phaseStartTime) * 1.0f / durations[phase];
    }

    /**
     * 前进到下一个阶段
     */
    private void advancePhase() {
        // Phase 3 wraps to 0, so the animation loops until stop.
        if (phase == 3)
            phase = 0;
        else ++phase;

        // Resets the clock so that the next phase's progress starts at 0.
        phaseStartTime = System.currentTimeMillis();
    }


    private void drawMaskColor(Canvas canvas, int color) {
        paint.setColor(color);
        canvas.drawPath(maskPath, paint);
    }

    /**
     * Returns true once the radius exceeds maxRadius, when the circle covers the whole view.
     */
    private boolean drawExpandingCircle(Canvas canvas, float radius, int color, int alpha) {
        paint.setColor(color);

        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, paint);

        return radius > maxRadius;
    }

    /**
     * Draws the halo and dot, then two fading white rings: the second trails the first by
     * RIPPLE_Y_OFFEST of progress. Returns true only when the trailing ring's radius passes
     * maxRadius.
     */
    private boolean drawRipple(Canvas canvas, float progress) {
        float progressRadius = maxRadius * progress;
        float progressRadiusDelay = maxRadius * (progress - RIPPLE_Y_OFFEST);

        // first halo and dot
        drawHaloCircle(canvas);
        drawDot(canvas);

        // start a new layer for the ripples
        canvas.restoreToCount(saveCount);
        // Restoring first commits the background, halo and dot to the surface, so the translucent
        // ripples go into a fresh layer that applyMask then trims and restores.
        saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // At progress 0.5, alpha1 is 128 - 128*0.5 = 64 and alpha2 is (int)(164 - 164*0.22) = 127;
        // negative values once a ring has fully faded are clamped to 0.
        int alpha1 = interpolate(128, 0, progress);
        alpha1 = alpha1 > 0 ? alpha1 : 0;
        int alpha2 = interpolate(164, 0, progress - RIPPLE_Y_OFFEST);
        alpha2 = alpha2 > 0 ? alpha2 : 0;

        // Before 0.28 the trailing ring's radius would be negative, so only the leading ring is
        // drawn.
        if (progress < RIPPLE_Y_OFFEST) {// only the first ripple
            drawExpandingCircle(canvas, progressRadius, whiteColor, alpha1);
            return false;
        } else if (progress > 1.0f) {// only the delayed ripple
            // Finishes when maxRadius*(progress - 0.28) exceeds maxRadius, that is, at progress
            // above 1.28.
            return drawExpandingCircle(canvas, progressRadiusDelay, whiteColor, alpha2);
        } else {// both ripples
            // The paint is still white from drawDot above; only its alpha changes between the two
            // rings.
            paint.setAlpha(alpha1);
            canvas.drawCircle(centerX, centerY, progressRadius, paint);
            paint.setAlpha(alpha2);
            canvas.drawCircle(centerX, centerY, progressRadiusDelay, paint);
        }

        return false;
    }

    private int interpolate(int source, int target, float progress) {
        // Linear step truncated toward zero; progress beyond 1 gives a value below target, which
        // callers clamp.
        return (int) (source - (source - target) * progress);
    }

    private void applyMask(Canvas canvas) {
        if (maskBitmap == null) {
            maskBitmap = MaskCache.createMask(width, height, cornerRadii);
        }
        //矩形裁剪圆角
        paint.setXfermode(dstInMode);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);

        // Composites the trimmed layer onto the surface and pops it.
        canvas.restoreToCount(saveCount);
    }


    private void drawHaloCircle(Canvas canvas) {
        paint.setColor(centerAroundColor);
        canvas.drawCircle(centerX, centerY, haloRadius, paint);
    }

    private void drawDot(Canvas canvas) {
        paint.setColor(whiteColor);
        canvas.drawCircle(centerX, centerY, dotRadius, paint);
    }

    /**
     * The width stays at the dot's diameter and only the height follows halfHeight; a halfHeight
     * of 0 draws nothing visible.
     */
    private void drawPulseOval(Canvas canvas, float halfHeight) {
        paint.setColor(whiteColor);
        RectF rectF = new RectF();
        rectF.set(centerX - dotRadius, centerY - halfHeight, centerX + dotRadius, centerY + halfHeight);
        canvas.drawOval(rectF, paint);
    }

    /**
     * Process-wide cache of mask bitmaps, keyed by size and radii and held by soft references, so
     * the GC may drop them under memory pressure.
     */
    static class MaskCache {
        private static ConcurrentHashMap<String, SoftReference<Bitmap>> cache = new ConcurrentHashMap<>();

        private static Bitmap createMask(int width, int height, float[] cornerRadii) {
            Bitmap bitmap = null;
            // For example "200_100_[12.0, 12.0, 12.0, 12.0, 0.0, 0.0, 0.0, 0.0]"; different radii
            // for the same size get separate entries.
            String key = width + "_" + height + "_" + Arrays.toString(cornerRadii);
            SoftReference<Bitmap> ref = cache.get(key);
            // A cleared or recycled bitmap falls through and is rebuilt.
            if (ref != null)
                bitmap = ref.get();
            if (bitmap != null && !bitmap.isRecycled())
                return bitmap;

            try {
                // A zero or negative size, such as before layout, makes createBitmap throw; that
                // is logged and null is returned.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Opaque black inside the rounded rect and transparent outside; only the alpha
                // matters to DST_IN.
                paint.setARGB(255, 0, 0, 0);
                Path maskPath = new Path();
                RectF rect = new RectF(0, 0, width, height);
                maskPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                canvas.drawPath(maskPath, paint);
                // Cached only after it has been drawn successfully.
                cache.put(key, new SoftReference<Bitmap>(bitmap));
            } catch (Exception e) {
                Logger.logError("maskcache", "mask bitmap error:" + (e == null ? "null" : e.getMessage()));
            } catch (OutOfMemoryError e) {
                Logger.logError("maskcache", "mask bitmap oom...");
            }
            return bitmap;
        }
    }
}
