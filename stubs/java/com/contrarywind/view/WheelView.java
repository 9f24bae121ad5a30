// Stand-in for WheelView (Android-PickerView's wheel, not served here): a vertical wheel of the
// adapter's items that the user drags or flings; it settles on one item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final float density;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private boolean isOptions;
    private boolean centerLabelOnly;
    private boolean alphaGradient;
    private String label;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 11;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    /** Scroll position in items: item i is centred when position == i. */
    private float position;
    private int reportedIndex = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scroller = new OverScroller(context);
        setTextSize(18);
        setTextColorOut(0xFFa8a8a8);
        setTextColorCenter(0xFF2a2a2a);
        setDividerColor(0xFFd5d5d5);
        dividerPaint.setStrokeWidth(Math.max(1, density));
        dividerPaint.setStyle(Paint.Style.STROKE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                position = clamp(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, count() - 1) * h);
                scroller.fling(0, (int) (position * h), 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    // ---- configuration ----

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        position = 0;
        reportedIndex = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Marks the wheel as part of an options picker (its items are not numbers). */
    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabelOnly = isCenterLabel;
    }

    /** In dp, as the library takes it. */
    public final void setTextSize(float size) {
        if (size > 0) {
            outPaint.setTextSize(size * density);
            centerPaint.setTextSize(size * density);
            requestLayout();
        }
    }

    public final void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public final void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public final void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** Items shown at once; an even count is made odd so one item sits in the middle. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setTypeface(Typeface font) {
        outPaint.setTypeface(font);
        centerPaint.setTypeface(font);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = (int) (textXOffset * density);
        invalidate();
    }

    // ---- position ----

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float line = fm.descent - fm.ascent;
        return Math.max(1f, (line > 0 ? line : centerPaint.getTextSize()) * lineSpacingMultiplier);
    }

    private float clamp(float p) {
        return cyclic ? p : Math.max(0, Math.min(p, Math.max(0, count() - 1)));
    }

    private int indexAt(float p) {
        int n = count();
        if (n == 0) return 0;
        int i = Math.round(p);
        return cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    public final int getCurrentItem() {
        return indexAt(position);
    }

    /** Moves without telling the listener, as the library does. */
    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        int n = count();
        int i = n == 0 ? 0 : Math.max(0, Math.min(currentItem, n - 1));
        position = i;
        reportedIndex = i;
        invalidate();
    }

    private void settle() {
        float h = itemHeight();
        float target = Math.round(position);
        if (Math.abs(target - position) * h >= 1) {
            scroller.startScroll(0, (int) (position * h), 0, (int) ((target - position) * h), 200);
            postInvalidateOnAnimation();
            return;
        }
        position = target;
        int index = getCurrentItem();
        // The library's WheelView posts the selection to its listener after a short delay each
        // time a scroll ends. This stub calls the listener at once, and only when the index
        // differs from the one last set or reported.
        if (index != reportedIndex) {
            reportedIndex = index;
            if (listener != null) listener.onItemSelected(index);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY() / itemHeight());
            if (scroller.isFinished()) settle(); else postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // In the library's WheelView, a quick tap on an item above or below the centre scrolls
        // that item to the middle. Here a release only settles on the nearest item.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    // ---- drawing ----

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text;
        if (item == null) {
            text = "";
        } else if (item instanceof Integer && !isOptions) {
            text = String.format(java.util.Locale.ROOT, "%02d", (Integer) item);
        } else {
            // In the library's WheelView, an item that implements its IPickerViewData interface
            // shows the text from getPickerViewText(). This stub always uses toString().
            text = item.toString();
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        float maxWidth = 0;
        for (int i = 0; i < count(); i++) maxWidth = Math.max(maxWidth, centerPaint.measureText(textOf(i) + (label == null ? "" : label)));
        int w = (int) maxWidth + getPaddingLeft() + getPaddingRight() + (int) (16 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        drawDividers(canvas, top, bottom);
        int n = count();
        if (n == 0) return;
        int center = Math.round(position);
        int half = itemsVisible / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        for (int k = -half; k <= half; k++) {
            int raw = center + k;
            int index = cyclic ? ((raw % n) + n) % n : raw;
            if (index < 0 || index >= n) continue;
            float y = centerY + (raw - position) * itemHeight;
            boolean inCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = inCenter ? centerPaint : outPaint;
            String text = textOf(index);
            if (label != null && (!centerLabelOnly || inCenter)) text += label;
            int alpha = paint.getAlpha();
            if (alphaGradient && !inCenter) {
                float fraction = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
                paint.setAlpha((int) (alpha * (1 - fraction)));
            }
            float width = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = (getWidth() - width) / 2;
            }
            canvas.drawText(text, x + textXOffset, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setAlpha(alpha);
        }
    }

    private void drawDividers(Canvas canvas, float top, float bottom) {
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(getWidth() / 2f, (top + bottom) / 2, (bottom - top) / 2 * 1.2f, dividerPaint);
            return;
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count() > 0) {
            float textWidth = centerPaint.measureText(textOf(getCurrentItem()) + (label == null ? "" : label));
            left = Math.max(0, (getWidth() - textWidth) / 2 - 12 * density);
            right = Math.min(getWidth(), (getWidth() + textWidth) / 2 + 12 * density);
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
    }
}
