/*
 * Defines a fixed table of named colour tokens, each pairing a light and a dark resource id with a
 * light and a dark ARGB value. The table is built once, in the static initializer, when the class
 * is first loaded, and is read through the public static palette field. The class holds no
 * instance state. The list keeps the order written in the initializer, so any code that reads
 * palette by index depends on that order.
 */
package app.ui.theme;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and palette is
 * its only data. Some tokens use the same ARGB value in both modes, for example tc_brand at
 * 0xFFFFBF00 for light and dark. Others differ between modes: tc_page_bg uses 0xFFF6F1EC in light
 * mode and 0xFF0F0D0D in dark mode.
 */
public abstract class ThemePalette {

  // Each entry: light resource id, dark resource id, light ARGB, dark ARGB, key.
  public static final List palette;

  static {
    // Hex literals with the top bit set, such as 0xFFF6F1EC, are negative Java ints but keep their
    // 32-bit pattern, with alpha in the highest byte. The tc_hero_fg entries reuse one base colour
    // at different alphas. tc_hero_fg_10 is 0x1A3D2A00, alpha 0x1A = 26 of 255, about 10 percent,
    // over the 3D2A00 of tc_header_text. tc_hero_fg_85 uses 0xD9 = 217, about 85 percent.
    // tc_page_bg_fade_start has alpha 00, a fully transparent copy of tc_page_bg in each mode.
    palette = CollectionsKt.listOf(new ThemeColor[]{
        new ThemeColor(2131101220, 2131101209, 0xFFF6F1EC, 0xFF0F0D0D, "tc_page_bg"),
        new ThemeColor(2131101082, 2131101154, 0xFFFFFFFF, 0xFF1C1A1B, "tc_card_bg"),
        new ThemeColor(2131101109, 2131101181, 0xFFFFBF00, 0xFFD99A00, "tc_hero_start"),
        new ThemeColor(2131101108, 2131101180, 0xFFFFD84D, 0xFF2A1810, "tc_hero_mid"),
        new ThemeColor(2131101103, 2131101175, 0xFF3D2A00, 0xFFFFE0A8, "tc_header_text"),
        new ThemeColor(2131101104, 2131101176, 0x1A3D2A00, 0x1AFFE0A8, "tc_hero_fg_10"),
        new ThemeColor(2131101105, 2131101177, 0x2E3D2A00, 0x2EFFE0A8, "tc_hero_fg_18"),
        new ThemeColor(2131101106, 2131101178, 0xA63D2A00, 0xA6FFE0A8, "tc_hero_fg_65"),
        new ThemeColor(2131101107, 2131101179, 0xD93D2A00, 0xD9FFE0A8, "tc_hero_fg_85"),
        new ThemeColor(2131101069, 2131101141, 0xFF3D2A00, 0xFFFFE0A8, "tc_badge_bg"),
        new ThemeColor(2131101070, 2131101142, 0xFFFFFFFF, 0xFF3D2A00, "tc_badge_fg"),
        new ThemeColor(2131101102, 2131101174, 0xD93D2A00, 0xEBFFE0A8, "tc_growth_btn_bg"),
        new ThemeColor(2131101068, 2131101140, 0xFFFFD9B0, 0xFFFFD9B0, "tc_avatar_start"),
        new ThemeColor(2131101066, 2131101138, 0xFFFFA075, 0xFFFFA075, "tc_avatar_end"),
        new ThemeColor(2131101067, 2131101139, 0xFF5C2A0E, 0xFF5C2A0E, "tc_avatar_letter"),
        new ThemeColor(2131101065, 2131101137, 0x80FFFFFF, 0x80FFFFFF, "tc_avatar_border"),
        new ThemeColor(2131101100, 2131101172, 0xFF7A4F00, 0x99FFFFFF, "tc_exp_fill_start"),
        new ThemeColor(2131101099, 2131101171, 0xFF3D2A00, 0xF2FFFFFF, "tc_exp_fill_end"),
        new ThemeColor(2131101224, 2131101213, 0xFF928272, 0x8CFFFFFF, "tc_sub_text"),
        new ThemeColor(2131101225, 2131101214, 0xFFA89888, 0x73FFFFFF, "tc_sub_text_lighter"),
        new ThemeColor(2131101079, 2131101151, 0xFFFFF3CC, 0xFFFFF3CC, "tc_brand_soft"),
        new ThemeColor(2131101077, 2131101149, 0xFFD99A00, 0xFFD99A00, "tc_brand_deep"),
        new ThemeColor(2131101228, 2131101217, 0xFF3D2A00, 0xFF3D2A00, "tc_text_on"),
        new ThemeColor(2131101223, 2131101212, 0xFFC97A2C, 0xFFC97A2C, "tc_reward_text"),
        new ThemeColor(2131101222, 2131101211, 0xFFF4ECE4, 0x14FFFFFF, "tc_progress_track"),
        new ThemeColor(2131101227, 2131101216, 0xFFFAF1EA, 0xFF252223, "tc_task_row_icon_bg"),
        new ThemeColor(2131101226, 2131101215, 0xFFF4ECE4, 0x24FFA76F, "tc_task_row_done_bg"),
        new ThemeColor(2131101081, 2131101153, 0xFFFFF3CC, 0x24FFA76F, "tc_btn_go_bg"),
        new ThemeColor(2131101101, 2131101173, 0xFFFFB570, 0xFFFFB570, "tc_flame"),
        new ThemeColor(2131101087, 2131101159, 0xFFFAF6F2, 0xFF252223, "tc_day_locked_bg"),
        new ThemeColor(2131101089, 2131101161, 0xFF3A2A1A, 0x8CFFFFFF, "tc_day_locked_text"),
        new ThemeColor(2131101088, 2131101160, 0xFFFFD08F, 0xFFFFD08F, "tc_day_locked_icon"),
        new ThemeColor(2131101085, 2131101157, 0xFFFFF3EC, 0x1AFFA76F, "tc_day_done_bg"),
        new ThemeColor(2131101086, 2131101158, 0xFFB59A82, 0x73FFFFFF, "tc_day_done_text"),
        new ThemeColor(2131101090, 2131101162, 0xFFFFE2A8, 0xFFFFE2A8, "tc_day_today_icon"),
        new ThemeColor(2131101091, 2131101163, 0xD9FFFFFF, 0xD9FFFFFF, "tc_day_today_label"),
        new ThemeColor(2131101072, 2131101144, 0xFFD4321A, 0xFFD4321A, "tc_big_prize_start"),
        new ThemeColor(2131101071, 2131101143, 0xFFFF6B3C, 0xFFFF6B3C, "tc_big_prize_end"),
        new ThemeColor(2131101093, 2131101165, 0x14000000, 0x14FFFFFF, "tc_divider"),
        new ThemeColor(2131101111, 2131101183, 0xFFEFE6DC, 0x14FFFFFF, "tc_history_segment_bg"),
        new ThemeColor(2131101110, 2131101182, 0xFFE8F5EC, 0x1F5BB97A, "tc_history_income_bg"),
        new ThemeColor(2131101083, 2131101155, 0xFFF0EBE5, 0x0FFFFFFF, "tc_card_ecru"),
        new ThemeColor(2131101117, 2131101189, 0xFF2A1812, 0xFF2A1812, "tc_level_hero_bg"),
        new ThemeColor(2131101113, 2131101185, 0xFFFFE7B0, 0xFFFFE7B0, "tc_level_badge_start"),
        new ThemeColor(2131101112, 2131101184, 0xFFFFC477, 0xFFFFC477, "tc_level_badge_end"),
        new ThemeColor(2131101118, 2131101190, 0xFFFFE6B0, 0xFFFFE6B0, "tc_level_progress_top"),
        new ThemeColor(2131101119, 2131101191, 0xFFFFE9DA, 0xFFFFE9DA, "tc_level_row_highlight"),
        new ThemeColor(2131101115, 2131101187, 0x99FFFFFF, 0x99FFFFFF, "tc_level_chip_bg_current"),
        new ThemeColor(2131101114, 2131101186, 0xFFFFFFFF, 0x0FFFFFFF, "tc_level_chip_bg"),
        new ThemeColor(2131101116, 2131101188, 0xFF5A4A3A, 0xB3FFFFFF, "tc_level_chip_text"),
        new ThemeColor(2131101092, 2131101164, 0xFF7A2D00, 0xFF7A2D00, "tc_deep_brown"),
        new ThemeColor(2131101064, 2131101136, 0xFFE5DDD3, 0xFF3A3A3A, "tc_achievement_muted"),
        new ThemeColor(2131101120, 2131101192, 0xFF2A1410, 0xFF2A1410, "tc_limited_dark1"),
        new ThemeColor(2131101121, 2131101193, 0xFF4D2418, 0xFF4D2418, "tc_limited_dark2"),
        new ThemeColor(2131101122, 2131101194, 0xFFFFA060, 0xFFFFA060, "tc_limited_subtitle"),
        new ThemeColor(2131101094, 2131101166, 0xFFFFF8EC, 0x14FFB15A, "tc_event_done_bg"),
        new ThemeColor(2131101095, 2131101167, 0xFF8A5510, 0xFFFFB570, "tc_event_hint_text"),
        new ThemeColor(2131101097, 2131101169, 0xFFE8DFD3, 0xFF3A322B, "tc_event_movie_start"),
        new ThemeColor(2131101096, 2131101168, 0xFFD4C5B0, 0xFF26201B, "tc_event_movie_end"),
        new ThemeColor(2131101098, 2131101170, 0x4D000000, 0x40FFFFFF, "tc_event_poster_text"),
        new ThemeColor(2131101134, 2131101206, 0xFFFFD700, 0xFFFFD700, "tc_medal_gold"),
        new ThemeColor(2131101135, 2131101207, 0xFFC0C0C0, 0xFFC0C0C0, "tc_medal_silver"),
        new ThemeColor(2131101133, 2131101205, 0xFFCD7F32, 0xFFCD7F32, "tc_medal_bronze"),
        new ThemeColor(2131101074, 2131101146, 0x59000000, 0x59000000, "tc_black_35"),
        new ThemeColor(2131101073, 2131101145, 0x4D000000, 0x4D000000, "tc_black_30"),
        new ThemeColor(2131101084, 2131101156, 0xF2FFFFFF, 0xF2FFFFFF, "tc_countdown_cell_bg"),
        new ThemeColor(2131101219, 2131101208, 0xB3FFFFFF, 0xB3FFFFFF, "tc_on_dark_70"),
        new ThemeColor(2131101221, 2131101210, 0x00F6F1EC, 0x000F0D0D, "tc_page_bg_fade_start"),
        new ThemeColor(2131101229, 2131101218, 0xFFFFE0A8, 0xFFFFE0A8, "tc_warm_white"),
        new ThemeColor(2131101126, 2131101198, 0xFFFFD089, 0xFFFFD089, "tc_mall_tile1_start"),
        new ThemeColor(2131101125, 2131101197, 0xFFFFA060, 0xFFFFA060, "tc_mall_tile1_end"),
        new ThemeColor(2131101128, 2131101200, 0xFFFFE9DA, 0xFFFFE9DA, "tc_mall_tile2_start"),
        new ThemeColor(2131101127, 2131101199, 0xFFFFCBA8, 0xFFFFCBA8, "tc_mall_tile2_end"),
        new ThemeColor(2131101130, 2131101202, 0xFFFFF1E0, 0xFFFFF1E0, "tc_mall_tile3_start"),
        new ThemeColor(2131101129, 2131101201, 0xFFFFD9B8, 0xFFFFD9B8, "tc_mall_tile3_end"),
        new ThemeColor(2131101132, 2131101204, 0xFFFFE3CE, 0xFFFFE3CE, "tc_mall_tile4_start"),
        new ThemeColor(2131101131, 2131101203, 0xFFF5C397, 0xFFF5C397, "tc_mall_tile4_end"),
        new ThemeColor(2131101080, 2131101152, 0x73FFF3CC, 0x73FFF3CC, "tc_brand_soft_45"),
        new ThemeColor(2131101123, 2131101195, 0x8CFFFFFF, 0x8CFFFFFF, "tc_mall_cell_icon_bg"),
        new ThemeColor(2131101124, 2131101196, 0xB3FFFFFF, 0xB3FFFFFF, "tc_mall_hero_icon_bg"),
        new ThemeColor(2131101075, 2131101147, 0xFFFFBF00, 0xFFFFBF00, "tc_brand"),
        new ThemeColor(2131101078, 2131101150, 0xFFFFD966, 0xFFFFD966, "tc_brand_light"),
        new ThemeColor(2131101076, 2131101148, 0xFFCC9900, 0xFFCC9900, "tc_brand_dark")
    });
  }
}
