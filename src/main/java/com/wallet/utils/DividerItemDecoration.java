/*
 * Draws a divider after each child of a RecyclerView that uses a linear layout. The divider can be
 * the theme's listDivider drawable, a drawable resource, or a filled rectangle in a solid color.
 * getItemOffsets reserves space under every child, and onDraw then paints into it, choosing the
 * vertical or horizontal routine from the orientation fixed at construction. The drawable and the
 * paint are each drawn when non-null, so both can appear.
 */
package com.wallet.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Attribute array for obtainStyledAttributes; index 0 in the TypedArray refers to listDivider.
     */
    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable divider;
    private Paint paint;
    /**
     * Stays 2 px unless a three- or four-argument constructor replaces it.
     */
    private int dividerHeight = 2;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation){
        // Only the two LinearLayoutManager constants are accepted; any other value throws
        // IllegalArgumentException before any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read, so that Android can
        // reuse it.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The resource drawable replaces the theme divider, and its own intrinsic height sets the
        // thickness of the bar.
        dividerHeight = divider.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The theme divider loaded by the base constructor is kept, so when it is non-null it
        // draws first and the colored rectangle is painted over it.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight pixels below every child in both orientations, leaving left, top
        // and right at zero.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list draws across-width bars below each child, into the gap that
        // getItemOffsets leaves; a horizontal one draws bars at each child's right edge.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 在每个子项下方绘制分割线
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Here top and bottom hold the horizontal extent (padding left to measured width minus
        // padding right), and left and right hold the vertical extent; they are passed to
        // setBounds in the right order.
        int top = parent.getPaddingLeft();
        int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child bottom of 200, a bottomMargin of 8 and a height of 2 give a bar
            // from y=208 to y=210, across the padded width.
            final int left = child.getBottom() + params.bottomMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(top, left, bottom, right);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(top, left, bottom, right, paint);
            }
        }
    }

    /**
     * 在每个子项右侧绘制分割线
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar begins just past the child's right margin and spans the padded height of the
            // parent.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
