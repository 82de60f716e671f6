/*
 * Holds one label group with its name, a colour string and a list of item labels, where each
 * ItemLabel pairs a title with a selected flag. The list is null until setItemLabels is called.
 */
package com.melrivik.suixingou.common.bean;

import java.util.List;

/**
 * 内容标签分组：组名、颜色和组内可选的标签
 */
public class MyLabel {
    private String name;
    private String color;
    private List<ItemLabel> itemLabels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ItemLabel> getItemLabels() {
        return itemLabels;
    }

    public void setItemLabels(List<ItemLabel> itemLabels) {
        this.itemLabels = itemLabels;
    }

    /**
     * 组内一个标签，selected 为是否已选
     */
    public static class ItemLabel {
        private String title;
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes the flag in place, so any list holding this ItemLabel sees the new selection;
         * the flag starts out false.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
