/*
 * Draws date section headers for a RecyclerView whose adapter is a WithDrawHistoryAdapter; with
 * any other adapter it adds no offsets and draws nothing. getItemOffsets leaves headerHeight
 * pixels above each item for which isDateChanged is true and 1 pixel above the others. onDraw
 * fills those gaps with a header band and date text, or a gray 1-pixel divider. onDrawOver paints
 * a sticky header for the first visible item's date, pushed up as the next section's first item
 * arrives. All three use isDateChanged, so the space left and the drawing stay in step.
 */
package com.app.yikeshijie.view.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.WithDrawHistoryAdapter;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    private Paint headerPaint;
    private Paint textPaint;
    private Paint dividerPaint;
    private int headerHeight;
    private Rect textBounds;

    private int headerPadding;

    public SectionHeaderDecoration(Context context) {
        // At density 2.0 this gives 84 px of header height; the padding gives 40 px.
        headerHeight = dpToPx(context, 42);
        headerPadding = dpToPx(context, 20);
        textBounds = new Rect();
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(context.getResources().getColor(R.color.transparentIllegal)); // 头部颜色
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dpToPx(context, 12)); // 头部字体大小
        textPaint.setColor(context.getResources().getColor(R.color.color666666)); // 字体颜色
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.GRAY);
    }

    private int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        // Rounds to the nearest pixel: 42 dp at density 2.75 is 115.5, plus 0.5 gives 116 after
        // truncation.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof WithDrawHistoryAdapter){
            WithDrawHistoryAdapter withDrawHistoryAdapter = (WithDrawHistoryAdapter)parent.getAdapter();
            int position = parent.getChildLayoutPosition(view);
            boolean startsSection = withDrawHistoryAdapter.isDateChanged(position);
            if (startsSection) {
                outRect.top = headerHeight;
            } else {
                // One pixel, matching the divider drawn by onDraw from view.getTop()-1 to
                // view.getTop().
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof WithDrawHistoryAdapter) {
            final WithDrawHistoryAdapter adapter = (WithDrawHistoryAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean startsSection = adapter.isDateChanged(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                if (startsSection) {
                    // The band fills exactly the gap left by getItemOffsets above this child.
                    canvas.drawRect(left, view.getTop() - headerHeight, right, view.getTop(), headerPaint);
                    String sectionName = adapter.getDate(position);
                    textPaint.getTextBounds(adapter.getDate(position), 0, adapter.getDate(position).length(), textBounds);
                    // The baseline is the band top plus half the band height plus half the text
                    // height, which centres the text. With headerHeight 84 and text 24 px high, it
                    // sits 30 px above view.getTop().
                    canvas.drawText(sectionName, left  + headerPadding, view.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2, textPaint);
                }else {
                    canvas.drawRect(left, view.getTop()-1, right, view.getTop(), dividerPaint);
                }

            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof WithDrawHistoryAdapter) {
            final WithDrawHistoryAdapter adapter = (WithDrawHistoryAdapter) parent.getAdapter();
            // Lists with zero or one item get no sticky header.
            if (adapter.getItemCount()<=1) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // A layout position, as findFirstVisibleItemPosition gives, so the holder is found
            // while adapter positions are pending (items inserted, removed or animated).
            View firstVisibleView = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition).itemView;
            // True when the item after the first visible one opens a new section, so that
            // section's header may push this one up.
            boolean hasNextSection = adapter.isDateChanged(firstVisibleItemPosition +1);
            int top = parent.getPaddingTop();

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            if (hasNextSection) {
                // Clamps the header to the first view's bottom. With headerHeight 84 and the view
                // bottom at 50, the header ends at 50.
                int bottom = Math.min(headerHeight, firstVisibleView.getBottom() );
                canvas.drawRect(left, top + firstVisibleView.getTop() - headerHeight, right, top + bottom , headerPaint);
                textPaint.getTextBounds(adapter.getDate(firstVisibleItemPosition), 0, adapter.getDate(firstVisibleItemPosition).length(), textBounds);
                // The text moves up by headerHeight - bottom (34 in the example above), and by 0
                // when the header is not pushed.
                canvas.drawText(adapter.getDate(firstVisibleItemPosition), (left  + headerPadding), (top + headerHeight / 2 + textBounds.height() / 2) - (headerHeight - bottom), textPaint);
            } else {
                // With no section change below, the header stays fixed at the top padding.
                canvas.drawRect(left, top, right, headerHeight + top, headerPaint);
                textPaint.getTextBounds(adapter.getDate(firstVisibleItemPosition), 0, adapter.getDate(firstVisibleItemPosition).length(), textBounds);
                canvas.drawText(adapter.getDate(firstVisibleItemPosition), (left  + headerPadding), (top  + headerHeight / 2 + textBounds.height() / 2), textPaint);
            }
            canvas.save();
        }
    }

}
