// Stand-in for the contrarywind WheelView (not served): a plain wheel, the current item centred, dragged row by row.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private int currentItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** Like the library, an index outside the items answers the nearest item. */
    public int getCurrentItem() {
        return Math.max(0, Math.min(currentItem, count() - 1));
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = getCurrentItem() + offset;
            if (cyclic && count > 0) index = Math.floorMod(index, count);
            if (index < 0 || index >= count) continue;
            paint.setColor(offset == 0 ? 0xFF151515 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    centerY + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move are read. The wheel shifts one whole row for each row height dragged
        // and stays put on lift. There is no fling, no settling scroll and no item-selected
        // callback as the library has.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int steps = (int) ((lastY - event.getY()) / rowHeight());
            if (steps != 0) {
                lastY -= steps * rowHeight();
                moveBy(steps);
            }
        }
        return true;
    }

    private void moveBy(int steps) {
        int count = count();
        if (count == 0) return;
        int next = getCurrentItem() + steps;
        currentItem = cyclic ? Math.floorMod(next, count) : Math.max(0, Math.min(count - 1, next));
        invalidate();
    }
}
