/*
 * Groups RecyclerView rows into sections supplied by a SectionProvider. It reserves space above
 * each section's first row for a drawn header and a thin gap below every row that is not last.
 * onDrawOver paints those grey lines, draws a header card for each visible section start, and pins
 * the header of the topmost visible row to the top of the list, pushing it up as that section's
 * last row scrolls out. drawSection renders each card: white background, icon, title, subtitle and
 * soft gradient shadows above and below. Most sizes are read from resources once in the
 * constructor, while drawSection reads the icon offsets and text margins on every call.
 */
package com.galrodor.pelbefen.biz.invest.decoration;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ResourceUtils;

/**
 * 粘性Header的分割线实现。
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "StickySectionDecoration";
    /**
     * 分割线的高度
     */
    private int dividerHeight;
    /**
     * 分段头的高度
     */
    private int headerHeight;
    /**
     * 分段头背景的与上下Item的顶部与底部距离
     */
    private int headerMargin;
    /**
     * 标题图标的大小
     */
    private int iconSize;
    /**
     * 阴影色彩渐变的区域大小
     */
    private int gradientHeight;
    /**
     * 内容的边距
     */
    private int horizontalPadding;
    /**
     * 标题图标的bitmap裁切区域
     */
    private Rect iconSrcRect;
    /**
     * 标题图标的绘制区域
     */
    private Rect iconBounds = new Rect();
    /**
     * 标题画笔
     */
    private TextPaint titlePaint;
    /**
     * 分段头子标题画笔
     */
    private TextPaint subtitlePaint;
    /**
     * 背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 阴影画笔
     */
    private Paint shadowPaint;
    /**
     * 分段数据提供者
     */
    private SectionProvider sectionCallback;

    /**
     * The provider may be null, in which case no section offsets are added and nothing is drawn;
     * it can be swapped later through setSectionCallback.
     */
    public StickySectionDecoration(SectionProvider callback) {
        sectionCallback = callback;
        dividerHeight = ResourceUtils.getDimensionPixels(R.dimen.dp_0_5);
        headerHeight = ResourceUtils.getDimensionPixels(R.dimen.dp_74);
        headerMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_5);
        iconSize = ResourceUtils.getDimensionPixels(R.dimen.dp_18);
        gradientHeight = ResourceUtils.getDimensionPixels(R.dimen.dp_20);
        horizontalPadding = ResourceUtils.getDimensionPixels(R.dimen.dp_17);
        // Only the top-left iconSize square of each icon bitmap is used as the drawing source.
        iconSrcRect = new Rect(0, 0, iconSize, iconSize);
        // Header标题
        float size = ResourceUtils.getDimensionPixels(R.dimen.sp_20);
        titlePaint = new TextPaint();
        titlePaint.setColor(ResourceUtils.getColor2(R.color.C_33_33_33));
        titlePaint.setTextSize(size);
        titlePaint.setAntiAlias(true);
        // Header副标题
        size = ResourceUtils.getDimensionPixels(R.dimen.sp_14);
        subtitlePaint = new TextPaint();
        subtitlePaint.setColor(ResourceUtils.getColor2(R.color.C_99_99_99));
        subtitlePaint.setTextSize(size);
        subtitlePaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (sectionCallback != null) {
            SectionItem section = sectionCallback.getSectionAt(position);
            // The gap above a section's first row holds the header plus headerMargin, for example
            // 74dp plus 5dp, which gives 79dp.
            if (section != null && section.isFirst()) {
                // 给第1个有分段标志的Item增加Header显示区域的间距
                outRect.top = headerHeight + headerMargin;
            }
            // The bottom gap is what the grey line in onDrawOver is drawn into.
            if (section != null && !section.isLast()) {
                // 给当前Item的底部增加分割线间隔，目前只有高度
                outRect.bottom = dividerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Children are visited in layout order, so a later section header is painted over the
        // pinned one where they overlap.
        for (int index = 0, count = parent.getChildCount(); index < count; ++index) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            if (sectionCallback != null) {
                // 绘制分配的Item的底部边框
                SectionItem section = sectionCallback.getSectionAt(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The line runs at the child's bottom, inset by horizontalPadding inside the
                // parent's padding.
                if (!section.isLast()) {
                    // 绘制底部边框
                    backgroundPaint.setColor(0xffeaeaea);
                    backgroundPaint.setStrokeWidth(dividerHeight);
                    c.drawLine(left + horizontalPadding, child.getBottom(), right - horizontalPadding, child.getBottom(), backgroundPaint);
                }
                // The topmost attached child always gets its section's header, pinned at the top
                // padding whether or not that row starts the section.
                if (index == 0) {
                    // 当前可见第1项，绘制分段头
                    int top = parent.getPaddingTop();
                    if (section.isLast()) {
                        // 同时也是当前分段最后一项，并且高度不足一个完整的分段头的高度时，应将分段头的位置往上移
                        int tweak = child.getBottom() - headerHeight;
                        top = tweak < top ? tweak : top;
                    }
                    drawSection(c, section, left, top, right, top + headerHeight);
                } else if (section.isFirst()) {
                    // 当前可见项非第1项，但是有分段属性，需要绘制分段头。
                    // 应该将分段头绘制在当前Item的上面，和上一个Item之间有一定的间隔，默认是 5dp
                    int top = child.getTop() - headerHeight - headerMargin;
                    drawSection(c, section, left, top, right, top + headerHeight);
                }
            }
        }
    }

    /**
     * The section must carry an icon, a title and a subtitle, since each one is passed straight to
     * the canvas.
     */
    private void drawSection(Canvas c, SectionItem section, int left, int top, int right, int bottom) {
        // 背景绘制
        backgroundPaint.setColor(0xffffffff);
        c.drawRect(left, top, right, bottom, backgroundPaint);
        // 图标绘制
        iconBounds.left = left + ResourceUtils.getDimensionPixels(R.dimen.dp_19);
        iconBounds.top = top + ResourceUtils.getDimensionPixels(R.dimen.dp_17);
        iconBounds.right = left + ResourceUtils.getDimensionPixels(R.dimen.dp_19) + iconSize;
        iconBounds.bottom = top + ResourceUtils.getDimensionPixels(R.dimen.dp_17) + iconSize;
        c.drawBitmap(section.getIcon(), iconSrcRect, iconBounds, backgroundPaint);
        // 标题绘制
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        String title = section.getTitle();
        float titleMarginLeft = ResourceUtils.getDimensionPixels(R.dimen.dp_6);
        // iconSize / 2 is integer division, so for an odd size the centre line rounds toward the
        // bottom.
        float titleCenterLine = iconBounds.bottom - iconSize / 2;
        // Ascent is negative and descent is positive, so half their sum is the offset from the
        // text's visual centre to its baseline; for example, -40 and 10 give -15, so the baseline
        // is drawn 15px below the icon's centre line.
        float wu = fontMetrics.ascent + fontMetrics.descent;
        wu /= 2;
        c.drawText(title, iconBounds.right + titleMarginLeft, titleCenterLine - wu, titlePaint);
        // 副标题绘制
        fontMetrics = subtitlePaint.getFontMetrics();
        float subTitleMarginTop = ResourceUtils.getDimensionPixels(R.dimen.dp_10);
        // For example, an ascent of -28 and a descent of 7 put the subtitle baseline 21px below
        // the point that lies subTitleMarginTop under the icon.
        float subTitleY = iconBounds.bottom + subTitleMarginTop - fontMetrics.ascent - fontMetrics.descent;
        c.drawText(section.getSubtitle(), iconBounds.left, subTitleY, subtitlePaint);
        // 阴影绘制
        Shader shader = new LinearGradient(0, top - gradientHeight, 0, top, 0x00ffffff, 0x21999999, Shader.TileMode.REPEAT);
        shadowPaint.setShader(shader);
        c.drawRect(0, top - gradientHeight, right, top, shadowPaint);
        shader = new LinearGradient(0, bottom, 0, bottom + gradientHeight, 0x21999999, 0x00ffffff, Shader.TileMode.REPEAT);
        shadowPaint.setShader(shader);
        c.drawRect(0, bottom, right, bottom + gradientHeight, shadowPaint);
    }

    public SectionProvider getSectionCallback() {
        return sectionCallback;
    }

    public void setSectionCallback(SectionProvider sectionCallback) {
        this.sectionCallback = sectionCallback;
    }

    /**
     * Maps an adapter position to its SectionItem; getItemOffsets skips positions for which this
     * returns null.
     */
    public interface SectionProvider {
        /**
         * 根据下标获取分段信息对象
         */
        SectionItem getSectionAt(int position);
    }
}
