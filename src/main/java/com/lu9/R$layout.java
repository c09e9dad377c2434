/*
 * Maps each named layout resource to a fixed int resource ID, held as static final constants on a
 * class with no other members. Every value has the form 0x7f03NNNN. The top byte 0x7f is the
 * package byte Android gives an app's own resources, and 0x03 is shared by every entry here, which
 * marks them all as one resource type. The low 16 bits are an entry index that runs from 0x0000 to
 * 0x013f with no gaps, in the order the names sort, so each of the 320 constants has its own
 * number.
 */
package com.lu9;

/**
 * The class is final, so it cannot be subclassed, and all of its state is its static constant
 * fields. Each field is a compile-time constant, so any class that reads one embeds the number
 * itself. A value changed here only reaches such a class once that class is rebuilt. Being
 * constants, these fields may also serve as case labels in a switch.
 */
public final class R$layout {
    /**
     * This entry has index 0 (low 16 bits 0x0000), and each following constant adds exactly one. A
     * name's index therefore equals its position in the list, counting from zero. For example,
     * activity_main below is 0x7f030028, which is index 0x28 = 40, the forty-first constant.
     */
    public static final int action_bar=0x7f030000;
    public static final int activity_about_company=0x7f030001;
    public static final int activity_add_contact=0x7f030002;
    public static final int activity_address=0x7f030003;
    public static final int activity_address_modify=0x7f030004;
    public static final int activity_adv_details=0x7f030005;
    public static final int activity_applyinvitecode=0x7f030006;
    public static final int activity_baidumap=0x7f030007;
    public static final int activity_bill=0x7f030008;
    public static final int activity_black_list=0x7f030009;
    public static final int activity_brand_details=0x7f03000a;
    public static final int activity_brand_store=0x7f03000b;
    public static final int activity_capture=0x7f03000c;
    public static final int activity_cart=0x7f03000d;
    public static final int activity_chat=0x7f03000e;
    public static final int activity_chat_main=0x7f03000f;
    public static final int activity_chiose_pay=0x7f030010;
    public static final int activity_choosevideoactivity=0x7f030011;
    public static final int activity_collection_l=0x7f030012;
    public static final int activity_confirm_jifen=0x7f030013;
    public static final int activity_confirm_order=0x7f030014;
    public static final int activity_diagnose=0x7f030015;
    public static final int activity_fashion_anchor=0x7f030016;
    public static final int activity_find_makepsw=0x7f030017;
    public static final int activity_findpsw=0x7f030018;
    public static final int activity_forgetsafecode=0x7f030019;
    public static final int activity_goods_details=0x7f03001a;
    public static final int activity_goods_details_new_sku=0x7f03001b;
    public static final int activity_group_blacklist=0x7f03001c;
    public static final int activity_group_details=0x7f03001d;
    public static final int activity_group_pick_contacts=0x7f03001e;
    public static final int activity_group_simle_details=0x7f03001f;
    public static final int activity_home_toast=0x7f030020;
    public static final int activity_info_list=0x7f030021;
    public static final int activity_information=0x7f030022;
    public static final int activity_integral_mall=0x7f030023;
    public static final int activity_jifen_exchange=0x7f030024;
    public static final int activity_l_myuser=0x7f030025;
    /**
     * Names sort by character code, not as words. '1' is 0x31 and '_' is 0x5F, so activity_login1
     * (index 0x26 = 38) comes directly before activity_login_register (0x27 = 39).
     */
    public static final int activity_login1=0x7f030026;
    public static final int activity_login_register=0x7f030027;
    public static final int activity_main=0x7f030028;
    public static final int activity_manager_data=0x7f030029;
    public static final int activity_manager_recommend=0x7f03002a;
    public static final int activity_moddify_remark=0x7f03002b;
    public static final int activity_moddify_safecode=0x7f03002c;
    public static final int activity_my_comment_activity=0x7f03002d;
    public static final int activity_my_invitecode=0x7f03002e;
    public static final int activity_mydata=0x7f03002f;
    public static final int activity_mymanager=0x7f030030;
    public static final int activity_new_brand_store=0x7f030031;
    public static final int activity_new_friends_msg=0x7f030032;
    public static final int activity_new_group=0x7f030033;
    public static final int activity_order_detail=0x7f030034;
    public static final int activity_order_list=0x7f030035;
    public static final int activity_order_use_yue=0x7f030036;
    public static final int activity_order_youhuiquan=0x7f030037;
    public static final int activity_pay_success=0x7f030038;
    public static final int activity_personal_set=0x7f030039;
    public static final int activity_personal_tailor=0x7f03003a;
    public static final int activity_pick_contact_no_checkbox=0x7f03003b;
    public static final int activity_public_groups=0x7f03003c;
    public static final int activity_public_groups_search=0x7f03003d;
    public static final int activity_purchase=0x7f03003e;
    public static final int activity_register=0x7f03003f;
    public static final int activity_route=0x7f030040;
    public static final int activity_search=0x7f030041;
    public static final int activity_second_classify=0x7f030042;
    /**
     * A name that is a prefix of another sorts first. So activity_service gets 0x43 = 67 and
     * activity_services gets 0x44 = 68. Names that differ by one letter still get distinct
     * numbers, and mixing up such a pair would point at the wrong resource.
     */
    public static final int activity_service=0x7f030043;
    public static final int activity_services=0x7f030044;
    public static final int activity_setsafecode=0x7f030045;
    public static final int activity_show_big_image=0x7f030046;
    public static final int activity_show_file=0x7f030047;
    public static final int activity_splash=0x7f030048;
    public static final int activity_store_details_l=0x7f030049;
    /**
     * Here '_' (0x5F) sorts below 's' (0x73), so activity_store_search takes 0x4a = 74 and
     * activity_storesearch_result follows at 0x4b = 75.
     */
    public static final int activity_store_search=0x7f03004a;
    public static final int activity_storesearch_result=0x7f03004b;
    public static final int activity_two_search_pop=0x7f03004c;
    public static final int activity_update=0x7f03004d;
    public static final int activity_user_update_input=0x7f03004e;
    public static final int activity_video_call=0x7f03004f;
    public static final int activity_video_play=0x7f030050;
    public static final int activity_voice_call=0x7f030051;
    public static final int activity_welcome=0x7f030052;
    public static final int activity_welcome_zs=0x7f030053;
    public static final int activity_youhuiquan=0x7f030054;
    public static final int activity_youku_player=0x7f030055;
    public static final int activity_yue=0x7f030056;
    /**
     * The activity_ names fill indexes 0 through 0x56 = 86, which is 87 constants in all.
     * address_delete_layout follows at 0x57 = 87 because "ad" sorts after "ac".
     */
    public static final int address_delete_layout=0x7f030057;
    public static final int address_manager_item=0x7f030058;
    public static final int alert_dialog=0x7f030059;
    public static final int bottom_want_say=0x7f03005a;
    public static final int brand_details_totop=0x7f03005b;
    public static final int brand_store_header=0x7f03005c;
    public static final int brand_titilebar=0x7f03005d;
    public static final int cache_activity=0x7f03005e;
    public static final int cached_item=0x7f03005f;
    public static final int caching_activity=0x7f030060;
    public static final int camerapreview=0x7f030061;
    public static final int cart_list_item=0x7f030062;
    public static final int cart_list_item_product_item=0x7f030063;
    public static final int chat_neterror_item=0x7f030064;
    public static final int choose_griditem=0x7f030065;
    public static final int comment_child=0x7f030066;
    public static final int comment_footer_view=0x7f030067;
    public static final int comment_header_view=0x7f030068;
    public static final int comment_title=0x7f030069;
    public static final int commom_back_btn=0x7f03006a;
    public static final int confirm_order_item=0x7f03006b;
    public static final int confirm_order_setsafecode=0x7f03006c;
    public static final int confirm_order_title=0x7f03006d;
    public static final int context_menu_for_image=0x7f03006e;
    public static final int context_menu_for_location=0x7f03006f;
    public static final int context_menu_for_text=0x7f030070;
    public static final int context_menu_for_video=0x7f030071;
    public static final int context_menu_for_voice=0x7f030072;
    public static final int custom_dialog=0x7f030073;
    public static final int custom_titile=0x7f030074;
    public static final int custom_toast_style=0x7f030075;
    public static final int dialog_pay=0x7f030076;
    public static final int dialog_toast=0x7f030077;
    public static final int dilog_show_delete=0x7f030078;
    public static final int download_notification_layout=0x7f030079;
    public static final int download_update_window=0x7f03007a;
    public static final int downloading_item=0x7f03007b;
    public static final int empty_view=0x7f03007c;
    public static final int expression_gridview=0x7f03007d;
    /**
     * All frag_ names (0x7e = 126 to 0x84 = 132) come before all fragment_ names (0x85 = 133 to
     * 0x9a = 154). After the shared letters "frag", '_' (0x5F) sorts below 'm' (0x6D).
     */
    public static final int frag_brand=0x7f03007e;
    public static final int frag_cart=0x7f03007f;
    public static final int frag_home=0x7f030080;
    public static final int frag_home_new_vertical=0x7f030081;
    public static final int frag_manager=0x7f030082;
    public static final int frag_new_home_h5=0x7f030083;
    public static final int frag_personal=0x7f030084;
    public static final int fragment_chatroom=0x7f030085;
    public static final int fragment_contact_list=0x7f030086;
    public static final int fragment_conversation_history=0x7f030087;
    public static final int fragment_conversation_settings=0x7f030088;
    public static final int fragment_emojicon=0x7f030089;
    public static final int fragment_filter_menu2=0x7f03008a;
    public static final int fragment_forum=0x7f03008b;
    public static final int fragment_goods=0x7f03008c;
    public static final int fragment_goods_collection_l=0x7f03008d;
    public static final int fragment_groups=0x7f03008e;
    public static final int fragment_information=0x7f03008f;
    public static final int fragment_leftmenu=0x7f030090;
    public static final int fragment_login=0x7f030091;
    public static final int fragment_mall_jifen=0x7f030092;
    public static final int fragment_register=0x7f030093;
    public static final int fragment_request=0x7f030094;
    public static final int fragment_rightmenu=0x7f030095;
    public static final int fragment_robots=0x7f030096;
    public static final int fragment_store_all=0x7f030097;
    public static final int fragment_store_collection_l=0x7f030098;
    public static final int fragment_store_info=0x7f030099;
    public static final int fragment_youhuiquan=0x7f03009a;
    public static final int goods_detail_sku=0x7f03009b;
    public static final int goods_detail_teach=0x7f03009c;
    public static final int goods_detail_title=0x7f03009d;
    public static final int goods_sku_item=0x7f03009e;
    public static final int goods_sku_key=0x7f03009f;
    public static final int goods_sku_list=0x7f0300a0;
    public static final int goods_sku_value=0x7f0300a1;
    public static final int goodsdetails_title=0x7f0300a2;
    public static final int grid=0x7f0300a3;
    public static final int header_fashion_anchor=0x7f0300a4;
    public static final int header_information=0x7f0300a5;
    public static final int home_teach=0x7f0300a6;
    public static final int image_grid_fragment=0x7f0300a7;
    public static final int index=0x7f0300a8;
    public static final int indexbar_title=0x7f0300a9;
    public static final int input_safe_code=0x7f0300aa;
    public static final int integral_mall_category=0x7f0300ab;
    /**
     * A bare name sorts ahead of the longer names that start with it. So item, at 0xac = 172,
     * precedes item_category at 0xad and the other item_ entries, which run through
     * item_vertical_fragment_layout at 0xb5 = 181.
     */
    public static final int item=0x7f0300ac;
    public static final int item_category=0x7f0300ad;
    public static final int item_fashion=0x7f0300ae;
    public static final int item_fragment_filter_menu2_list=0x7f0300af;
    public static final int item_horizital_home=0x7f0300b0;
    public static final int item_sku_container=0x7f0300b1;
    public static final int item_sku_value_img=0x7f0300b2;
    public static final int item_sku_value_text=0x7f0300b3;
    public static final int item_splash=0x7f0300b4;
    public static final int item_vertical_fragment_layout=0x7f0300b5;
    public static final int jifen_footer_view=0x7f0300b6;
    public static final int jifen_header_view=0x7f0300b7;
    public static final int jifen_item=0x7f0300b8;
    public static final int jifen_list_item=0x7f0300b9;
    public static final int jifen_right_menu=0x7f0300ba;
    public static final int jifen_tab_title=0x7f0300bb;
    public static final int jpush_richpush_actionbar_layout=0x7f0300bc;
    public static final int l_activity_attention=0x7f0300bd;
    public static final int l_fragment_invitecode=0x7f0300be;
    public static final int l_list_invitecode=0x7f0300bf;
    public static final int l_myuser_item=0x7f0300c0;
    public static final int layout_alertdialog=0x7f0300c1;
    public static final int layout_input_safecode=0x7f0300c2;
    public static final int layout_invite_dialog=0x7f0300c3;
    public static final int layout_popwindow=0x7f0300c4;
    public static final int layout_search_pop_l=0x7f0300c5;
    public static final int layout_send_comment=0x7f0300c6;
    public static final int layout_set_code_success=0x7f0300c7;
    public static final int layout_slidemenu=0x7f0300c8;
    public static final int layout_toset_safecode=0x7f0300c9;
    /**
     * The doubled underscore puts this name at 0xca = 202, ahead of list_brand_info_item at 0xcb =
     * 203. The second '_' (0x5F) sorts below 'b' (0x62).
     */
    public static final int list__attention_l=0x7f0300ca;
    public static final int list_brand_info_item=0x7f0300cb;
    public static final int list_brand_item=0x7f0300cc;
    public static final int list_collection_store=0x7f0300cd;
    public static final int list_collection_store_goods=0x7f0300ce;
    public static final int list_forum=0x7f0300cf;
    public static final int list_fragment_rightmenu=0x7f0300d0;
    public static final int list_goods_collection_l=0x7f0300d1;
    public static final int list_grid_store_collection=0x7f0300d2;
    public static final int list_header_adv=0x7f0300d3;
    public static final int list_info_item=0x7f0300d4;
    public static final int list_item=0x7f0300d5;
    public static final int list_item_category=0x7f0300d6;
    public static final int list_item_selector=0x7f0300d7;
    public static final int list_leftmenu=0x7f0300d8;
    public static final int list_manager_grid=0x7f0300d9;
    public static final int list_manager_item=0x7f0300da;
    public static final int list_more_loading=0x7f0300db;
    public static final int list_peraonal_address=0x7f0300dc;
    public static final int list_personal_tailor_l=0x7f0300dd;
    public static final int list_popwindow=0x7f0300de;
    public static final int list_search_item_l=0x7f0300df;
    public static final int list_search_pop_l=0x7f0300e0;
    public static final int list_search_sp=0x7f0300e1;
    public static final int list_second_classify=0x7f0300e2;
    public static final int list_store_collection_goods=0x7f0300e3;
    public static final int list_store_collection_l=0x7f0300e4;
    public static final int list_store_goods=0x7f0300e5;
    public static final int list_youhuiquan=0x7f0300e6;
    public static final int list_youhuiquan_hasoverdue=0x7f0300e7;
    public static final int list_youhuiquan_hasused=0x7f0300e8;
    public static final int list_youhuiquan_nouse=0x7f0300e9;
    /**
     * listview_footer_view at 0xea = 234 comes before listviewactivity at 0xeb = 235, because '_'
     * (0x5F) sorts below 'a' (0x61). listviewactivity2listview then follows at 0xec.
     */
    public static final int listview_footer_view=0x7f0300ea;
    public static final int listviewactivity=0x7f0300eb;
    public static final int listviewactivity2listview=0x7f0300ec;
    public static final int load_more=0x7f0300ed;
    /**
     * loading_page is index 0xee = 238. The three names that extend it take the next indexes, 0xef
     * to 0xf1, in letter order of their suffixes: empty, error, loading.
     */
    public static final int loading_page=0x7f0300ee;
    public static final int loading_page_empty=0x7f0300ef;
    public static final int loading_page_error=0x7f0300f0;
    public static final int loading_page_loading=0x7f0300f1;
    public static final int logout_actionsheet=0x7f0300f2;
    public static final int main_botton_tab=0x7f0300f3;
    public static final int main_init_view=0x7f0300f4;
    public static final int menudrawer=0x7f0300f5;
    public static final int notify=0x7f0300f6;
    public static final int order_detail_product_item=0x7f0300f7;
    public static final int order_list_child_item=0x7f0300f8;
    public static final int order_list_item=0x7f0300f9;
    public static final int order_list_jifen_item=0x7f0300fa;
    public static final int order_refund_list_item=0x7f0300fb;
    public static final int order_right_menu=0x7f0300fc;
    public static final int product_item_up_down_mode=0x7f0300fd;
    public static final int pull_to_refresh_header_horizontal=0x7f0300fe;
    public static final int pull_to_refresh_header_vertical=0x7f0300ff;
    /**
     * Here the index passes 0xff and carries into the third hex digit, so 0x7f0300ff is followed
     * by 0x7f030100. The 0x03 type byte stays the same. The entry field has 16 bits, which leaves
     * room for 65536 entries before a carry could reach the type byte.
     */
    public static final int recorder_activity=0x7f030100;
    public static final int refresh_footer=0x7f030101;
    public static final int refresh_head=0x7f030102;
    public static final int refresh_header=0x7f030103;
    public static final int right_slidingmenu=0x7f030104;
    /**
     * The row_ entries take a contiguous run from 0x105 = 261 to 0x11d = 285, which is 25
     * constants. The received variants come before the sent ones because 'r' sorts below 's'.
     */
    public static final int row_add_group=0x7f030105;
    public static final int row_chat_history=0x7f030106;
    public static final int row_contact=0x7f030107;
    public static final int row_contact_with_checkbox=0x7f030108;
    public static final int row_expression=0x7f030109;
    public static final int row_group=0x7f03010a;
    public static final int row_invite_msg=0x7f03010b;
    public static final int row_received_file=0x7f03010c;
    public static final int row_received_location=0x7f03010d;
    public static final int row_received_menu=0x7f03010e;
    public static final int row_received_message=0x7f03010f;
    public static final int row_received_picture=0x7f030110;
    public static final int row_received_video=0x7f030111;
    public static final int row_received_video_call=0x7f030112;
    public static final int row_received_voice=0x7f030113;
    public static final int row_received_voice_call=0x7f030114;
    public static final int row_robots=0x7f030115;
    public static final int row_sent_file=0x7f030116;
    public static final int row_sent_location=0x7f030117;
    public static final int row_sent_message=0x7f030118;
    public static final int row_sent_picture=0x7f030119;
    public static final int row_sent_video=0x7f03011a;
    public static final int row_sent_video_call=0x7f03011b;
    public static final int row_sent_voice=0x7f03011c;
    public static final int row_sent_voice_call=0x7f03011d;
    public static final int search_bar=0x7f03011e;
    public static final int search_bar_with_padding=0x7f03011f;
    public static final int search_title=0x7f030120;
    public static final int second_class_title=0x7f030121;
    public static final int second_classify_teach=0x7f030122;
    public static final int showvideo_activity=0x7f030123;
    public static final int simple_back_titlebar=0x7f030124;
    public static final int softupdate_progress=0x7f030125;
    public static final int swipeback_layout=0x7f030126;
    public static final int tb_munion_aditem=0x7f030127;
    public static final int tb_munion_adview=0x7f030128;
    /**
     * test, at 0x129 = 297, sorts before test_layout at 0x12a = 298 because a name that is a
     * prefix of another always comes first.
     */
    public static final int test=0x7f030129;
    public static final int test_layout=0x7f03012a;
    public static final int three_menu_title=0x7f03012b;
    public static final int tv_effect_view=0x7f03012c;
    public static final int value_item=0x7f03012d;
    public static final int video_play=0x7f03012e;
    public static final int view_route_item=0x7f03012f;
    public static final int widget_speak=0x7f030130;
    public static final int xlistview_footer=0x7f030131;
    public static final int xlistview_header=0x7f030132;
    public static final int yp_detail_bottom_play_control=0x7f030133;
    public static final int yp_detail_loading_info_page=0x7f030134;
    public static final int yp_detail_play_end_page=0x7f030135;
    public static final int yp_detail_play_loading=0x7f030136;
    public static final int yp_detail_play_title=0x7f030137;
    public static final int yp_detail_retry=0x7f030138;
    public static final int yp_player_ad_youku=0x7f030139;
    public static final int yp_player_container=0x7f03013a;
    public static final int yp_player_view=0x7f03013b;
    public static final int yp_playerview_plugin_detail_play_interact=0x7f03013c;
    public static final int yp_plugin_detail_play_interact=0x7f03013d;
    public static final int yp_tudou_encrypt_dialog=0x7f03013e;
    /**
     * This is the last entry, with index 0x13f = 319. Indexes 0 to 319 cover exactly the 320
     * constants here, with no gap or repeat. A new name that sorts after this one would, if the
     * sequence were kept, take 0x7f030140.
     */
    public static final int yp_youku_dialog_password_interact=0x7f03013f;
}
