/*
 * Draws a circular progress ring as an arc that starts at the top and shrinks as progress grows.
 * setScale supplies the size that bounds the arc, and setAngle turns a percentage into the
 * remaining sweep; both redraw the view.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.elterix.homes.R;

public class SearchProgressView extends View {

    private Paint paintCircle, paintArc;
    private int viewWidth;
    private int viewHeight;
    private int strokeWidth = 10;
    private float angle;

    public SearchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintArc = new Paint();
        paintArc.setAntiAlias(true);
        paintArc.setColor(getResources().getColor(R.color.rippelColor));
        paintArc.setStrokeWidth(strokeWidth);
        paintArc.setStyle(Paint.Style.STROKE);
    }

    /**
     * These sizes, not the measured view size, bound the arc; before the first call both are 0.
     */
    public void setScale(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by strokeWidth on each side, so on a 200 by 200 scale it spans 10 to
        // 190; the sweep runs clockwise from -90 degrees, which is 12 o'clock.
        canvas.drawArc(new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth), -90, angle, false, paintArc);  //绘制进度圆弧
    }

    public void setAngle(float progress) {
        // 进度越大，剩余圆弧越短
        this.angle = 360 - progress * 360 / 100;
        invalidate();
    }
}
