/*
 * Holds a flat table of named int constants that callers read as ViewIds.name, with no methods and
 * no state beyond these fixed values. Because every field is public static final with a literal
 * initializer, the Java compiler copies each value into any class that references it, so a changed
 * value reaches callers only after they are recompiled too. The constants are grouped loosely by
 * name rather than sorted by value, and many related groups hold consecutive numbers, which the
 * comments below trace so that edits keep those runs intact.
 */
package com.belrelia.ted;

/**
 * Declared final so it cannot be subclassed, and every member is static, so no instance is needed
 * to read a value. Each field is a constant variable, so it can serve as a switch case label; two
 * constants with equal values cannot label cases in the same switch without a compile error, so a
 * new or changed value must not repeat one it may meet there.
 */
public final class ViewIds 
{
	/**
	 * publicView and privateView are 2131492909 and 2131492910, and publicprivate, declared much
	 * lower, is 2131492908, so the three form one run of consecutive numbers.
	 */
	public static final int publicView	       		= 2131492909;
	public static final int privateView	       		= 2131492910;
	
	/**
	 * vertical is declared before horizontal but is one larger, 2131492865 against 2131492864, so
	 * code relying on these constants must go by their values, not their declaration order.
	 */
	public static final int vertical	       		= 2131492865;	
	public static final int horizontal	       		= 2131492864;	
	/**
	 * version_info, build_info and help_info continue the run begun by horizontal and vertical,
	 * taking 2131492866, 2131492867 and 2131492868.
	 */
	public static final int version_info	       = 2131492866;
	public static final int build_info	       	= 2131492867;	
	public static final int help_info	       	= 2131492868;		
	
	/**
	 * ads_main_image1 (2131492875), ads_main_image2 (2131492876) and ads_menu (2131492877) are
	 * consecutive even though ads_menu is declared first.
	 */
	public static final int ads_menu				= 2131492877;
	public static final int ads_main_image1     	= 2131492875; 
	public static final int ads_main_image2     	= 2131492876;

	public static final int kakao_main_image     	= 2131493015;
	/**
	 * container, 2131492874, is one below ads_main_image1, so it precedes the ads group
	 * numerically though it is declared after it.
	 */
	public static final int container     			= 2131492874;
	
	
	/**
	 * linearLayout, loadButton and showButton run from 2131492871 to 2131492873, and container at
	 * 2131492874 follows them directly.
	 */
	public static final int linearLayout     		= 2131492871;
	public static final int loadButton     			= 2131492872;
	public static final int showButton     			= 2131492873;
	
	/**
	 * menu_buy, menu_share and menu_cancel take 2131492878 to 2131492880, and my_ads at 2131492881
	 * continues the same run.
	 */
	public static final int menu_buy        		= 2131492878;
	public static final int menu_share        		= 2131492879;
	public static final int menu_cancel        		= 2131492880;
	
	/**
	 * adMyDefault (2131493008), adFlipper (2131493009), the three adsImage constants (2131493010
	 * to 2131493012), adDefault and adView (2131493013, 2131493014) form one unbroken run of seven
	 * values despite being declared in a different order.
	 */
	public static final int adFlipper        		= 2131493009;
	
	/**
	 * The names adsImage0, adsImage2 and adsImage3 skip a digit, but their values 2131493010,
	 * 2131493011 and 2131493012 have no gap, so a value cannot be computed from the name suffix by
	 * offset.
	 */
	public static final int adsImage0       			= 2131493010;
	public static final int adsImage2       			= 2131493011;
	public static final int adsImage3       			= 2131493012;
	
	public static final int adMyDefault        		= 2131493008;
	public static final int adDefault        		= 2131493013;
	public static final int adView					= 2131493014;
	
	public static final int my_ads					= 2131492881;

	public static final int my_video_info			= 2131493016;
	
	public static final int bi_icon					= 2131492961;
	public static final int bici_flipper			= 2131492962;
	
	/**
	 * The flipper_ constants follow bi_icon and bici_flipper (2131492961, 2131492962) and take
	 * 2131492963 to 2131492969, except that flipper_listening (2131492968) comes before
	 * flipper_phonics (2131492969) numerically while being declared after it.
	 */
	public static final int flipper_belrelia        	= 2131492963;
	public static final int flipper_belrelia_ci       = 2131492964;
	public static final int flipper_smart       	= 2131492965;
	public static final int flipper_kids       		= 2131492966;
	public static final int flipper_english      	= 2131492967;
	public static final int flipper_phonics      	= 2131492969;
	public static final int flipper_listening      	= 2131492968;

	/**
	 * thumbnail, root and albums hold 2131492970 to 2131492972 in that numeric order; root is
	 * declared last of the three but has the middle value.
	 */
	public static final int thumbnail       		= 2131492970;
	public static final int albums       			= 2131492972;
	public static final int root       				= 2131492971;
	
	/**
	 * no_images and no_pictures_image (2131492973, 2131492974) are followed numerically by
	 * LinearLayout01 at 2131492975, which is declared much lower in the class.
	 */
	public static final int no_images       		= 2131492973;
	public static final int no_pictures_image       = 2131492974;
	
	/**
	 * grid is declared first here but is the highest of its neighbours: video_replay is
	 * 2131492976, divider 2131492977 and grid 2131492978, while linearLayout1 in the same group
	 * lies far away at 2131493218.
	 */
	public static final int grid      				= 2131492978;
	public static final int video_replay      		= 2131492976;
	public static final int linearLayout1			= 2131493218;
	public static final int divider					= 2131492977;
	
	/**
	 * footer does not share the range of the constants around it; its value 2131493123 sits
	 * between tracks (2131493122) and arrow_down (2131493124) further down.
	 */
	public static final int footer      			= 2131493123;
	public static final int category      			= 2131492905;
	public static final int categories      		= 2131492904;
	public static final int number_langs      		= 2131492990;	
	
	public static final int i_more        		= 2131492999;
	public static final int download_progress  = 2131493199;
	
	public static final int sub_separator      	= 2131492988;
	
	/**
	 * talks_sub, talks_sub2 and talks_sub_lang run 2131493184 to 2131493186, but talks_sub_title,
	 * despite the shared prefix, is 2131492986 and sits numerically between ted_lang_sub_title
	 * (2131492985) and ted_trans (2131492987).
	 */
	public static final int talks_title			= 2131493173;
	public static final int talks_sub      		= 2131493184;
	public static final int talks_sub2      		= 2131493185;	
	public static final int talks_sub_lang 		= 2131493186;
	public static final int talks_sub_title 		= 2131492986;
	public static final int trans_title 		= 2131492989;
	public static final int ted_trans 		= 2131492987;
	
	/**
	 * image (2131492983) and text (2131492984) are adjacent, with text declared first though it
	 * has the higher value.
	 */
	public static final int text 		= 2131492984;	
	public static final int image 		= 2131492983;
	public static final int talkItemLayout  = 2131493193;
	public static final int footer_text     = 2131493192;
	
	/**
	 * aboutThisTalk, aboutSpeakerTitle and aboutSpeaker take 2131493181 to 2131493183, leading
	 * straight into talks_sub at 2131493184.
	 */
	public static final int aboutThisTalk		= 2131493181;
	public static final int aboutSpeakerTitle	= 2131493182;
	public static final int aboutSpeaker		= 2131493183;
	
	/**
	 * The five flipper_text values are consecutive, so flipper_textN equals flipper_text1 plus N
	 * minus 1 for N from 1 to 5; for example flipper_text4 is 2131493225 + 3 = 2131493228. That
	 * arithmetic holds only while the run stays unbroken.
	 */
	public static final int flipper_text1		= 2131493225;
	public static final int flipper_text2		= 2131493226;
	public static final int flipper_text3		= 2131493227;
	public static final int flipper_text4		= 2131493228;
	public static final int flipper_text5		= 2131493229;

	public static final int download_path	  = 2131492943;
	public static final int t_name	         = 2131493000;

	public static final int web_view1	     = 2131493240;
	public static final int loading	  = 2131493241;
	
	/**
	 * video_mark_panel (2131493057) and video_mark_layout (2131493059) leave 2131493058 to
	 * video_mark_frame_view, declared further down; the three indicator constants then follow at
	 * 2131493060 to 2131493062.
	 */
	public static final int video_mark_panel   = 2131493057;
	public static final int video_mark_layout   = 2131493059;
	public static final int mark_script_indicator   = 2131493060;
	public static final int mark_lock_indicator   = 2131493061;
	public static final int mark_play_indicator   = 2131493062;
	
	/**
	 * video_player, video_view and video_frame are 2131493205, 2131493207 and 2131493208; the
	 * value 2131493206 between them is frame_container, declared later.
	 */
	public static final int video_frame   = 2131493208;
	public static final int video_view  = 2131493207;
	public static final int video_player  = 2131493205;
	public static final int talks_details_sub  = 2131493171;
	public static final int talks_details  = 2131493172;
	/**
	 * task_status, audio_status and video_status are consecutive at 2131493166 to 2131493168, in
	 * that order rather than the declared one.
	 */
	public static final int audio_status = 2131493167;
	public static final int task_status = 2131493166;
	public static final int video_status = 2131493168;
	public static final int progress_indicator = 2131493005;
	/**
	 * progress_small is 16842752, far smaller than neighbours such as progress_indicator at
	 * 2131493005, so it lies outside the numbering the surrounding constants share and cannot be
	 * reached from them by offset.
	 */
	public static final int progress_small = 16842752;
	
	public static final int refText		= 2131493142;
	
	public static final int sd_icon		= 2131493132;
	public static final int sd_message		= 2131493133;
	
	public static final int btn_speak		= 2131493234;
	
	public static final int belrelia_title    = 2131493214;
	
	public static final int imageView    = 2131493174;
	
	public static final int sv_intro  = 2131493202;
	
	/**
	 * ted_info_list, ted_intro, sv_intro, new_video and best_site run 2131493200 to 2131493204,
	 * leading straight into video_player at 2131493205.
	 */
	public static final int new_video		= 2131493203;
	public static final int best_site		= 2131493204;
	public static final int description		= 2131492901;

	public static final int frame_container 	= 2131493206;
	public static final int on_screen_script 	= 2131493211;
	public static final int elapsed_time    	= 2131493210;
	/**
	 * script_left_layout (2131492891), script_layout (2131492892), buttonbar (2131492893), prompt
	 * (2131492894), delete (2131492895) and cancel (2131492896) are consecutive, although they are
	 * declared in four separate places.
	 */
	public static final int script_left_layout	 	= 2131492891;
	public static final int prompt    		= 2131492894;	
	public static final int cancel   	  		= 2131492896;
	/**
	 * oppText, confText and refText hold 2131493140, 2131493141 and 2131493142, the reverse of the
	 * order in which the first two are declared.
	 */
	public static final int confText    = 2131493141;
	public static final int oppText   	  = 2131493140;
	
	public static final int left_title		= 2131493216;
	public static final int right_title 			= 2131493217;
	
	/**
	 * These text-view constants ascend in the reverse of their declaration order: titleTextView
	 * 2131493194, themeTextView 2131493195, cntTextView 2131493196, dateTextView 2131493197, then
	 * lec_header at 2131493198.
	 */
	public static final int lec_header    		= 2131493198;
	public static final int cntTextView    		= 2131493196;
	public static final int dateTextView    	= 2131493197;
	public static final int themeTextView    	= 2131493195;
	public static final int titleTextView   	= 2131493194;
	public static final int languageText    	= 2131492997;
	public static final int newImageView    	= 2131492998;
	/**
	 * lang_list (2131492991) and ted_main_menu (2131492992) come just below menu_talk, menu_trans,
	 * menu_favor and menu_setting (2131492993 to 2131492996), giving one run of six.
	 */
	public static final int menu_talk    	   = 2131492993;
	public static final int menu_trans    		= 2131492994;
	public static final int menu_favor    		= 2131492995;
	public static final int lang_list    		= 2131492991;
	public static final int menu_setting    	= 2131492996;
	
	/**
	 * pupup, record, prev and next hold 2131493247 to 2131493250, and currentword and totalword
	 * continue the run at 2131493251 and 2131493252.
	 */
	public static final int pupup    	 	= 2131493247;
	public static final int record    	 	= 2131493248;
	public static final int prev    	 	= 2131493249;	
	public static final int next    	 		= 2131493250;
	
	/**
	 * From menu_study_mode at 2131493260 the values climb without a gap through the mode, edit and
	 * tts constants to menu_media_scan at 2131493279, though the declarations of that run are
	 * spread over several groups.
	 */
	public static final int menu_study_mode    	 	= 2131493260;
	public static final int share    	 			= 2131493272;	
	public static final int edit    	 			= 2131493271;
	/**
	 * delete is grouped here by name but its value 2131492895 lies in the low block next to prompt
	 * and cancel, not beside add at 2131493270.
	 */
	public static final int delete    	 			= 2131492895;
	public static final int add    	 			= 2131493270;
	
	/**
	 * flipper_mean, flipper_sentence and flipper_all are 2131493254 to 2131493256, and
	 * menu_search, menu_config and menu_help continue at 2131493257 to 2131493259, up to
	 * menu_study_mode.
	 */
	public static final int flipper_all				= 2131493256;
	public static final int flipper_sentence		= 2131493255;
	public static final int	flipper_mean    	   	= 2131493254;
	public static final int totalword      			= 2131493252;
	public static final int currentword      		= 2131493251;
    	
	public static final int	context_speaking_mode    	   	= 2131493268;
	public static final int	speaking_mode    	   	= 2131493264;
	public static final int	context_flipper_mode    	 	= 2131493265;
	public static final int	flipper_mode    	 			= 2131493262;
	public static final int	auto_trans_text    	 			= 2131493078;
	public static final int	search    	 			= 2131493269;
	public static final int	context_memory_word_mode    	= 2131493266;
	public static final int	context_memory_mean_mode    	= 2131493267;
	
	public static final int	study_submenu    	 			= 2131493261;
	public static final int	study_icon_text    	 			= 2131493220;
	
	public static final int	lang_submenu    	 	= 2131493284;
	
	/**
	 * The lang_ values run from 2131493285 to 2131493293 with lang_submenu one below at
	 * 2131493284, but lang_russian (2131493290) sits between lang_japan (2131493289) and
	 * lang_france (2131493291), so declaration order and numeric order part for the last four.
	 */
	public static final int	lang_korean    	= 2131493285;
	public static final int	lang_english	   	= 2131493286;
	public static final int	lang_chinese	   	= 2131493287;
	public static final int	lang_chinese_tw   	= 2131493288;
	public static final int	lang_japan		   	= 2131493289;
	public static final int	lang_france	   		= 2131493291;
	public static final int	lang_german    	= 2131493292;
	public static final int	lang_russian   	= 2131493290;
	public static final int	lang_arabic    	= 2131493293;
	
	public static final int	menu_dict				= 2131493294;
	public static final int	dict_submenu			= 2131493295;
	
	/**
	 * The first dict_ constant declared is the highest of the four, 2131493299, and the second is
	 * the lowest, 2131493296; menu_dict and dict_submenu sit just below them at 2131493294 and
	 * 2131493295.
	 */
	public static final int	dict_daum    	 	= 2131493299;
	public static final int	dict_naver    	 	= 2131493296;
	public static final int	dict_google    	 	= 2131493297;
	public static final int	dict_google_en    	= 2131493298;
	
	public static final int menu_voice_search				= 2131493300;
	public static final int	voice_text    	 	= 2131493235;
	public static final int	menu_frame_view    	= 2131493036;
	public static final int	menu_setting_layout    	= 2131493079;
	public static final int	script_panel    	= 2131492890;
	
	public static final int	buttonbar   = 2131492893;
	public static final int	video_control_panel  = 2131493039;
	public static final int	menu_panel   = 2131493020;
	
	public static final int	menu_media_scan   = 2131493279;

	/**
	 * config_button, webAppUrl, Web_LinearLayout, web_view1, loading, smart_voca and webview take
	 * every value from 2131493237 to 2131493243.
	 */
	public static final int	config_button    	 	= 2131493237;
	public static final int	webAppUrl    	 	= 2131493238;
	public static final int	webview    	 	= 2131493243;
	public static final int	imageView1    	 	= 2131492954;
	public static final int	btn_stream_url    	 	= 2131492956;
	public static final int	edit_url    	 				= 2131492955;
	
	/**
	 * DownloadPath (2131492942) and download_path (2131492943) are distinct constants, and the
	 * download-related values run without a gap from them through dl_list at 2131492953.
	 */
	public static final int	dl_exec 	 	= 2131492952;	
	public static final int	to_parent    	 			= 2131492951;
	public static final int	file_list 	    		= 2131492949;
	public static final int	downloader_info    	 	= 2131492950; 
	/**
	 * enen_button through repeat_button fill 2131493153 to 2131493159, with menu at 2131493156
	 * between def_button and exit_button; dict_mode just below is 2131493152.
	 */
	public static final int	enko_button    	 	= 2131493154;	
	public static final int	enen_button    	 	= 2131493153;
	public static final int	def_button    	 	= 2131493155;
	public static final int	exit_button    	 	= 2131493157;	
	public static final int	menu     	 	= 2131493156;
	public static final int	dl_list   			= 2131492953;
	public static final int	footer_organize   		= 2131492979;
	public static final int	retry_button			= 2131493158;
	public static final int	repeat_button   		= 2131493159;
	/**
	 * secondLineText (2131493136) is one below firstLineText (2131493137) although declared after
	 * it.
	 */
	public static final int	firstLineText    	= 2131493137;
	public static final int	secondLineText    	= 2131493136;
	public static final int	simText   			= 2131493139;
	public static final int	voca    	 	= 2131493135;
	public static final int	ted_query  		= 2131493188;
	public static final int	ted_search    	 	= 2131493189;
	public static final int	spinner    	 	= 2131493127;
	
	/**
	 * spinner, duration, line1 and line2 run 2131493127 to 2131493130, followed by play_indicator
	 * at 2131493131.
	 */
	public static final int	line1    	 	= 2131493129;
	public static final int	line2    	 	= 2131493130;
	public static final int	duration    	 	= 2131493128;
	public static final int	speed_text    	 	= 2131493104;
	public static final int	definition    	 	= 2131493126;
	public static final int	word    	 	= 2131493125;
	public static final int	word_list    	 	= 2131493149;
	
	public static final int	twitter    	 	= 2131493148;
	public static final int	twitter_login   	= 2131493147;
	public static final int	word_detail   	= 2131493150;
	public static final int	word_detail_text   	= 2131493151;
	
	/**
	 * sub_menu, summary, script_all_layout, loading_text, script_list_view, script_gripper and
	 * script_header_title take 2131493093 to 2131493099, and video_speed_panel at 2131493100
	 * follows.
	 */
	public static final int	sub_menu   	= 2131493093;
	public static final int	player_title   	= 2131493110;
	public static final int	summary   	= 2131493094;
	public static final int	loading_text  	= 2131493096;
	
	public static final int	word_flipper    		= 2131493224;
	public static final int	tags_title    		= 2131493162;
	
	public static final int	tags_list    		= 2131493164;
	public static final int	tags    			= 2131492903;
	public static final int  number_tags    	 	= 2131493163;
	
	public static final int	result_text   = 2131493236;
	public static final int	speaker_on   = 2131493117;
	
	/**
	 * The ar_ constants between ar_frame_view and ar_detail occupy 2131493021 to 2131493034
	 * without a gap, but ar_video_home2 stands apart at 2131493081.
	 */
	public static final int 	ar_header_layout   = 2131493023;
	public static final int	ar_menu_more   = 2131493028;
	public static final int	ar_text_scroll   = 2131493030;
	public static final int	ar_text_body   = 2131493031;
	public static final int	ar_web_body   = 2131493032;
	public static final int	voca_list   	= 2131492960;
	public static final int	voca_info   	= 2131493232;
	public static final int	arrow_down   	= 2131493124;
	public static final int	arrow_up   		= 2131493120;
	public static final int	icon   			= 2131493106;
	public static final int	scroll   		= 2131493121;
	public static final int	header2   		= 2131493119;
	public static final int	tracks   		= 2131493122;
	public static final int	bluetooth_off   = 2131493118;
	public static final int	search_layout   = 2131493230;
	public static final int	word_list_header   = 2131493244;
	public static final int	word_list_home   = 2131493245;
	public static final int	word_list_text_header   = 2131493246;
	
	public static final int	Web_LinearLayout    = 2131493239;
	public static final int	TwitterLayout    = 2131493146;	
	public static final int	KeyWord    = 2131493134;
	public static final int	SubWord    = 2131493138;
	
	public static final int	FooterLineviewUp    = 2131493191;	
	public static final int	FooterLineviewBottom    = 2131493007;	
	public static final int	DownloadPath    = 2131492942;
	public static final int	LinearLayout01    = 2131492975;
	
	/**
	 * attatch_script_panel (2131492882) and attatch_script_frame_view (2131492883) are followed by
	 * the four script_header constants (2131492884 to 2131492887) before attatch_script_list_view
	 * at 2131492888.
	 */
	public static final int	attatch_script_frame_view    = 2131492883;
	public static final int	attatch_script_panel    = 2131492882;
	public static final int	attatch_script_list_view    = 2131492888;
	
	public static final int	script_frame_view    = 2131492889;
	
	public static final int	script_header_layout    = 2131492884;
	public static final int	script_header_home    = 2131492885;
	public static final int	script_header_menu   = 2131492886;
	public static final int	script_header_setting    = 2131492887;	
	
	public static final int	ar_frame_view    	= 2131493021;
	public static final int	ar_layout    	= 2131493022;	
	
	public static final int	script_all_layout    	= 2131493095;
	public static final int	script_on    	= 2131493053;
	
	/**
	 * speed_minus, speed_text and speed_plus are 2131493103, 2131493104 and 2131493105, so
	 * speed_text lies between the two buttons numerically.
	 */
	public static final int	speed_plus    	= 2131493105;	
	public static final int	speed_minus    	= 2131493103;
		
	/**
	 * video_control_panel (2131493039) through ending_time (2131493046) form one run, with the
	 * title and control constants interleaved by value rather than in declaration order.
	 */
	public static final int	video_control_view    	= 2131493042;
	public static final int	video_title_view    	= 2131493040;
	public static final int	menu_view    			= 2131493092;		
	public static final int	video_control_common    = 2131493043;
	public static final int	video_title_common    	= 2131493041;
	public static final int	seek_bar				= 2131493045;
	public static final int	playing_time    		= 2131493044;
	public static final int	ending_time    		= 2131493046;
	
	public static final int	menu_header_text    		= 2131493066;
	public static final int	menu_header_layout    		= 2131493065;
	public static final int	menu_header_layout2    		= 2131493080;
	
	public static final int	menu_script_layout    		= 2131493064;
	public static final int	menu_script    			= 2131493067;
	public static final int	menu_script_scroll    	= 2131493068;
	
	public static final int	video_autotrans    			= 2131493113;
	public static final int	auto_trans_image    		= 2131493077;
	public static final int	video_auto_trans_layout    		= 2131493076;
	public static final int	video_codec    		= 2131493084;
	public static final int	video_codec_text    		= 2131493085;
	
	public static final int	video_help    		= 2131493087;
	public static final int	video_help_text    		= 2131493088;
	
	public static final int	video_share    		= 2131493090;
	public static final int	video_share_text    		= 2131493091;
	
	/**
	 * help, speaker, menu_on, file_open, play, repeat, script_on and video_voca fill 2131493047 to
	 * 2131493054, each one apart, and the script_mark pair follows at 2131493055 and 2131493056.
	 */
	public static final int	video_voca   		= 2131493054;
	public static final int	file_open    		= 2131493050;
	public static final int	speaker    		= 2131493048;
	public static final int	video_mark_frame_view    		= 2131493058;
	
	public static final int	script_mark_layout    		= 2131493055;
	public static final int	script_mark_indicator    		= 2131493056;
	
	public static final int	video_title_panel    		= 2131493108;
	
	public static final int	video_icon    		= 2131493109;
	public static final int	radio_button    	= 2131493107;
	
	public static final int	video_info    	= 2131493112;
	public static final int	video_title    	= 2131493111;
	
	public static final int	video_speed_panel    		= 2131493100;
	public static final int	video_speed_view    		= 2131493101;
	public static final int	video_speed_common    		= 2131493102;
	
	public static final int	script_header_title    		= 2131493099;
	
	public static final int	script_gripper    		= 2131493098;
	public static final int	script_list_view    		= 2131493097;
	public static final int	script_layout    		= 2131492892;
	public static final int	ar_text_help    		= 2131493029;
	
	public static final int	ted_tags   		= 2131493161;
	public static final int	ted_tags_sub_title   		= 2131493160;
	public static final int	repeat    		= 2131493052;
	
	/**
	 * tab_gesture and gesture_video are consecutive at 2131493169 and 2131493170, but
	 * gestureOverlayView is 2131493063, so a shared word in the names does not imply nearby
	 * values.
	 */
	public static final int	gestureOverlayView   		= 2131493063;
	public static final int	tab_gesture    				= 2131493169;
	public static final int	tts_off    				= 2131493275;
	public static final int	tts_word    				= 2131493276;
	public static final int	tts_sentence    				= 2131493277;
	public static final int	tts_all    				= 2131493278;
	public static final int	gesture_video   				= 2131493170;
	
	public static final int	menu_lang    				= 2131493283;
	
	public static final int	talks_list				= 2131493190;
	public static final int	ted_main_menu = 2131492992;
	/**
	 * best_video and media_scan (2131493018, 2131493019) are followed by menu_panel at 2131493020;
	 * media_scan is a separate value from menu_media_scan (2131493279) and media_rescan
	 * (2131493003).
	 */
	public static final int	best_video = 2131493018;
	public static final int	media_scan = 2131493019;
	
	/**
	 * From here the constants are declared sorted by name in character-code order, not by group,
	 * so a constant's source neighbours say little about its numeric ones.
	 */
	public static final int	about_dialog_preference	= 2131493253;
	public static final int	ar_bottom_bar	= 2131493033;
	public static final int	ar_detail	= 2131493034;
	public static final int	ar_text_header	= 2131493025;
	public static final int	ar_text_header2	= 2131493026;
	public static final int	ar_text_header3	= 2131493027;
	public static final int	ar_video_home	= 2131493024;
	public static final int	ar_video_home2	= 2131493081;
	public static final int	btn1	= 2131492957;
	public static final int	btn2	= 2131492958;
	public static final int	button1	= 2131493002;
	public static final int	button_close	= 2131492982;
	public static final int	button_delete	= 2131492981;
	public static final int	button_share	= 2131492980;
	/**
	 * caption_al (2131493069) is numerically below caption_1 (2131493070) though declared after
	 * it, because digits sort before letters in the name order used here.
	 */
	public static final int	caption_1	= 2131493070;
	public static final int	caption_2	= 2131493071;
	public static final int	caption_al	= 2131493069;
	public static final int	caption_line	= 2131493072;
	public static final int	caption_share	= 2131493074;
	public static final int	caption_share_text	= 2131493075;
	public static final int	delete_progress	= 2131492899;
	/**
	 * Each details_ row constant is exactly one below its matching value constant, for example
	 * details_bit_rate_row 2131492934 and details_bit_rate_value 2131492935;
	 * details_file_size_value (2131492915) has no row partner and sits between details_image_title
	 * and details_resolution_row.
	 */
	public static final int	details_bit_rate_row	= 2131492934;
	public static final int	details_bit_rate_value	= 2131492935;
	public static final int	details_codec_row	= 2131492938;
	public static final int	details_codec_value	= 2131492939;
	public static final int	details_date_taken_row	= 2131492940;
	public static final int	details_date_taken_value	= 2131492941;
	public static final int	details_duration_row	= 2131492930;
	public static final int	details_duration_value	= 2131492931;
	public static final int	details_file_size_value	= 2131492915;
	public static final int	details_format_row	= 2131492936;
	public static final int	details_format_value	= 2131492937;
	public static final int	details_frame_rate_row	= 2131492932;
	public static final int	details_frame_rate_value	= 2131492933;
	public static final int	details_image_title	= 2131492914;
	public static final int	details_latitude_row	= 2131492924;
	public static final int	details_latitude_value	= 2131492925;
	public static final int	details_location_row	= 2131492928;
	public static final int	details_location_value	= 2131492929;
	public static final int	details_longitude_row	= 2131492926;
	public static final int	details_longitude_value	= 2131492927;
	public static final int	details_make_row	= 2131492918;
	public static final int	details_make_value	= 2131492919;
	public static final int	details_model_row	= 2131492920;
	public static final int	details_model_value	= 2131492921;
	public static final int	details_resolution_row	= 2131492916;
	public static final int	details_resolution_value	= 2131492917;
	public static final int	details_thumbnail_image	= 2131492913;
	public static final int	details_whitebalance_row	= 2131492922;
	public static final int	details_whitebalance_value	= 2131492923;
	public static final int	dict_mode	= 2131493152;
	public static final int	dl_file	= 2131492944;
	public static final int	dl_file_name	= 2131492945;
	public static final int	dl_folder	= 2131492946;
	public static final int	dl_folder_name	= 2131492947;
	public static final int	dl_header	= 2131492948;
	public static final int	exam_meaning	= 2131493145;
	public static final int	example	= 2131493144;
	public static final int	help	= 2131493047;
	public static final int	infoLayout	= 2131493176;
	public static final int	iv_icon	= 2131492869;
	public static final int	l_list	= 2131492959;
	/**
	 * languages (2131492906) is one below language (2131492907), the same pattern as categories
	 * and category at 2131492904 and 2131492905.
	 */
	public static final int	language	= 2131492907;
	public static final int	languages	= 2131492906;
	public static final int	learn_info	= 2131493231;
	public static final int	learn_time	= 2131493233;
	public static final int	left_text	= 2131492898;
	public static final int	list	= 2131493001;
	public static final int	listView1	= 2131493165;
	public static final int	listen_dictation_mode	= 2131493263;
	public static final int	media_rescan	= 2131493003;
	public static final int	menu_config	= 2131493258;
	public static final int	menu_gripper	= 2131493035;
	public static final int	menu_header_text2	= 2131493082;
	public static final int	menu_help	= 2131493259;
	public static final int	menu_on	= 2131493049;
	public static final int	menu_search	= 2131493257;
	public static final int	menu_video_codec	= 2131493083;
	public static final int	menu_video_help	= 2131493086;
	public static final int	menu_video_share	= 2131493089;
	public static final int	message	= 2131493037;
	public static final int	message2	= 2131493038;
	public static final int	on_screen_control	= 2131493212;
	public static final int	play	= 2131493051;
	public static final int	playButton	= 2131493175;
	public static final int	play_indicator	= 2131493131;
	public static final int	progress	= 2131493006;
	public static final int	publicprivate	= 2131492908;
	public static final int	recognition_mode	= 2131493273;
	public static final int	record_mode	= 2131493274;
	public static final int	save	= 2131492911;
	public static final int	screen	= 2131492897;
	/**
	 * script1 is 2131493219, but script2 to script4 are 2131493221 to 2131493223; the missing
	 * 2131493220 belongs to study_icon_text, so scriptN cannot be derived from script1 by adding N
	 * minus 1.
	 */
	public static final int	script1	= 2131493219;
	public static final int	script2	= 2131493221;
	public static final int	script3	= 2131493222;
	public static final int	script4	= 2131493223;
	public static final int	script_indicator	= 2131493209;
	public static final int	script_list_repeat	= 2131493280;
	public static final int	script_list_smart_voca	= 2131493282;
	public static final int	script_list_smart_word	= 2131493281;
	public static final int	scroll_view	= 2131492912;
	public static final int	sentence	= 2131493143;
	/**
	 * These popup-button constants are declared by name but numbered showSubtitlePopupButton
	 * 2131493177, showFavorityPopupButton 2131493178, showDownloadPopupButton 2131493179 and
	 * showSharePopupButton 2131493180, right after infoLayout at 2131493176.
	 */
	public static final int	showDownloadPopupButton	= 2131493179;
	public static final int	showFavorityPopupButton	= 2131493178;
	public static final int	showSharePopupButton	= 2131493180;
	public static final int	showSubtitlePopupButton	= 2131493177;
	public static final int	smart_voca	= 2131493242;
	public static final int	surface_view	= 2131493004;
	public static final int	tags_label	= 2131492902;
	public static final int	ted_info_list	= 2131493200;
	public static final int	ted_intro	= 2131493201;
	public static final int	ted_lang_sub_title	= 2131492985;
	public static final int	title	= 2131492900;
	public static final int	title_logo	= 2131493215;
	public static final int	total_talks	= 2131493187;
	public static final int	tv_title	= 2131492870;
	public static final int	video_caption_share	= 2131493073;
	public static final int	video_folder	= 2131493017;
	public static final int	video_view_ffmpeg	= 2131493213;
	/**
	 * video_volume_panel, video_volume_view and video_volume_common are 2131493114 to 2131493116,
	 * the reverse of how common is declared first here.
	 */
	public static final int	video_volume_common	= 2131493116;
	public static final int	video_volume_panel	= 2131493114;
	public static final int	video_volume_view	= 2131493115;
	/**
	 * voice_submenu, 2131493301, is one above menu_voice_search at 2131493300.
	 */
	public static final int	voice_submenu	= 2131493301;
	
}
