/*
 * Maps color names to fixed int values, with no methods or state, only constants read by other
 * code. Each value is distinct. The values rise in the same order as the names sorted character by
 * character, so both orders match. All values share the high half 0x7f06, and the low half runs
 * from 0x0001 to 0x00e6 with gaps. Wherever a name ending in _dark has a twin ending in _light,
 * the _light value is exactly one higher than the _dark one.
 */
package app.resources;

/**
 * Every field is a static final int with a literal initializer, so each is a compile-time
 * constant. Java copies such values into the classes that read them. Changing a number here
 * reaches already compiled callers only after they are recompiled. The constants can also serve as
 * switch case labels, where two labels with the same value would not compile.
 */
public final class ColorResources {
    /**
     * First dark and light pair: 0x7f060001 for _dark and 0x7f060002 for _light, the one-higher
     * rule that every twin pair in this class keeps.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

    public static final int abc_btn_colored_text_material = 0x7f060004;

    public static final int abc_color_highlight_material = 0x7f060005;

    public static final int abc_hint_foreground_material_dark = 0x7f060006;

    public static final int abc_hint_foreground_material_light = 0x7f060007;

    public static final int abc_input_method_navigation_guard = 0x7f060008;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;

    public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

    public static final int abc_primary_text_material_dark = 0x7f06000b;

    public static final int abc_primary_text_material_light = 0x7f06000c;

    /**
     * The bare name comes before its _normal, _pressed and _selected variants because a shorter
     * common prefix sorts first, giving the run 0x0d to 0x10.
     */
    public static final int abc_search_url_text = 0x7f06000d;

    public static final int abc_search_url_text_normal = 0x7f06000e;

    public static final int abc_search_url_text_pressed = 0x7f06000f;

    public static final int abc_search_url_text_selected = 0x7f060010;

    public static final int abc_secondary_text_material_dark = 0x7f060011;

    public static final int abc_secondary_text_material_light = 0x7f060012;

    /**
     * Six abc_tint_ names take the unbroken run 0x13 to 0x18, in name order.
     */
    public static final int abc_tint_btn_checkable = 0x7f060013;

    public static final int abc_tint_default = 0x7f060014;

    public static final int abc_tint_edittext = 0x7f060015;

    public static final int abc_tint_seek_thumb = 0x7f060016;

    public static final int abc_tint_spinner = 0x7f060017;

    public static final int abc_tint_switch_track = 0x7f060018;

    public static final int accent_material_dark = 0x7f060019;

    public static final int accent_material_light = 0x7f06001a;

    /**
     * Numbering skips 0x7f06001b here, so no name in this class holds that value.
     */
    public static final int background_floating_material_dark = 0x7f06001c;

    public static final int background_floating_material_light = 0x7f06001d;

    public static final int background_material_dark = 0x7f06001e;

    public static final int background_material_light = 0x7f06001f;

    /**
     * Values 0x7f060020 and 0x7f060021 are skipped between the background and bright_foreground
     * runs.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060022;

    public static final int bright_foreground_disabled_material_light = 0x7f060023;

    public static final int bright_foreground_inverse_material_dark = 0x7f060024;

    public static final int bright_foreground_inverse_material_light = 0x7f060025;

    public static final int bright_foreground_material_dark = 0x7f060026;

    public static final int bright_foreground_material_light = 0x7f060027;

    /**
     * After 0x7f060027 the next value is 0x7f06002d, so 0x28 through 0x2c are unused here.
     */
    public static final int button_material_dark = 0x7f06002d;

    public static final int button_material_light = 0x7f06002e;

    /**
     * Value 0x7f06002f is skipped between button_material_light and the cardview run.
     */
    public static final int cardview_dark_background = 0x7f060030;

    public static final int cardview_light_background = 0x7f060031;

    public static final int cardview_shadow_end_color = 0x7f060032;

    public static final int cardview_shadow_start_color = 0x7f060033;

    public static final int checkbox_themeable_attribute_color = 0x7f060034;

    /**
     * This is the widest gap: after checkbox_themeable_attribute_color at 0x34 the next value is
     * 0x49. That leaves 0x35 through 0x48, twenty values, that no constant here uses.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060049;

    public static final int design_box_stroke_color = 0x7f06004a;

    /**
     * The thirteen design_dark_default_color_ names (0x4b to 0x57) and the thirteen
     * design_default_color_ names (0x58 to 0x64) share the same suffixes in the same order. Each
     * dark value therefore sits 0xd below its counterpart, for example primary at 0x52 against
     * 0x5f.
     */
    public static final int design_dark_default_color_background = 0x7f06004b;

    public static final int design_dark_default_color_error = 0x7f06004c;

    public static final int design_dark_default_color_on_background = 0x7f06004d;

    public static final int design_dark_default_color_on_error = 0x7f06004e;

    public static final int design_dark_default_color_on_primary = 0x7f06004f;

    public static final int design_dark_default_color_on_secondary = 0x7f060050;

    public static final int design_dark_default_color_on_surface = 0x7f060051;

    public static final int design_dark_default_color_primary = 0x7f060052;

    public static final int design_dark_default_color_primary_dark = 0x7f060053;

    public static final int design_dark_default_color_primary_variant = 0x7f060054;

    public static final int design_dark_default_color_secondary = 0x7f060055;

    public static final int design_dark_default_color_secondary_variant = 0x7f060056;

    public static final int design_dark_default_color_surface = 0x7f060057;

    public static final int design_default_color_background = 0x7f060058;

    public static final int design_default_color_error = 0x7f060059;

    public static final int design_default_color_on_background = 0x7f06005a;

    public static final int design_default_color_on_error = 0x7f06005b;

    public static final int design_default_color_on_primary = 0x7f06005c;

    public static final int design_default_color_on_secondary = 0x7f06005d;

    public static final int design_default_color_on_surface = 0x7f06005e;

    public static final int design_default_color_primary = 0x7f06005f;

    public static final int design_default_color_primary_dark = 0x7f060060;

    public static final int design_default_color_primary_variant = 0x7f060061;

    public static final int design_default_color_secondary = 0x7f060062;

    public static final int design_default_color_secondary_variant = 0x7f060063;

    public static final int design_default_color_surface = 0x7f060064;

    public static final int design_error = 0x7f060065;

    /**
     * The fab shadow and stroke names form the unbroken run 0x66 to 0x6c, with end, mid and start,
     * then inner and outer, in character order.
     */
    public static final int design_fab_shadow_end_color = 0x7f060066;

    public static final int design_fab_shadow_mid_color = 0x7f060067;

    public static final int design_fab_shadow_start_color = 0x7f060068;

    public static final int design_fab_stroke_end_inner_color = 0x7f060069;

    public static final int design_fab_stroke_end_outer_color = 0x7f06006a;

    public static final int design_fab_stroke_top_inner_color = 0x7f06006b;

    public static final int design_fab_stroke_top_outer_color = 0x7f06006c;

    public static final int design_icon_tint = 0x7f06006d;

    public static final int design_snackbar_background_color = 0x7f06006e;

    public static final int dim_foreground_disabled_material_dark = 0x7f06006f;

    public static final int dim_foreground_disabled_material_light = 0x7f060070;

    public static final int dim_foreground_material_dark = 0x7f060071;

    public static final int dim_foreground_material_light = 0x7f060072;

    public static final int error_color_material_dark = 0x7f060073;

    public static final int error_color_material_light = 0x7f060074;

    public static final int foreground_material_dark = 0x7f060075;

    public static final int foreground_material_light = 0x7f060076;

    /**
     * Value 0x7f060077 is skipped between foreground_material_light and this pair.
     */
    public static final int highlighted_text_material_dark = 0x7f060078;

    public static final int highlighted_text_material_light = 0x7f060079;

    /**
     * Names compare by character, not by number, so material_grey_50 (0x81) sorts after
     * material_grey_300 (0x80), since '5' comes after '3'.
     */
    public static final int material_blue_grey_800 = 0x7f06007a;

    public static final int material_blue_grey_900 = 0x7f06007b;

    public static final int material_blue_grey_950 = 0x7f06007c;

    public static final int material_deep_teal_200 = 0x7f06007d;

    public static final int material_deep_teal_500 = 0x7f06007e;

    public static final int material_grey_100 = 0x7f06007f;

    public static final int material_grey_300 = 0x7f060080;

    public static final int material_grey_50 = 0x7f060081;

    public static final int material_grey_600 = 0x7f060082;

    public static final int material_grey_800 = 0x7f060083;

    public static final int material_grey_850 = 0x7f060084;

    public static final int material_grey_900 = 0x7f060085;

    /**
     * Three material_on_ groups follow, background, primary and surface, each with disabled,
     * emphasis_high_type and emphasis_medium in that order, taking 0x86 to 0x8e.
     */
    public static final int material_on_background_disabled = 0x7f060086;

    public static final int material_on_background_emphasis_high_type = 0x7f060087;

    public static final int material_on_background_emphasis_medium = 0x7f060088;

    public static final int material_on_primary_disabled = 0x7f060089;

    public static final int material_on_primary_emphasis_high_type = 0x7f06008a;

    public static final int material_on_primary_emphasis_medium = 0x7f06008b;

    public static final int material_on_surface_disabled = 0x7f06008c;

    public static final int material_on_surface_emphasis_high_type = 0x7f06008d;

    public static final int material_on_surface_emphasis_medium = 0x7f06008e;

    /**
     * After 0x7f06008e the next value is 0x7f060096, so the seven values 0x8f through 0x95 are
     * unused here.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060096;

    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060097;

    public static final int mtrl_bottom_nav_item_tint = 0x7f060098;

    public static final int mtrl_bottom_nav_ripple_color = 0x7f060099;

    public static final int mtrl_btn_bg_color_selector = 0x7f06009a;

    public static final int mtrl_btn_ripple_color = 0x7f06009b;

    public static final int mtrl_btn_stroke_color_selector = 0x7f06009c;

    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06009d;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06009e;

    public static final int mtrl_btn_text_color_disabled = 0x7f06009f;

    public static final int mtrl_btn_text_color_selector = 0x7f0600a0;

    public static final int mtrl_btn_transparent_bg_color = 0x7f0600a1;

    public static final int mtrl_calendar_item_stroke_color = 0x7f0600a2;

    public static final int mtrl_calendar_selected_range = 0x7f0600a3;

    public static final int mtrl_card_view_foreground = 0x7f0600a4;

    public static final int mtrl_card_view_ripple = 0x7f0600a5;

    public static final int mtrl_chip_background_color = 0x7f0600a6;

    public static final int mtrl_chip_close_icon_tint = 0x7f0600a7;

    public static final int mtrl_chip_ripple_color = 0x7f0600a8;

    public static final int mtrl_chip_surface_color = 0x7f0600a9;

    public static final int mtrl_chip_text_color = 0x7f0600aa;

    public static final int mtrl_choice_chip_background_color = 0x7f0600ab;

    public static final int mtrl_choice_chip_ripple_color = 0x7f0600ac;

    public static final int mtrl_choice_chip_text_color = 0x7f0600ad;

    public static final int mtrl_error = 0x7f0600ae;

    public static final int mtrl_extended_fab_bg_color_selector = 0x7f0600af;

    public static final int mtrl_extended_fab_ripple_color = 0x7f0600b0;

    public static final int mtrl_extended_fab_text_color_selector = 0x7f0600b1;

    public static final int mtrl_fab_ripple_color = 0x7f0600b2;

    public static final int mtrl_filled_background_color = 0x7f0600b3;

    public static final int mtrl_filled_icon_tint = 0x7f0600b4;

    public static final int mtrl_filled_stroke_color = 0x7f0600b5;

    public static final int mtrl_indicator_text_color = 0x7f0600b6;

    public static final int mtrl_navigation_item_background_color = 0x7f0600b7;

    public static final int mtrl_navigation_item_icon_tint = 0x7f0600b8;

    public static final int mtrl_navigation_item_text_color = 0x7f0600b9;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600ba;

    public static final int mtrl_outlined_icon_tint = 0x7f0600bb;

    public static final int mtrl_outlined_stroke_color = 0x7f0600bc;

    public static final int mtrl_popupmenu_overlay_color = 0x7f0600bd;

    public static final int mtrl_scrim_color = 0x7f0600be;

    public static final int mtrl_tabs_colored_ripple_color = 0x7f0600bf;

    public static final int mtrl_tabs_icon_color_selector = 0x7f0600c0;

    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600c1;

    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600c2;

    public static final int mtrl_tabs_ripple_color = 0x7f0600c3;

    public static final int mtrl_text_btn_text_color_selector = 0x7f0600c4;

    /**
     * The mtrl_textinput_ names come after mtrl_text_btn_ because '_' sorts before 'i' in the
     * sixth character.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0600c5;

    public static final int mtrl_textinput_disabled_color = 0x7f0600c6;

    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0600c7;

    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0600c8;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0600c9;

    public static final int notification_action_color_filter = 0x7f0600ca;

    public static final int notification_icon_bg_color = 0x7f0600cb;

    /**
     * Value 0x7f0600cc is skipped between notification_icon_bg_color and the primary run.
     */
    public static final int primary_dark_material_dark = 0x7f0600cd;

    public static final int primary_dark_material_light = 0x7f0600ce;

    public static final int primary_material_dark = 0x7f0600cf;

    public static final int primary_material_light = 0x7f0600d0;

    public static final int primary_text_default_material_dark = 0x7f0600d1;

    public static final int primary_text_default_material_light = 0x7f0600d2;

    public static final int primary_text_disabled_material_dark = 0x7f0600d3;

    public static final int primary_text_disabled_material_light = 0x7f0600d4;

    public static final int ripple_material_dark = 0x7f0600d5;

    public static final int ripple_material_light = 0x7f0600d6;

    public static final int secondary_text_default_material_dark = 0x7f0600d7;

    public static final int secondary_text_default_material_light = 0x7f0600d8;

    public static final int secondary_text_disabled_material_dark = 0x7f0600d9;

    public static final int secondary_text_disabled_material_light = 0x7f0600da;

    public static final int switch_thumb_disabled_material_dark = 0x7f0600db;

    public static final int switch_thumb_disabled_material_light = 0x7f0600dc;

    public static final int switch_thumb_material_dark = 0x7f0600dd;

    public static final int switch_thumb_material_light = 0x7f0600de;

    public static final int switch_thumb_normal_material_dark = 0x7f0600df;

    public static final int switch_thumb_normal_material_light = 0x7f0600e0;

    /**
     * The _selected name follows the bare name at the next value, 0xe2, just as the
     * search_url_text variants do.
     */
    public static final int test_mtrl_calendar_day = 0x7f0600e1;

    public static final int test_mtrl_calendar_day_selected = 0x7f0600e2;

    /**
     * Values 0xe3 and 0xe4 are skipped, and tooltip_background_light at 0x7f0600e6 is the highest
     * value in the class.
     */
    public static final int tooltip_background_dark = 0x7f0600e5;

    public static final int tooltip_background_light = 0x7f0600e6;
}
