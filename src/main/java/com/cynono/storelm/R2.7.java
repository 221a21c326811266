/*
 * Holds a fixed table of named int constants under the nested attr class, so other code can refer
 * to each number by name instead of writing the raw value. Nothing here runs: there are no
 * methods, no instance state and no order of calls, only static final fields. Each field is a
 * static final int set from a literal, so Java treats it as a constant variable and copies its
 * value into every class that reads it. That lets callers use these names in switch case labels
 * and annotation arguments, but a changed value reaches a caller only after that caller is
 * recompiled.
 */
package com.cynono.storelm;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler's
 * default one applies, but every member is static and needs no instance.
 */
public final class R2 {
    /**
     * Because this class is static, fields are reached as R2.attr.name without any R2 object, and
     * final stops a subclass from adding to it. Names run alphabetically from
     * spinnerDropDownItemStyle to windowNoTitle, but the values do not follow that order.
     */
    public static final class attr {

        /**
         * Each constant is set from its own literal, so reordering, inserting or removing a line
         * never changes another constant's value. For example, spinnerDropDownItemStyle is
         * 2130772115, while the next field, spinnerStyle, is 2130772180.
         */
        public static final int spinnerDropDownItemStyle = 2130772115;
        public static final int spinnerStyle = 2130772180;
        public static final int split = 2130772336;
        public static final int splitTrack = 2130772432;

        //最大星星的数量。
        public static final int srb_numberOfStars = 2130772411;
        //每颗星之间的间距。
        public static final int srb_starsSeparation = 2130772414;
        //星星的最大尺寸。
        public static final int srb_maxStarSize = 2130772413;
        //星形轮廓的宽度。
        public static final int srb_starBorderWidth = 2130772415;

        //星的圆角。
        public static final int srb_starCornerRadius = 2130772416;

        //当前分级
        public static final int srb_rating = 2130772418;

        //星星背景的颜色。
        public static final int srb_starBackgroundColor = 2130772406;
        //用户按下手指按住星星时的颜色背景色。
        public static final int srb_pressedStarBackgroundColor = 2130772410;
        //整体背景色
        public static final int srb_backgroundColor = 2130772405;
        //星形轮廓的颜色。
        public static final int srb_borderColor = 2130772403;
        //当用户按下他们的手指时，边框的颜色星。
        public static final int srb_pressedBorderColor = 2130772407;
        //星形填充的颜色。
        public static final int srb_fillColor = 2130772404;
        //填充时的颜色用户按住手指按住星星。
        public static final int srb_pressedFillColor = 2130772408;
        //背景时的颜色用户按住手指按住星星。
        public static final int srb_pressedBackgroundColor = 2130772409;

        //启用或禁用评分栏。
        public static final int srb_isIndicator = 2130772417;
        //评分的步长。
        public static final int srb_stepSize = 2130772419;
        //是否绘制星形轮廓。
        public static final int srb_drawBorderEnabled = 2130772420;
        //星星的对齐方式。
        public static final int srb_gravity = 2130772421;

        /**
         * The srb_ constants above all fall between 2130772403 and 2130772421, a block apart from
         * srcCompat at 2130772056 and its neighbours here, so names that sit next to each other do
         * not imply values that do.
         */
        public static final int srcCompat = 2130772056;
        public static final int stackFromEnd = 2130772362;
        public static final int state_above_anchor = 2130772348;
        public static final int state_collapsed = 2130772052;
        public static final int state_collapsible = 2130772053;
        public static final int statusBarBackground = 2130772246;
        public static final int statusBarScrim = 2130772232;
        public static final int subMenuArrow = 2130772301;
        public static final int submitBackground = 2130772395;
        public static final int subtitle = 2130772018;
        public static final int subtitleTextAppearance = 2130772471;
        public static final int subtitleTextColor = 2130772486;
        public static final int subtitleTextStyle = 2130772020;
        public static final int suggestionRowLayout = 2130772393;
        public static final int switchMinWidth = 2130772430;
        public static final int switchPadding = 2130772431;
        public static final int switchStyle = 2130772181;
        public static final int switchTextAppearance = 2130772429;
        //切换动画的时长。
        public static final int switcherRollingTime = 2130772436;
        //光旋转切换动画时的字体颜色
        public static final int switcherTextColor = 2130772434;
        //光旋转切换动画时的字体大小。
        public static final int switcherTextSize = 2130772435;
        /**
         * The tab constants fill one unbroken band from 2130772437 (tabIndicatorColor) to
         * 2130772452 (tabPadding), just above the switcher ones at 2130772434 to 2130772436;
         * tag_gravity follows at 2130772454.
         */
        public static final int tabBackground = 2130772440;
        public static final int tabContentStart = 2130772439;
        public static final int tabGravity = 2130772442;
        public static final int tabIndicatorColor = 2130772437;
        public static final int tabIndicatorHeight = 2130772438;
        public static final int tabMaxWidth = 2130772444;
        public static final int tabMinWidth = 2130772443;
        //设置 TabLayout 的模式。
        public static final int tabMode = 2130772441;

        //设置所有选项卡项的内边距。
        public static final int tabPadding = 2130772452;
        /**
         * These four are listed Bottom, End, Start, Top because that is alphabetical, but their
         * values run Start, Top, End, Bottom: 2130772448, 2130772449, 2130772450 and 2130772451.
         * tabPadding is a fifth constant of its own, 2130772452.
         */
        public static final int tabPaddingBottom = 2130772451;
        public static final int tabPaddingEnd = 2130772450;
        public static final int tabPaddingStart = 2130772448;
        public static final int tabPaddingTop = 2130772449;
        public static final int tabSelectedTextColor = 2130772447;
        public static final int tabTextAppearance = 2130772445;
        public static final int tabTextColor = 2130772446;
        //标签的gravity。
        public static final int tag_gravity = 2130772454;

        public static final int textAllCaps = 2130772062;
        public static final int textAppearanceLargePopupMenu = 2130772107;
        public static final int textAppearanceListItem = 2130772144;
        public static final int textAppearanceListItemSecondary = 2130772145;
        public static final int textAppearanceListItemSmall = 2130772146;
        public static final int textAppearancePopupMenuHeader = 2130772109;
        public static final int textAppearanceSearchResultSubtitle = 2130772134;
        public static final int textAppearanceSearchResultTitle = 2130772133;
        public static final int textAppearanceSmallPopupMenu = 2130772108;
        public static final int textColorAlertDialogListItem = 2130772165;
        public static final int textColorError = 2130772255;
        public static final int textColorSearchUrl = 2130772135;

        //pinboxview框中文本的大小
        public static final int textSizePinBox = 2130772344;
        //标题的大小
        public static final int textSizeTitles = 2130772345;
        public static final int theme = 2130772489;
        public static final int thickness = 2130772270;
        public static final int thumbTextPadding = 2130772428;
        public static final int thumbTint = 2130772423;
        public static final int thumbTintMode = 2130772424;
        public static final int tickMark = 2130772059;
        public static final int tickMarkTint = 2130772060;
        public static final int tickMarkTintMode = 2130772061;
        public static final int tint = 2130772057;
        public static final int tintMode = 2130772058;

        public static final int title = 2130772015;
        public static final int titleEnabled = 2130772238;
        public static final int titleMargin = 2130772472;
        public static final int titleMarginBottom = 2130772476;
        public static final int titleMarginEnd = 2130772474;
        public static final int titleMarginStart = 2130772473;
        public static final int titleMarginTop = 2130772475;
        public static final int titleMargins = 2130772477;
        public static final int titleTextAppearance = 2130772470;
        public static final int titleTextColor = 2130772485;
        public static final int titleTextStyle = 2130772019;
        /**
         * title_background, title_height, title_textcolor and title_textsize use snake_case and
         * sit between 2130772189 and 2130772192. title_textcolor (2130772190) and titleTextColor
         * (2130772485) differ only in case and underscore, yet they hold different values, so the
         * exact spelling decides which number a caller gets. The same holds for titles
         * (2130772335) against title (2130772015).
         */
        public static final int title_background = 2130772189;
        public static final int title_height = 2130772192;
        public static final int title_textcolor = 2130772190;
        public static final int title_textsize = 2130772191;
        public static final int titles = 2130772335;
        public static final int toolbarId = 2130772233;
        public static final int toolbarNavigationButtonStyle = 2130772127;
        public static final int toolbarStyle = 2130772126;
        public static final int tooltipForegroundColor = 2130772184;
        public static final int tooltipFrameBackground = 2130772183;
        public static final int tooltipText = 2130772297;
        public static final int track = 2130772425;
        public static final int trackTint = 2130772426;
        public static final int trackTintMode = 2130772427;

        /**
         * These three are listed height, padding, width, but their values are 2130772551,
         * 2130772550 and 2130772552, so padding has the lowest value of the three.
         */
        public static final int tv_drawable_height = 2130772551;
        public static final int tv_drawable_padding = 2130772550;
        public static final int tv_drawable_width = 2130772552;


        public static final int type = 2130772368;
        public static final int useCompatPadding = 2130772275;
        public static final int voiceIcon = 2130772391;
        /**
         * The wheelview_ constants take 2130772543 through 2130772549 with no gaps. In numeric
         * order they are gravity, textSize, textColorOut, textColorCenter, dividerColor,
         * dividerWidth and lineSpacingMultiplier, which is not the alphabetical order of the lines
         * here.
         */
        public static final int wheelview_dividerColor = 2130772547;
        public static final int wheelview_dividerWidth = 2130772548;
        public static final int wheelview_gravity = 2130772543;
        public static final int wheelview_lineSpacingMultiplier = 2130772549;
        public static final int wheelview_textColorCenter = 2130772546;
        public static final int wheelview_textColorOut = 2130772545;
        public static final int wheelview_textSize = 2130772544;
        /**
         * The window constants cover 2130772069 to 2130772078. Their numeric order starts
         * windowActionBar, windowNoTitle, windowActionBarOverlay, windowActionModeOverlay, then
         * the fixed sizes as WidthMajor, HeightMinor, WidthMinor, HeightMajor, and ends with
         * windowMinWidthMajor and windowMinWidthMinor.
         */
        public static final int windowActionBar = 2130772069;
        public static final int windowActionBarOverlay = 2130772071;
        public static final int windowActionModeOverlay = 2130772072;
        public static final int windowFixedHeightMajor = 2130772076;
        public static final int windowFixedHeightMinor = 2130772074;
        public static final int windowFixedWidthMajor = 2130772073;
        public static final int windowFixedWidthMinor = 2130772075;
        public static final int windowMinWidthMajor = 2130772077;
        public static final int windowMinWidthMinor = 2130772078;
        public static final int windowNoTitle = 2130772070;
    }
}
