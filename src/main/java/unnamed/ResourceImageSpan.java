/*
 * Image span for emoticons in text. getDrawable returns the drawable passed in, or else loads one
 * from a uri or a resource id; getSize and draw both call it. getSize reshapes the line's font
 * metrics around the image height and returns the image width. draw translates the canvas so the
 * image sits midway between the line's top and bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import java.io.InputStream;

/**
 表情span，采用算法优化显示效果
 */
public class ResourceImageSpan extends DynamicDrawableSpan {
    private Uri uri;
    private Drawable drawable;
    private Context context;
    private int resourceId;

    /**
     * A constructor for the ResourceImageSpan
     *
     * @param drawable - Drawable for the span
     */
    public ResourceImageSpan(Drawable drawable) {
		// Defaults to bottom alignment.
		this(drawable,ALIGN_BOTTOM);
	}
	
    public ResourceImageSpan(Drawable drawable, int verticalAlignment) {
		super(verticalAlignment);
		this.drawable = drawable;
	}

    /**
     * Tries to get the drawable of the span, loading from resource or content provider
     *
     * @return Drawable for the span (null if cannot be loaded)
     */
    @Override public Drawable getDrawable() {
        Drawable d = null;
        if (drawable != null) {
            d = drawable ;
        } else if (uri != null) {
            InputStream is;
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap= BitmapFactory.decodeStream(is);
                d = new BitmapDrawable(context.getResources(), bitmap) ;
                // Bounds are set to the bitmap's intrinsic size because getSize and draw read
                // them.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                is.close();
            } catch (Exception e) {
                Log.e("sms", "Failed to loaded content " + uri, e);
            }
        } else {
            try {
                d = ViewUtil.getDrawable(context, resourceId);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            } catch (Exception e) {
                Log.e("sms", "Unable to find resource: " + resourceId);
            }
        }
        return d;
    }

    //按字体高度调整上下边界，使表情在文字行中垂直居中
    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // Width and height come from the drawable's bounds, so a drawable passed in without
        // setBounds measures as zero.
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt() ;
            int fontHeight = fmPaint.bottom - fmPaint.top ;
            int drHeight = rect.bottom - rect.top ;

            // Example: a 40 px image with a 32 px font gives an ascent of -28 and a descent of 12.
            // This raises the image a quarter of the font height above its centred position on the
            // baseline.
            fm.ascent =  - drHeight / 2 - fontHeight/4 ;
            fm.descent = drHeight / 2 - fontHeight/4 ;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    /*
     * Draw the span's drawable, centered vertically between top and bottom
     */
    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,int bottom, Paint paint) {
        Drawable d = getDrawable();
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        // Example: top 0, bottom 60 and a 40 px image give transY 10, leaving 10 px above and 10
        // px below.
        int transY = bottom - top - d.getBounds().bottom;
        transY = top + transY / 2;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
