/*
 * Holds Android resource identifiers as integer constants, grouped by resource kind into nested
 * classes for booleans, theme attributes and colors. Nothing here runs. Other code reads a field
 * such as R2.color.white, and javac copies that constant into the class that uses it. Because of
 * this, the fields also work where Java demands a constant expression, such as annotation
 * arguments or switch case labels. Each field carries a support-library resource-type annotation
 * so lint can flag an ID passed where a different kind of resource is expected. There is no shared
 * state and no required call order; the values only have to stay in step with the resource table
 * they point into.
 */
package com.cynono.storelm;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * A final holder with no members of its own; every value sits one level down, so a caller always
 * writes two qualifiers, for example R2.bool.abc_allow_stacked_button_bar. All fields are static
 * final ints with constant initializers, so their numbers are compiled into each caller. Editing a
 * number here does not change callers that are already compiled until they are rebuilt as well.
 */
public final class R2 {

    /**
     * Boolean resource IDs: five values that run one apart, from 0x7f0c0000 to 0x7f0c0004, in
     * declaration order. A field holds only the ID. The true or false it refers to is read at
     * runtime through the platform resources, for example by passing the field to
     * Resources.getBoolean, and that result depends on the device configuration, not on these
     * numbers.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0c0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0c0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0c0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0c0004;
    }


    /**
     * Attribute IDs for theme and style lookups. Fields are declared in alphabetical order of
     * name, so their values jump around: actionBarPopupTheme, at 0x7f010074, comes after
     * actionBarItemBackground, at 0x7f01007b. Every value here begins with 0x7f01, while bool
     * values begin with 0x7f0c and color values with 0x7f0e, so an attribute ID never equals an ID
     * from the other two groups. An ID like these is what Theme.resolveAttribute takes, and the
     * value it resolves to comes from the active theme, not from this class.
     */
    public static final class attr {

        @AttrRes
        public static final int actionBarDivider = 0x7f01007a;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f01007b;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010074;

        @AttrRes
        public static final int actionBarSize = 0x7f010079;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010076;

        @AttrRes
        public static final int actionBarStyle = 0x7f010075;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010070;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f01006f;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010071;

        @AttrRes
        public static final int actionBarTheme = 0x7f010077;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f010078;

        @AttrRes
        public static final int actionButtonStyle = 0x7f010095;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f010091;

        @AttrRes
        public static final int actionLayout = 0x7f010145;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f01007c;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f01007d;

        @AttrRes
        public static final int actionModeBackground = 0x7f010080;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f01007f;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010082;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010084;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010083;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010088;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010085;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f01008a;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f010086;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f010087;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010081;

        @AttrRes
        public static final int actionModeStyle = 0x7f01007e;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f010089;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010072;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010073;

        @AttrRes
        public static final int actionProviderClass = 0x7f010147;

        @AttrRes
        public static final int actionViewClass = 0x7f010146;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01009d;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100c2;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100c3;

        @AttrRes
        public static final int alertDialogStyle = 0x7f0100c1;

        @AttrRes
        public static final int alertDialogTheme = 0x7f0100c4;

        @AttrRes
        public static final int allowStacking = 0x7f0100ec;

        @AttrRes
        public static final int alpha = 0x7f010111;

        @AttrRes
        public static final int alphabeticModifiers = 0x7f010142;

        @AttrRes
        public static final int arrowHeadLength = 0x7f01012b;

        @AttrRes
        public static final int arrowShaftLength = 0x7f01012c;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f0100c9;

        /**
         * The five autoSize attributes sit in one block, 0x7f01005f to 0x7f010063, but name order
         * does not match value order: autoSizeTextType is lowest at 0x7f01005f and
         * autoSizeMaxTextSize is highest at 0x7f010063. Code that walks these by number rather
         * than by field name must not assume alphabetical order.
         */
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f010063;

        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f010062;

        @AttrRes
        public static final int autoSizePresetSizes = 0x7f010061;

        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f010060;

        @AttrRes
        public static final int autoSizeTextType = 0x7f01005f;

        @AttrRes
        public static final int background = 0x7f010038;

        @AttrRes
        public static final int backgroundSplit = 0x7f01003a;

        @AttrRes
        public static final int backgroundStacked = 0x7f010039;

        @AttrRes
        public static final int backgroundTint = 0x7f01020a;

        @AttrRes
        public static final int backgroundTintMode = 0x7f01020b;

        @AttrRes
        public static final int banner_default_image = 0x7f0100e7;

        @AttrRes
        public static final int banner_layout = 0x7f0100e6;

        @AttrRes
        public static final int barLength = 0x7f01012d;

        @AttrRes
        public static final int behavior_autoHide = 0x7f010134;

        @AttrRes
        public static final int behavior_hideable = 0x7f0100ea;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f01019e;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100e9;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0100eb;

        @AttrRes
        public static final int borderWidth = 0x7f010132;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f01009a;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f01011d;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f01011e;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010097;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0100c7;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0100c8;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0100c6;

        @AttrRes
        public static final int buttonBarStyle = 0x7f010096;

        @AttrRes
        public static final int buttonGravity = 0x7f0101ff;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01004d;

        @AttrRes
        public static final int buttonStyle = 0x7f0100ca;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f0100cb;

        @AttrRes
        public static final int buttonTint = 0x7f010112;

        @AttrRes
        public static final int buttonTintMode = 0x7f010113;

        @AttrRes
        public static final int canLoop = 0x7f010114;

        /**
         * The card attributes fill 0x7f0100ed to 0x7f0100f2, and the contentPadding group follows
         * directly at 0x7f0100f3 to 0x7f0100f7. Within the card block, cardPreventCornerOverlap at
         * 0x7f0100f2 is declared before cardUseCompatPadding at 0x7f0100f1, so declaration order
         * again says nothing about value order.
         */
        @AttrRes
        public static final int cardBackgroundColor = 0x7f0100ed;

        @AttrRes
        public static final int cardCornerRadius = 0x7f0100ee;

        @AttrRes
        public static final int cardElevation = 0x7f0100ef;

        @AttrRes
        public static final int cardMaxElevation = 0x7f0100f0;

        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0100f2;

        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0100f1;

        @AttrRes
        public static final int checkboxStyle = 0x7f0100cc;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0100cd;

        /**
         * The citypicker_ attributes form a contiguous block of eight, 0x7f0100f8 to 0x7f0100ff.
         * citypicker_title_background is the lowest value and citypicker_title_action_size the
         * highest, even though the fields are listed by name.
         */
        @AttrRes
        public static final int citypicker_text_cancel_color = 0x7f0100fa;

        @AttrRes
        public static final int citypicker_text_confirm_color = 0x7f0100f9;

        @AttrRes
        public static final int citypicker_title_action_size = 0x7f0100ff;

        @AttrRes
        public static final int citypicker_title_background = 0x7f0100f8;

        @AttrRes
        public static final int citypicker_title_text_size = 0x7f0100fe;

        @AttrRes
        public static final int citypicker_wheel_color = 0x7f0100fb;

        @AttrRes
        public static final int citypicker_wheel_text_color = 0x7f0100fc;

        @AttrRes
        public static final int citypicker_wheel_text_size = 0x7f0100fd;

        @AttrRes
        public static final int closeIcon = 0x7f0101a3;

        @AttrRes
        public static final int closeItemLayout = 0x7f01004a;

        @AttrRes
        public static final int collapseContentDescription = 0x7f010201;

        @AttrRes
        public static final int collapseIcon = 0x7f010200;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f01010c;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f010106;

        /**
         * Inside attr, this field named color obscures the sibling class R2.color whenever the
         * simple name appears in an expression. Any code placed in this nested class must
         * therefore write R2.color in full to reach the color IDs; a bare color there means this
         * int.
         */
        @AttrRes
        public static final int color = 0x7f010127;

        @AttrRes
        public static final int colorAccent = 0x7f0100b9;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f0100c0;

        @AttrRes
        public static final int colorButtonNormal = 0x7f0100bd;

        @AttrRes
        public static final int colorControlActivated = 0x7f0100bb;

        @AttrRes
        public static final int colorControlHighlight = 0x7f0100bc;

        @AttrRes
        public static final int colorControlNormal = 0x7f0100ba;

        @AttrRes
        public static final int colorError = 0x7f0100d9;

        @AttrRes
        public static final int colorPrimary = 0x7f0100b7;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100b8;

        @AttrRes
        public static final int colorSplit = 0x7f010177;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100be;

        @AttrRes
        public static final int colorTextPinBox = 0x7f010175;

        @AttrRes
        public static final int colorTextTitles = 0x7f010176;

        @AttrRes
        public static final int commitIcon = 0x7f0101a8;

        /**
         * constraintSet is the lowest value in attr, at 0x7f010000. Its low half being zero does
         * not make it an empty ID. Only the whole int 0 is treated by the platform as no resource,
         * for example as the result of Resources.getIdentifier when a name is not found.
         */
        @AttrRes
        public static final int constraintSet = 0x7f010000;

        @AttrRes
        public static final int contentDescription = 0x7f010148;

        @AttrRes
        public static final int contentInsetEnd = 0x7f010043;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f010047;

        @AttrRes
        public static final int contentInsetLeft = 0x7f010044;

        @AttrRes
        public static final int contentInsetRight = 0x7f010045;

        @AttrRes
        public static final int contentInsetStart = 0x7f010042;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f010046;

        @AttrRes
        public static final int contentPadding = 0x7f0100f3;

        @AttrRes
        public static final int contentPaddingBottom = 0x7f0100f7;

        @AttrRes
        public static final int contentPaddingLeft = 0x7f0100f4;

        @AttrRes
        public static final int contentPaddingRight = 0x7f0100f5;

        @AttrRes
        public static final int contentPaddingTop = 0x7f0100f6;

        @AttrRes
        public static final int contentScrim = 0x7f010107;

        @AttrRes
        public static final int controlBackground = 0x7f0100bf;

        @AttrRes
        public static final int counterEnabled = 0x7f0101eb;

        @AttrRes
        public static final int counterMaxLength = 0x7f0101ec;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f0101ee;

        @AttrRes
        public static final int counterTextAppearance = 0x7f0101ed;

        @AttrRes
        public static final int customNavigationLayout = 0x7f01003b;
    }

    /**
     * Color resource IDs, declared so that each value is exactly one above the previous, running
     * from 0x7f0e0121 up to 0x7f0e01c4. Hex digits inside many field names are just part of the
     * identifier. The color actually returned always comes from the resource table through a
     * lookup such as ContextCompat.getColor or Resources.getColor, never from the name or from
     * this number.
     */
    public static final class color {

        @ColorRes
        public static final int text_gray_70737B = 0x7f0e0121;

        @ColorRes
        public static final int text_gray_71787c = 0x7f0e0122;

        @ColorRes
        public static final int text_gray_727683 = 0x7f0e0123;

        @ColorRes
        public static final int text_gray_737784 = 0x7f0e0124;

        @ColorRes
        public static final int text_gray_74797C = 0x7f0e0125;

        @ColorRes
        public static final int text_gray_757881 = 0x7f0e0126;

        @ColorRes
        public static final int text_gray_757981 = 0x7f0e0127;

        @ColorRes
        public static final int text_gray_835C12 = 0x7f0e0128;

        @ColorRes
        public static final int text_gray_8590a6 = 0x7f0e0129;

        @ColorRes
        public static final int text_gray_868686 = 0x7f0e012a;

        @ColorRes
        public static final int text_gray_898361 = 0x7f0e012b;

        @ColorRes
        public static final int text_gray_8C9AA4 = 0x7f0e012c;

        @ColorRes
        public static final int text_gray_8D7E7A = 0x7f0e012d;

        @ColorRes
        public static final int text_gray_939393 = 0x7f0e012e;

        @ColorRes
        public static final int text_gray_9A9A9A = 0x7f0e012f;

        @ColorRes
        public static final int text_gray_9F9F9F = 0x7f0e0130;

        @ColorRes
        public static final int text_gray_A2AEBA = 0x7f0e0131;

        @ColorRes
        public static final int text_gray_A4A7AE = 0x7f0e0132;

        @ColorRes
        public static final int text_gray_AAAAAA = 0x7f0e0133;

        @ColorRes
        public static final int text_gray_ADB3B3 = 0x7f0e0134;

        @ColorRes
        public static final int text_gray_B0B0B0 = 0x7f0e0135;

        @ColorRes
        public static final int text_gray_B1B1B1 = 0x7f0e0136;

        @ColorRes
        public static final int text_gray_B2B2B2 = 0x7f0e0137;

        @ColorRes
        public static final int text_gray_B8B8B8 = 0x7f0e0138;

        @ColorRes
        public static final int text_gray_BAC2C8 = 0x7f0e0139;

        @ColorRes
        public static final int text_gray_BCBBBB = 0x7f0e013a;

        @ColorRes
        public static final int text_gray_BFBFBF = 0x7f0e013b;

        @ColorRes
        public static final int text_gray_C1C3C9 = 0x7f0e013c;

        @ColorRes
        public static final int text_gray_C6C6C6 = 0x7f0e013d;

        @ColorRes
        public static final int text_gray_CCCCCC = 0x7f0e013e;

        @ColorRes
        public static final int text_gray_D1D1D5 = 0x7f0e013f;

        @ColorRes
        public static final int text_gray_D1D2D5 = 0x7f0e0140;

        @ColorRes
        public static final int text_gray_D5D5D5 = 0x7f0e0141;

        @ColorRes
        public static final int text_gray_D6D6D6 = 0x7f0e0142;

        @ColorRes
        public static final int text_gray_D8D8D8 = 0x7f0e0143;

        @ColorRes
        public static final int text_gray_DEDEDE = 0x7f0e0144;

        @ColorRes
        public static final int text_gray_E1E1E1 = 0x7f0e0145;

        @ColorRes
        public static final int text_gray_E4E7EB = 0x7f0e0146;

        @ColorRes
        public static final int text_gray_E9E9E9 = 0x7f0e0147;

        @ColorRes
        public static final int text_gray_EAF1FF_20 = 0x7f0e0148;

        @ColorRes
        public static final int text_gray_ECECEC = 0x7f0e0149;

        @ColorRes
        public static final int text_gray_ECF0F6 = 0x7f0e014a;

        @ColorRes
        public static final int text_gray_EDEDED = 0x7f0e014b;

        @ColorRes
        public static final int text_gray_F1F1F1 = 0x7f0e014c;

        @ColorRes
        public static final int text_gray_F2F2F2 = 0x7f0e014d;

        @ColorRes
        public static final int text_gray_F3F9F9 = 0x7f0e014e;

        @ColorRes
        public static final int text_gray_F5F5F5 = 0x7f0e014f;

        @ColorRes
        public static final int text_gray_F6F6F6 = 0x7f0e0150;

        @ColorRes
        public static final int text_gray_F8F8F8 = 0x7f0e0151;

        @ColorRes
        public static final int text_gray_FBFBFB = 0x7f0e0152;

        @ColorRes
        public static final int text_gray_FDFDFD = 0x7f0e0153;

        @ColorRes
        public static final int text_gray_FFB826 = 0x7f0e0154;

        @ColorRes
        public static final int text_gray_afb5c2 = 0x7f0e0155;

        @ColorRes
        public static final int text_gray_bfcedb = 0x7f0e0156;

        @ColorRes
        public static final int text_gray_big = 0x7f0e0157;

        @ColorRes
        public static final int text_gray_c5c8ca = 0x7f0e0158;

        @ColorRes
        public static final int text_gray_d1dee8 = 0x7f0e0159;

        @ColorRes
        public static final int text_gray_dddddd = 0x7f0e015a;

        @ColorRes
        public static final int text_gray_eeeeee = 0x7f0e015b;

        @ColorRes
        public static final int text_gray_mid = 0x7f0e015c;

        @ColorRes
        public static final int text_gray_small = 0x7f0e015d;

        @ColorRes
        public static final int text_green_12C999 = 0x7f0e015e;

        @ColorRes
        public static final int text_green_239E10 = 0x7f0e015f;

        @ColorRes
        public static final int text_green_2CC8BC = 0x7f0e0160;

        @ColorRes
        public static final int text_green_38B33B = 0x7f0e0161;

        @ColorRes
        public static final int text_green_3cb724 = 0x7f0e0162;

        @ColorRes
        public static final int text_green_4FAD68 = 0x7f0e0163;

        @ColorRes
        public static final int text_green_4da033 = 0x7f0e0164;

        @ColorRes
        public static final int text_item_6D6D6D = 0x7f0e0165;

        @ColorRes
        public static final int text_item_6F6F6F = 0x7f0e0166;

        @ColorRes
        public static final int text_item_807E7F = 0x7f0e0167;

        @ColorRes
        public static final int text_note_008ddb = 0x7f0e0168;

        @ColorRes
        public static final int text_note_22a7f0 = 0x7f0e0169;

        @ColorRes
        public static final int text_note_7ed0f6 = 0x7f0e016a;

        @ColorRes
        public static final int text_note_89abdc = 0x7f0e016b;

        @ColorRes
        public static final int text_note_89c997 = 0x7f0e016c;

        @ColorRes
        public static final int text_note_aaaaaa = 0x7f0e016d;

        @ColorRes
        public static final int text_note_bbbbbb = 0x7f0e016e;

        @ColorRes
        public static final int text_note_f19fc3 = 0x7f0e016f;

        @ColorRes
        public static final int text_note_f6b480 = 0x7f0e0170;

        @ColorRes
        public static final int text_note_fff100 = 0x7f0e0171;

        @ColorRes
        public static final int text_orange_FF6417 = 0x7f0e0172;

        @ColorRes
        public static final int text_orange_ff4800 = 0x7f0e0173;

        @ColorRes
        public static final int text_red_CB4EF2 = 0x7f0e0174;

        @ColorRes
        public static final int text_red_D6544A = 0x7f0e0175;

        @ColorRes
        public static final int text_red_E15254 = 0x7f0e0176;

        @ColorRes
        public static final int text_red_F45836 = 0x7f0e0177;

        @ColorRes
        public static final int text_red_F67E80 = 0x7f0e0178;

        @ColorRes
        public static final int text_red_F93828 = 0x7f0e0179;

        @ColorRes
        public static final int text_red_FAEAE4 = 0x7f0e017a;

        @ColorRes
        public static final int text_red_FBEAE4 = 0x7f0e017b;

        @ColorRes
        public static final int text_red_FDECE6 = 0x7f0e017c;

        @ColorRes
        public static final int text_red_FE5921 = 0x7f0e017d;

        @ColorRes
        public static final int text_red_FEC9B7 = 0x7f0e017e;

        @ColorRes
        public static final int text_red_FECFBA = 0x7f0e017f;

        @ColorRes
        public static final int text_red_FEEEE8 = 0x7f0e0180;

        @ColorRes
        public static final int text_red_FF4141 = 0x7f0e0181;

        @ColorRes
        public static final int text_red_FF4B4B = 0x7f0e0182;

        @ColorRes
        public static final int text_red_FF5151 = 0x7f0e0183;

        @ColorRes
        public static final int text_red_FF6252 = 0x7f0e0184;

        @ColorRes
        public static final int text_red_FF6417 = 0x7f0e0185;

        @ColorRes
        public static final int text_red_FFD4D2 = 0x7f0e0186;

        @ColorRes
        public static final int text_red_FFEDED = 0x7f0e0187;

        @ColorRes
        public static final int text_red_FFEEEC = 0x7f0e0188;

        @ColorRes
        public static final int text_red_ff5047 = 0x7f0e0189;

        @ColorRes
        public static final int text_red_ff8888 = 0x7f0e018a;

        @ColorRes
        public static final int text_red_ffe2e0 = 0x7f0e018b;

        /**
         * text_white at 0x7f0e018c, text_white_disabled at 0x7f0e018d and white at 0x7f0e01c1 are
         * three distinct IDs. Whether any of them resolve to the same color depends only on the
         * resource table, so changing one of those resources leaves the others untouched.
         */
        @ColorRes
        public static final int text_white = 0x7f0e018c;

        @ColorRes
        public static final int text_white_disabled = 0x7f0e018d;

        @ColorRes
        public static final int text_white_fefefe = 0x7f0e018e;

        @ColorRes
        public static final int text_yellow_52462C = 0x7f0e018f;

        @ColorRes
        public static final int text_yellow_E9BB58 = 0x7f0e0190;

        @ColorRes
        public static final int text_yellow_EBAF34 = 0x7f0e0191;

        @ColorRes
        public static final int text_yellow_EDB341 = 0x7f0e0192;

        @ColorRes
        public static final int text_yellow_F1AA38 = 0x7f0e0193;

        @ColorRes
        public static final int text_yellow_F1AA38_50 = 0x7f0e0194;

        @ColorRes
        public static final int text_yellow_F3E1BD = 0x7f0e0195;

        @ColorRes
        public static final int text_yellow_FF6417 = 0x7f0e0196;

        @ColorRes
        public static final int text_yellow_FF8143 = 0x7f0e0197;

        @ColorRes
        public static final int text_yellow_FFB928 = 0x7f0e0198;

        @ColorRes
        public static final int text_yellow_FFBA28 = 0x7f0e0199;

        @ColorRes
        public static final int text_yellow_FFEBAC = 0x7f0e019a;

        @ColorRes
        public static final int text_yellow_c5a364 = 0x7f0e019b;

        @ColorRes
        public static final int text_yellow_db710d = 0x7f0e019c;

        @ColorRes
        public static final int text_yellow_ff8110 = 0x7f0e019d;

        @ColorRes
        public static final int text_yellow_ff8a00 = 0x7f0e019e;

        @ColorRes
        public static final int text_yellow_ff9430 = 0x7f0e019f;

        @ColorRes
        public static final int text_yellow_ff9f2e = 0x7f0e01a0;

        @ColorRes
        public static final int text_yellow_ffa853 = 0x7f0e01a1;

        @ColorRes
        public static final int text_yellow_ffae06 = 0x7f0e01a2;

        @ColorRes
        public static final int text_yellow_ffdba6 = 0x7f0e01a3;

        @ColorRes
        public static final int text_yellow_ffe4b2 = 0x7f0e01a4;

        @ColorRes
        public static final int text_yellow_ffecdb = 0x7f0e01a5;

        @ColorRes
        public static final int text_yellow_fff0e2 = 0x7f0e01a6;

        @ColorRes
        public static final int textbox_pinview = 0x7f0e01a7;

        @ColorRes
        public static final int title_bg = 0x7f0e01a8;

        @ColorRes
        public static final int title_bg2 = 0x7f0e01a9;

        @ColorRes
        public static final int title_bg2s = 0x7f0e01aa;

        @ColorRes
        public static final int title_bg_10 = 0x7f0e01ab;

        @ColorRes
        public static final int title_bg_30 = 0x7f0e01ac;

        @ColorRes
        public static final int title_bg_50 = 0x7f0e01ad;

        @ColorRes
        public static final int title_bgs = 0x7f0e01ae;

        @ColorRes
        public static final int title_dec_green = 0x7f0e01af;

        @ColorRes
        public static final int title_dec_red = 0x7f0e01b0;

        @ColorRes
        public static final int tooltip_background_dark = 0x7f0e01b1;

        @ColorRes
        public static final int tooltip_background_light = 0x7f0e01b2;

        @ColorRes
        public static final int top_title_color = 0x7f0e01b3;

        @ColorRes
        public static final int toum = 0x7f0e01b4;

        /**
         * transparent is an ordinary color ID, 0x7f0e01b5, like its neighbours. It is not zero and
         * not an alpha value, so it still has to be resolved through the resources before it can
         * be used as a color.
         */
        @ColorRes
        public static final int transparent = 0x7f0e01b5;

        @ColorRes
        public static final int tv_ok = 0x7f0e01b6;

        @ColorRes
        public static final int tv_ok1 = 0x7f0e01b7;

        @ColorRes
        public static final int tv_zkj = 0x7f0e01b8;

        @ColorRes
        public static final int view_bg = 0x7f0e01b9;

        @ColorRes
        public static final int view_bg_E3E6E8 = 0x7f0e01ba;

        @ColorRes
        public static final int view_bg_E6E6E6 = 0x7f0e01bb;

        @ColorRes
        public static final int view_bg_F7F7F7 = 0x7f0e01bc;

        @ColorRes
        public static final int view_bg_eeeeee = 0x7f0e01bd;

        @ColorRes
        public static final int viewfinder_frame = 0x7f0e01be;

        @ColorRes
        public static final int viewfinder_laser = 0x7f0e01bf;

        @ColorRes
        public static final int viewfinder_mask = 0x7f0e01c0;

        @ColorRes
        public static final int white = 0x7f0e01c1;

        /**
         * The wx_status entries close the color class. wx_status4, at 0x7f0e01c4, is the highest
         * value in this file, one above wx_status3 and two above wx_status2, keeping the one-step
         * rise that holds throughout this nested class.
         */
        @ColorRes
        public static final int wx_status2 = 0x7f0e01c2;

        @ColorRes
        public static final int wx_status3 = 0x7f0e01c3;

        @ColorRes
        public static final int wx_status4 = 0x7f0e01c4;
    }
}
