/*
 * Holds the data for one list position in a section: a section id, title, subtitle, icon and badge
 * bitmaps, plus an index and a count. isFirst and isLast are derived from the index and the count,
 * and StickySectionDecoration uses them to place headers and lines. The index and count can only
 * be written through setters; no getters expose them.
 */
package com.galrodor.pelbefen.biz.invest.decoration;

import android.graphics.Bitmap;

public class SectionItem {
    /**
     * 分组ID
     */
    private int sectionId;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述子标题
     */
    private String subtitle;
    /**
     * 标题图标
     */
    private Bitmap icon;
    /**
     * 角标图标
     */
    private Bitmap badge;
    /**
     * 在列表中所处的index
     * @see #isFirst()
     * @see #isLast()
     */
    private int index;
    /**
     * 在列表中总共多少项
     * @see #isFirst()
     * @see #isLast()
     */
    private int count;
    /**
     * 唯一构造
     */
    public SectionItem(int sectionId, String title) {
        this.sectionId = sectionId;
        this.title = title;
    }


    public int getSectionId() {
        return sectionId;
    }
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public Bitmap getIcon() {
        return icon;
    }
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * index defaults to 0, so an item whose index was never set counts as first.
     */
    public boolean isFirst() {
        return index == 0;
    }

    /**
     * With count 3 only index 2 is last. An unset count of 0 makes nothing last, and the index >=
     * 0 check keeps index -1 with count 0 from passing.
     */
    public boolean isLast() {
        return index == count - 1 && index >= 0;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Bitmap getBadge() {
        return badge;
    }

    public void setBadge(Bitmap badge) {
        this.badge = badge;
    }
}
