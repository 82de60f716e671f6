/*
 * Describes one custom input row on top of Type. It carries the row's label, hint, entered
 * content, tips, output and input type, plus flags for whether the row is enabled, required and
 * shows a right-side element. The class only stores these values.
 */
package com.melrivik.suixingou.common.bean.temp;

import com.melrivik.suixingou.common.bean.Type;

/* 自定义输入框 */

public class InputData extends Type {

    /**
     * A new row starts required and editable, while showRight starts false, until the setters
     * change them.
     */
    private boolean isMust = true;
    /**
     * Held separately from edContent; nothing in this class copies one into the other.
     */
    private String output;

    private boolean edEnable = true;
    private String tvName;
    private String edHint;
    private boolean showRight;
    private String edContent;
    /**
     * Starts at 1 rather than 0; this class never reads the number itself.
     */
    private int inputType = 1;
    private String showTips;

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public void setEdHint(String edHint) {
        this.edHint = edHint;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public void setEdEnable(boolean edEnable) {
        this.edEnable = edEnable;
    }

    public String getTvName() {
        return tvName;
    }

    public String getEdHint() {
        return edHint;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public boolean isEdEnable() {
        return edEnable;
    }

    public String getEdContent() {
        return edContent;
    }

    public void setEdContent(String edContent) {
        this.edContent = edContent;
    }
}
