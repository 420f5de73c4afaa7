/*
 * Draws a light grey full ring and an orange arc from 12 o'clock whose sweep is progress/max of a
 * full turn. Every change, from setProgress, setAngle or touch, passes through updateProgress,
 * which clamps to 0..max, tells the listener and redraws. A touch is turned into an angle about
 * the view's center, so the progress follows where the finger is, not how far it moved.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round dial: a grey ring with the progress drawn over it clockwise from the top. Dragging a
 * finger round the ring sets the progress from the finger's angle and tells the listener, with
 * fromUser true.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    /**
     * Units in a full turn; at the default 360 one unit is one degree.
     */
    private int max = 360;
    private int progress;
    private OnSeekArcChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /** Sets the progress as a percentage of the arc, as the search screens count their time down. */
    public void setAngle(float percent) {
        // Example: percent 25 with max 360 gives 90, a quarter turn.
        updateProgress(Math.round(percent / 100f * max), false);
    }

    private void updateProgress(int progress, boolean fromUser) {
        // Clamping first means the listener and onDraw see only 0..max; the listener is called
        // even when the value is unchanged.
        this.progress = Math.max(0, Math.min(max, progress));
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a fourteenth of the shorter side, e.g. 28 px on a 392 px view; insetting
        // by half of it keeps the line inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        float inset = stroke / 2 + getPaddingLeft();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float side = Math.min(ring.width(), ring.height());
        // Shrinks the longer side so the bounds are a centered square and the arc stays circular.
        ring.inset((ring.width() - side) / 2, (ring.height() - side) / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F27A1A"));
        // -90 is 12 o'clock in Canvas angles, and a positive sweep grows clockwise.
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag when the finger moves vertically.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                onTouchAngle(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchAngle(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lifting point sets the progress too, so the value ends where the finger
                // left.
                onTouchAngle(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTouchAngle(MotionEvent event) {
        double x = event.getX() - getWidth() / 2.0;
        double y = event.getY() - getHeight() / 2.0;
        // clockwise from the top
        double angle = Math.toDegrees(Math.atan2(x, -y));
        // atan2(x, -y) is 0 straight up, 90 to the right and -90 to the left, since screen y grows
        // downward; adding 360 turns left of center into 270.
        if (angle < 0) {
            angle += 360;
        }
        // Example: 270 degrees gives 270 with max 360 and 75 with max 100.
        updateProgress((int) Math.round(angle / 360 * max), true);
    }
}
