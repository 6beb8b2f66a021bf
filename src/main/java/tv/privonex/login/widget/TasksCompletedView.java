/*
 * Draws a filled circle, and while progress is above zero it also draws a clockwise arc and a
 * centred "跳过" label over it. Size and colours come from XML attributes, read once in the
 * constructor, which then builds the paints, so neither can change afterwards. setProgress stores
 * the value and requests a redraw. The arc sweep is progress / maxProgress of a full turn.
 */
package tv.privonex.login.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import tv.privonex.R;

import unnamed.DensityUtil;

/**
 * 倒计时圆圈自定义控件
 */
public class TasksCompletedView extends View {
	/**
	 * Values above zero draw the arc and label; zero or below shows only the filled circle.
	 */
	private int progress; // 显示的进度

	
	private Paint strokePaint;
    private Paint textPaint;
	private Paint fillPaint;
    private float textHeight; //文字高度
    private float textWidth;
    private int centerX;
    private int centerY;


    private float radius; //画圆半径
    /**
     * Radius of the stroke's centre line, so the stroke's inner edge sits on the filled circle's
     * edge.
     */
    private float arcRadius; //画弧度半径

    private int strokeColor;
	private float strokeWidth; //边框宽度
    /**
     * A progress of 99 gives a full 360° ring; 33 gives 120°.
     */
    private int maxProgress = 99;
	private int fillColor;


	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);

        // Must run before initPaints, which reads the colours, radius and stroke width set here.
        readAttributes(context, attrs);
        initPaints();
	}



    private void readAttributes(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();
        // The indexes below are positions in R.styleable.TasksCompletedView.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);

        radius = typedArray.getDimension(R.styleable.TasksCompletedView_circleRadius, DensityUtil.dp2px(getContext(), 15.0F));
        strokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_circleStrokeWidth, 10);
        fillColor = typedArray.getColor(R.styleable.TasksCompletedView_colorFill, 0xffffff);
        strokeColor = typedArray.getColor(R.styleable.TasksCompletedView_colorStroke, 0xffffffff);
        typedArray.recycle();

        // Example: radius 30 and strokeWidth 10 give arcRadius 35, so the stroke covers 30 to 40
        // from the centre.
        arcRadius = radius + (strokeWidth / 2 ) ;
    }


    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(255, 255, 255, 255);
        textPaint.setTextSize(radius / 2 );
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Measured once here, because the text size depends only on radius, which is fixed after
        // construction.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }


	@Override
	protected void onDraw(Canvas canvas) {
        // The centre is taken from the current size on each draw, so the circle stays centred
        // after a resize.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        if (progress > 0) {
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            oval.right = arcRadius * 2 + (centerX - arcRadius);
            oval.bottom = arcRadius * 2 + (centerY - arcRadius);

            // Starting at -90° puts the arc's start at the top. Dividing by a float keeps
            // fractions; integer division would give 0 until progress reached maxProgress.
            canvas.drawArc(oval, -90, 360 * (progress / (float) maxProgress), false, strokePaint);
            String text =  "跳过";
            textWidth = textPaint.measureText(text, 0, text.length());

            // Adding a quarter of the text height to the centre lowers the baseline so the glyphs
            // sit roughly centred vertically.
            canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }


	}

	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate can be called from a non-UI thread, unlike invalidate.
		postInvalidate();
	}

}
