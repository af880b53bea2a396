package com.jalredor.viewpager;

public final class R {
	public static final class attr {
		public static final int border_color = 2130772162;
		public static final int border_width = 2130772161;
		public static final int circle_radiu = 2130772160;
		public static final int loop_duration = 2130772242;
		public static final int loop_enable = 2130772240;
		public static final int loop_indicator_gravity = 2130772245;
		public static final int loop_indicator_location = 2130772244;
		public static final int loop_indicator_visibility = 2130772239;
		public static final int loop_interval_time = 2130772241;
		public static final int loop_style = 2130772243;
		public static final int loop_vp_margin = 2130772248;
		public static final int loop_vp_margin_left = 2130772246;
		public static final int loop_vp_margin_right = 2130772247;
	}
	public static final class color {
		public static final int chooseRed = 2131492899;
		public static final int defaultRed = 2131492933;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230749;
		public static final int activity_vertical_margin = 2131230750;
		public static final int circle_image_view_circle_radius = 2131230751;
		public static final int conner_mark_h = 2131230752;
		public static final int conner_mark_w = 2131230753;
		public static final int panorama_conner_mark_h = 2131231525;
		public static final int panorama_conner_mark_w = 2131231526;
	}
	public static final class drawable {
		public static final int bg_item_banner = 2130837601;
		public static final int defulat_pic_long = 2130837675;
		public static final int indicator_normal_background = 2130837763;
		public static final int indicator_selected_background = 2130837764;
		public static final int vp_bg_image_mr_round_edge = 2130837916;
	}
	public static final class id {
		public static final int bottom = 2131624004;
		public static final int center = 2131624005;
		public static final int depth = 2131624026;
		public static final int id_item_circle_image_view_child = 2131623946;
		public static final int id_item_view_child = 2131623947;
		public static final int id_item_view_conner_mark = 2131623948;
		public static final int id_item_view_conner_mark_panorama = 2131623949;
		public static final int left = 2131624010;
		public static final int normal = 2131623982;
		public static final int right = 2131624011;
		public static final int scale = 2131624027;
		public static final int top = 2131624013;
		public static final int zoom = 2131624028;
	}
	public static final class string {
		public static final int app_name = 2131165232;
	}
	public static final class styleable {
		public static final int[] CircleImageView = { 2130772160, 2130772161,
				2130772162 };
		public static final int CircleImageView_circle_radiu = 0;
		public static final int CircleImageView_border_width = 1;
		public static final int CircleImageView_border_color = 2;
		public static final int[] LoopViewPager = { 2130772239, 2130772240,
				2130772241, 2130772242, 2130772243, 2130772244, 2130772245,
				2130772246, 2130772247, 2130772248 };
		public static final int LoopViewPager_loop_indicator_visibility = 0;
		public static final int LoopViewPager_loop_enable = 1;
		public static final int LoopViewPager_loop_interval_time = 2;
		public static final int LoopViewPager_loop_duration = 3;
		public static final int LoopViewPager_loop_style = 4;
		public static final int LoopViewPager_loop_indicator_location = 5;
		public static final int LoopViewPager_loop_indicator_gravity = 6;
		public static final int LoopViewPager_loop_vp_margin_left = 7;
		public static final int LoopViewPager_loop_vp_margin_right = 8;
		public static final int LoopViewPager_loop_vp_margin = 9;
	}
}
