/*
 * Holds fixed integer IDs for the push component's drawables, layouts and views, grouped into
 * nested holder classes by kind. The values are literal constants rather than references to a
 * generated resource class, so each one stays valid only while the build assigns that same number
 * to the matching resource. PushComponentConfig reads DrawableIds.components_ic_push as the
 * default for both of its icon settings. The other groups are plain lookup tables for code that
 * inflates or fills notification views.
 */
package com.cyralin.components.push;

/**
 * Declares no fields or methods directly, so callers reach every constant through one of the four
 * nested classes, as in ResourceIds.ViewIds.getui_root_view.
 */
public final class ResourceIds {

    /**
     * Both drawable IDs share the 0x7f02 prefix, which no other group here uses.
     * PushComponentConfig's icon defaults point at components_ic_push, not at
     * mz_push_notification_small_icon.
     */
    public static final class DrawableIds {
        public static final int mz_push_notification_small_icon = 0x7f0200e3;
        /**
         * 推送组件的图片
         */
        public static final int components_ic_push = 0x7f020066;
    }

    /**
     * Its 0x7f07 prefix differs from that of every other group in this file.
     */
    public static final class MiscIds {
        public static final int keep = 0x7f070001;
    }

    /**
     * 推送组件的Layout id
     */
    public static final class LayoutIds {
        /**
         * The three components_push_layout_ entries take the consecutive values 0x7f030048 to
         * 0x7f03004a.
         */
        public static final int components_push_layout_logic = 0x7f030048;
        public static final int components_push_layout_notification_view = 0x7f030049;
        public static final int components_push_layout_transparent = 0x7f03004a;

        /**
         * These four sit apart from the run above: one at 0x7f030061, and the other three
         * consecutive from 0x7f0300c3 to 0x7f0300c5.
         */
        public static final int getui_notification = 0x7f030061;
        public static final int push_expandable_big_image_notification = 0x7f0300c3;
        public static final int push_expandable_big_text_notification = 0x7f0300c4;
        public static final int push_pure_pic_notification = 0x7f0300c5;
    }

    /**
     * 推送组件的控件ID
     */
    public static final class ViewIds {

        /**
         * The getui_ entries from here through getui_title_headsup are listed by name, not by
         * value. Together they fill 0x7f0e0172 to 0x7f0e01a5, 52 values with none repeated or
         * skipped, so an added ID that reuses one of these numbers would make two names point at
         * the same view.
         */
        public static final int getui_big_bigtext_defaultView = 0x7f0e0196;
        public static final int getui_big_bigview_defaultView = 0x7f0e0195;
        public static final int getui_big_defaultView = 0x7f0e018d;
        public static final int getui_big_default_Content = 0x7f0e018c;
        /**
         * 推送推广图片
         */
        public static final int getui_big_imageView_headsup = 0x7f0e018a;
        public static final int getui_big_imageView_headsup2 = 0x7f0e0185;
        public static final int getui_big_notification = 0x7f0e0191;
        public static final int getui_big_notification_content = 0x7f0e0194;
        public static final int getui_big_notification_date = 0x7f0e018f;
        public static final int getui_big_notification_icon = 0x7f0e018e;
        public static final int getui_big_notification_icon2 = 0x7f0e0190;
        public static final int getui_big_notification_title = 0x7f0e0192;
        public static final int getui_big_notification_title_center = 0x7f0e0193;
        /**
         * 推送推广文本
         */
        public static final int getui_big_text_headsup = 0x7f0e018b;

        /**
         * 推送推广图片的父控件
         */
        public static final int getui_bigview_banner = 0x7f0e0182;
        public static final int getui_bigview_expanded = 0x7f0e0181;
        public static final int getui_headsup_banner = 0x7f0e0184;
        /**
         * 推广信息的应用Icon
         */
        public static final int getui_icon_headsup = 0x7f0e0186;
        public static final int getui_message_headsup = 0x7f0e0189;
        /**
         * The _L names take 0x7f0e0198 to 0x7f0e01a5, and getui_notification_l_layout sits just
         * below at 0x7f0e0197. A lowercase l and an uppercase L make different constants here.
         */
        public static final int getui_notification_L = 0x7f0e019f;
        public static final int getui_notification_L_context = 0x7f0e01a4;
        public static final int getui_notification_L_icon = 0x7f0e0198;
        public static final int getui_notification_L_line1 = 0x7f0e019c;
        public static final int getui_notification_L_line2 = 0x7f0e01a0;
        public static final int getui_notification_L_line3 = 0x7f0e01a3;
        public static final int getui_notification_L_right_icon = 0x7f0e01a5;
        public static final int getui_notification_L_time = 0x7f0e01a2;
        /**
         * 推送标题
         */
        public static final int getui_notification__style2_title = 0x7f0e017b;
        public static final int getui_notification_bg = 0x7f0e0173;
        public static final int getui_notification_date = 0x7f0e0175;
        public static final int getui_notification_download_L = 0x7f0e0199;
        public static final int getui_notification_download_content = 0x7f0e017f;
        public static final int getui_notification_download_content_L = 0x7f0e019d;
        public static final int getui_notification_download_info_L = 0x7f0e019e;
        public static final int getui_notification_download_progressBar_L = 0x7f0e019b;
        public static final int getui_notification_download_progressbar = 0x7f0e0180;
        public static final int getui_notification_download_title_L = 0x7f0e019a;
        public static final int getui_notification_headsup = 0x7f0e0183;
        /**
         * 推送的应用Icon
         */
        public static final int getui_notification_icon = 0x7f0e0174;
        public static final int getui_notification_icon2 = 0x7f0e0176;
        public static final int getui_notification_l_layout = 0x7f0e0197;
        public static final int getui_notification_style1 = 0x7f0e0177;
        /**
         * 推送内容
         */
        public static final int getui_notification_style1_content = 0x7f0e0179;
        /**
         * 推送标题
         */
        public static final int getui_notification_style1_title = 0x7f0e0178;
        public static final int getui_notification_style2 = 0x7f0e017a;
        public static final int getui_notification_style3 = 0x7f0e017c;
        public static final int getui_notification_style3_content = 0x7f0e017d;
        public static final int getui_notification_style4 = 0x7f0e017e;
        public static final int getui_notification_title_L = 0x7f0e01a1;
        /**
         * 推送的根View
         */
        public static final int getui_root_view = 0x7f0e0172;
        public static final int getui_time_headsup = 0x7f0e0188;
        public static final int getui_title_headsup = 0x7f0e0187;
        /**
         * The push_ entries fill 0x7f0e0254 to 0x7f0e0260, thirteen values each used once and
         * again listed out of numeric order. The four components_push_notification_ IDs at the end
         * take 0x7f0e0150 to 0x7f0e0153.
         */
        public static final int push_big_bigtext_defaultView = 0x7f0e025d;
        public static final int push_big_bigview_defaultView = 0x7f0e025e;
        public static final int push_big_defaultView = 0x7f0e0255;
        /**
         * 推送Icon
         */
        public static final int push_big_notification_icon = 0x7f0e0256;
        /**
         * 应用Icon
         */
        public static final int push_big_notification_icon2 = 0x7f0e0257;
        public static final int push_big_notification_title = 0x7f0e025a;
        public static final int push_big_notification_content = 0x7f0e025b;
        public static final int push_big_notification_date = 0x7f0e0259;
        public static final int push_big_notification = 0x7f0e0258;
        /**
         * 推送推广图片
         */
        public static final int push_big_pic_default_Content = 0x7f0e0254;
        public static final int push_big_text_notification_area = 0x7f0e025c;
        public static final int push_pure_bigview_expanded = 0x7f0e025f;
        public static final int push_pure_bigview_banner = 0x7f0e0260;

        /**
         * 推送通知的更多信息
         */
        public static final int components_push_notification_text = 0x7f0e0152;
        /**
         * 推送通知的大图标
         */
        public static final int components_push_notification_large_icon = 0x7f0e0150;
        /**
         * 推送通知的小图标
         */
        public static final int components_push_notification_small_icon = 0x7f0e0153;
        /**
         * 推送通知的标题
         */
        public static final int components_push_notification_title = 0x7f0e0151;
    }
}
