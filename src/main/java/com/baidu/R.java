package com.baidu;

/**
 * Resource constants that forward to the values of the map library's R class.
 */
public final class R {

    public static final class styleable {
        public static final int[] ActionBar = com.ralvilia.baidu.map.R.styleable.ActionBar;
        public static final int ActionBar_background = com.ralvilia.baidu.map.R.styleable.ActionBar_background;
        public static final int ActionBar_backgroundSplit = com.ralvilia.baidu.map.R.styleable.ActionBar_backgroundSplit;
        public static final int ActionBar_backgroundStacked = com.ralvilia.baidu.map.R.styleable.ActionBar_backgroundStacked;
        public static final int ActionBar_contentInsetEnd = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetEnd;
        public static final int ActionBar_contentInsetEndWithActions = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetEndWithActions;
        public static final int ActionBar_contentInsetLeft = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetLeft;
        public static final int ActionBar_contentInsetRight = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetRight;
        public static final int ActionBar_contentInsetStart = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetStart;
        public static final int ActionBar_contentInsetStartWithNavigation = com.ralvilia.baidu.map.R.styleable.ActionBar_contentInsetStartWithNavigation;
        public static final int ActionBar_customNavigationLayout = com.ralvilia.baidu.map.R.styleable.ActionBar_customNavigationLayout;
        public static final int ActionBar_displayOptions = com.ralvilia.baidu.map.R.styleable.ActionBar_displayOptions;
        public static final int ActionBar_divider = com.ralvilia.baidu.map.R.styleable.ActionBar_divider;
        public static final int ActionBar_elevation = com.ralvilia.baidu.map.R.styleable.ActionBar_elevation;
        public static final int ActionBar_height = com.ralvilia.baidu.map.R.styleable.ActionBar_height;
        public static final int ActionBar_hideOnContentScroll = com.ralvilia.baidu.map.R.styleable.ActionBar_hideOnContentScroll;
        public static final int ActionBar_homeAsUpIndicator = com.ralvilia.baidu.map.R.styleable.ActionBar_homeAsUpIndicator;
        public static final int ActionBar_homeLayout = com.ralvilia.baidu.map.R.styleable.ActionBar_homeLayout;
        public static final int ActionBar_icon = com.ralvilia.baidu.map.R.styleable.ActionBar_icon;
        public static final int ActionBar_indeterminateProgressStyle = com.ralvilia.baidu.map.R.styleable.ActionBar_indeterminateProgressStyle;
        public static final int ActionBar_itemPadding = com.ralvilia.baidu.map.R.styleable.ActionBar_itemPadding;
        public static final int ActionBar_logo = com.ralvilia.baidu.map.R.styleable.ActionBar_logo;
        public static final int ActionBar_navigationMode = com.ralvilia.baidu.map.R.styleable.ActionBar_navigationMode;
        public static final int ActionBar_popupTheme = com.ralvilia.baidu.map.R.styleable.ActionBar_popupTheme;
        public static final int ActionBar_progressBarPadding = com.ralvilia.baidu.map.R.styleable.ActionBar_progressBarPadding;
        public static final int ActionBar_progressBarStyle = com.ralvilia.baidu.map.R.styleable.ActionBar_progressBarStyle;
        public static final int ActionBar_subtitle = com.ralvilia.baidu.map.R.styleable.ActionBar_subtitle;
        public static final int ActionBar_subtitleTextStyle = com.ralvilia.baidu.map.R.styleable.ActionBar_subtitleTextStyle;
        public static final int ActionBar_title = com.ralvilia.baidu.map.R.styleable.ActionBar_title;
        public static final int ActionBar_titleTextStyle = com.ralvilia.baidu.map.R.styleable.ActionBar_titleTextStyle;
        public static final int[] ActionBarLayout = com.ralvilia.baidu.map.R.styleable.ActionBarLayout;
        public static final int ActionBarLayout_android_layout_gravity = com.ralvilia.baidu.map.R.styleable.ActionBarLayout_android_layout_gravity;
        public static final int[] ActionMenuItemView = com.ralvilia.baidu.map.R.styleable.ActionMenuItemView;
        public static final int ActionMenuItemView_android_minWidth = com.ralvilia.baidu.map.R.styleable.ActionMenuItemView_android_minWidth;
        public static final int[] ActionMenuView = com.ralvilia.baidu.map.R.styleable.ActionMenuView;
        public static final int[] ActionMode = com.ralvilia.baidu.map.R.styleable.ActionMode;
        public static final int ActionMode_background = com.ralvilia.baidu.map.R.styleable.ActionMode_background;
        public static final int ActionMode_backgroundSplit = com.ralvilia.baidu.map.R.styleable.ActionMode_backgroundSplit;
        public static final int ActionMode_closeItemLayout = com.ralvilia.baidu.map.R.styleable.ActionMode_closeItemLayout;
        public static final int ActionMode_height = com.ralvilia.baidu.map.R.styleable.ActionMode_height;
        public static final int ActionMode_subtitleTextStyle = com.ralvilia.baidu.map.R.styleable.ActionMode_subtitleTextStyle;
        public static final int ActionMode_titleTextStyle = com.ralvilia.baidu.map.R.styleable.ActionMode_titleTextStyle;
        public static final int[] ActivityChooserView = com.ralvilia.baidu.map.R.styleable.ActivityChooserView;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = com.ralvilia.baidu.map.R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable;
        public static final int ActivityChooserView_initialActivityCount = com.ralvilia.baidu.map.R.styleable.ActivityChooserView_initialActivityCount;
        public static final int[] AlertDialog = com.ralvilia.baidu.map.R.styleable.AlertDialog;
        public static final int AlertDialog_android_layout = com.ralvilia.baidu.map.R.styleable.AlertDialog_android_layout;
        public static final int AlertDialog_buttonIconDimen = com.ralvilia.baidu.map.R.styleable.AlertDialog_buttonIconDimen;
        public static final int AlertDialog_buttonPanelSideLayout = com.ralvilia.baidu.map.R.styleable.AlertDialog_buttonPanelSideLayout;
        public static final int AlertDialog_listItemLayout = com.ralvilia.baidu.map.R.styleable.AlertDialog_listItemLayout;
        public static final int AlertDialog_listLayout = com.ralvilia.baidu.map.R.styleable.AlertDialog_listLayout;
        public static final int AlertDialog_multiChoiceItemLayout = com.ralvilia.baidu.map.R.styleable.AlertDialog_multiChoiceItemLayout;
        public static final int AlertDialog_showTitle = com.ralvilia.baidu.map.R.styleable.AlertDialog_showTitle;
        public static final int AlertDialog_singleChoiceItemLayout = com.ralvilia.baidu.map.R.styleable.AlertDialog_singleChoiceItemLayout;
        public static final int[] AnimatedStateListDrawableCompat = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_constantSize;
        public static final int AnimatedStateListDrawableCompat_android_dither = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_dither;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_enterFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_exitFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_variablePadding;
        public static final int AnimatedStateListDrawableCompat_android_visible = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableCompat_android_visible;
        public static final int[] AnimatedStateListDrawableItem = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableItem;
        public static final int AnimatedStateListDrawableItem_android_drawable = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableItem_android_drawable;
        public static final int AnimatedStateListDrawableItem_android_id = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableItem_android_id;
        public static final int[] AnimatedStateListDrawableTransition = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableTransition;
        public static final int AnimatedStateListDrawableTransition_android_drawable = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableTransition_android_drawable;
        public static final int AnimatedStateListDrawableTransition_android_fromId = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableTransition_android_fromId;
        public static final int AnimatedStateListDrawableTransition_android_reversible = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableTransition_android_reversible;
        public static final int AnimatedStateListDrawableTransition_android_toId = com.ralvilia.baidu.map.R.styleable.AnimatedStateListDrawableTransition_android_toId;
        public static final int[] AppCompatImageView = com.ralvilia.baidu.map.R.styleable.AppCompatImageView;
        public static final int AppCompatImageView_android_src = com.ralvilia.baidu.map.R.styleable.AppCompatImageView_android_src;
        public static final int AppCompatImageView_srcCompat = com.ralvilia.baidu.map.R.styleable.AppCompatImageView_srcCompat;
        public static final int AppCompatImageView_tint = com.ralvilia.baidu.map.R.styleable.AppCompatImageView_tint;
        public static final int AppCompatImageView_tintMode = com.ralvilia.baidu.map.R.styleable.AppCompatImageView_tintMode;
        public static final int[] AppCompatSeekBar = com.ralvilia.baidu.map.R.styleable.AppCompatSeekBar;
        public static final int AppCompatSeekBar_android_thumb = com.ralvilia.baidu.map.R.styleable.AppCompatSeekBar_android_thumb;
        public static final int AppCompatSeekBar_tickMark = com.ralvilia.baidu.map.R.styleable.AppCompatSeekBar_tickMark;
        public static final int AppCompatSeekBar_tickMarkTint = com.ralvilia.baidu.map.R.styleable.AppCompatSeekBar_tickMarkTint;
        public static final int AppCompatSeekBar_tickMarkTintMode = com.ralvilia.baidu.map.R.styleable.AppCompatSeekBar_tickMarkTintMode;
        public static final int[] AppCompatTextHelper = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper;
        public static final int AppCompatTextHelper_android_drawableBottom = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableBottom;
        public static final int AppCompatTextHelper_android_drawableEnd = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableEnd;
        public static final int AppCompatTextHelper_android_drawableLeft = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableLeft;
        public static final int AppCompatTextHelper_android_drawableRight = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableRight;
        public static final int AppCompatTextHelper_android_drawableStart = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableStart;
        public static final int AppCompatTextHelper_android_drawableTop = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_drawableTop;
        public static final int AppCompatTextHelper_android_textAppearance = com.ralvilia.baidu.map.R.styleable.AppCompatTextHelper_android_textAppearance;
        public static final int[] AppCompatTextView = com.ralvilia.baidu.map.R.styleable.AppCompatTextView;
        public static final int AppCompatTextView_android_textAppearance = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_android_textAppearance;
        public static final int AppCompatTextView_autoSizeMaxTextSize = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_autoSizeMaxTextSize;
        public static final int AppCompatTextView_autoSizeMinTextSize = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_autoSizeMinTextSize;
        public static final int AppCompatTextView_autoSizePresetSizes = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_autoSizePresetSizes;
        public static final int AppCompatTextView_autoSizeStepGranularity = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_autoSizeStepGranularity;
        public static final int AppCompatTextView_autoSizeTextType = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_autoSizeTextType;
        public static final int AppCompatTextView_firstBaselineToTopHeight = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_firstBaselineToTopHeight;
        public static final int AppCompatTextView_fontFamily = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_fontFamily;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_lastBaselineToBottomHeight;
        public static final int AppCompatTextView_lineHeight = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_lineHeight;
        public static final int AppCompatTextView_textAllCaps = com.ralvilia.baidu.map.R.styleable.AppCompatTextView_textAllCaps;
        public static final int[] AppCompatTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme;
        public static final int AppCompatTheme_actionBarDivider = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarDivider;
        public static final int AppCompatTheme_actionBarItemBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarItemBackground;
        public static final int AppCompatTheme_actionBarPopupTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarPopupTheme;
        public static final int AppCompatTheme_actionBarSize = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarSize;
        public static final int AppCompatTheme_actionBarSplitStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarSplitStyle;
        public static final int AppCompatTheme_actionBarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarStyle;
        public static final int AppCompatTheme_actionBarTabBarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarTabBarStyle;
        public static final int AppCompatTheme_actionBarTabStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarTabStyle;
        public static final int AppCompatTheme_actionBarTabTextStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarTabTextStyle;
        public static final int AppCompatTheme_actionBarTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarTheme;
        public static final int AppCompatTheme_actionBarWidgetTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionBarWidgetTheme;
        public static final int AppCompatTheme_actionButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionButtonStyle;
        public static final int AppCompatTheme_actionDropDownStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionDropDownStyle;
        public static final int AppCompatTheme_actionMenuTextAppearance = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionMenuTextAppearance;
        public static final int AppCompatTheme_actionMenuTextColor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionMenuTextColor;
        public static final int AppCompatTheme_actionModeBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeBackground;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeCloseButtonStyle;
        public static final int AppCompatTheme_actionModeCloseDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeCloseDrawable;
        public static final int AppCompatTheme_actionModeCopyDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeCopyDrawable;
        public static final int AppCompatTheme_actionModeCutDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeCutDrawable;
        public static final int AppCompatTheme_actionModeFindDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeFindDrawable;
        public static final int AppCompatTheme_actionModePasteDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModePasteDrawable;
        public static final int AppCompatTheme_actionModePopupWindowStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModePopupWindowStyle;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeSelectAllDrawable;
        public static final int AppCompatTheme_actionModeShareDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeShareDrawable;
        public static final int AppCompatTheme_actionModeSplitBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeSplitBackground;
        public static final int AppCompatTheme_actionModeStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeStyle;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionModeWebSearchDrawable;
        public static final int AppCompatTheme_actionOverflowButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionOverflowButtonStyle;
        public static final int AppCompatTheme_actionOverflowMenuStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_actionOverflowMenuStyle;
        public static final int AppCompatTheme_activityChooserViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_activityChooserViewStyle;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
        public static final int AppCompatTheme_alertDialogCenterButtons = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_alertDialogCenterButtons;
        public static final int AppCompatTheme_alertDialogStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_alertDialogStyle;
        public static final int AppCompatTheme_alertDialogTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_alertDialogTheme;
        public static final int AppCompatTheme_android_windowAnimationStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_android_windowAnimationStyle;
        public static final int AppCompatTheme_android_windowIsFloating = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_android_windowIsFloating;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_autoCompleteTextViewStyle;
        public static final int AppCompatTheme_borderlessButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_borderlessButtonStyle;
        public static final int AppCompatTheme_buttonBarButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonBarButtonStyle;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
        public static final int AppCompatTheme_buttonBarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonBarStyle;
        public static final int AppCompatTheme_buttonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonStyle;
        public static final int AppCompatTheme_buttonStyleSmall = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_buttonStyleSmall;
        public static final int AppCompatTheme_checkboxStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_checkboxStyle;
        public static final int AppCompatTheme_checkedTextViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_checkedTextViewStyle;
        public static final int AppCompatTheme_colorAccent = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorAccent;
        public static final int AppCompatTheme_colorBackgroundFloating = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorBackgroundFloating;
        public static final int AppCompatTheme_colorButtonNormal = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorButtonNormal;
        public static final int AppCompatTheme_colorControlActivated = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorControlNormal = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorError = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorError;
        public static final int AppCompatTheme_colorPrimary = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorPrimary;
        public static final int AppCompatTheme_colorPrimaryDark = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorPrimaryDark;
        public static final int AppCompatTheme_colorSwitchThumbNormal = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_colorSwitchThumbNormal;
        public static final int AppCompatTheme_controlBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_controlBackground;
        public static final int AppCompatTheme_dialogCornerRadius = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dialogCornerRadius;
        public static final int AppCompatTheme_dialogPreferredPadding = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dialogPreferredPadding;
        public static final int AppCompatTheme_dialogTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dialogTheme;
        public static final int AppCompatTheme_dividerHorizontal = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dividerHorizontal;
        public static final int AppCompatTheme_dividerVertical = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dividerVertical;
        public static final int AppCompatTheme_dropDownListViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dropDownListViewStyle;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
        public static final int AppCompatTheme_editTextBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_editTextBackground;
        public static final int AppCompatTheme_editTextColor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_editTextColor;
        public static final int AppCompatTheme_editTextStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_editTextStyle;
        public static final int AppCompatTheme_homeAsUpIndicator = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static final int AppCompatTheme_imageButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_imageButtonStyle;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static final int AppCompatTheme_listDividerAlertDialog = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listDividerAlertDialog;
        public static final int AppCompatTheme_listMenuViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listMenuViewStyle;
        public static final int AppCompatTheme_listPopupWindowStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static final int AppCompatTheme_listPreferredItemHeight = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static final int AppCompatTheme_panelBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_panelBackground;
        public static final int AppCompatTheme_panelMenuListTheme = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_panelMenuListTheme;
        public static final int AppCompatTheme_panelMenuListWidth = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_panelMenuListWidth;
        public static final int AppCompatTheme_popupMenuStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_popupMenuStyle;
        public static final int AppCompatTheme_popupWindowStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_popupWindowStyle;
        public static final int AppCompatTheme_radioButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_radioButtonStyle;
        public static final int AppCompatTheme_ratingBarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_ratingBarStyle;
        public static final int AppCompatTheme_ratingBarStyleIndicator = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_ratingBarStyleIndicator;
        public static final int AppCompatTheme_ratingBarStyleSmall = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static final int AppCompatTheme_searchViewStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_searchViewStyle;
        public static final int AppCompatTheme_seekBarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_seekBarStyle;
        public static final int AppCompatTheme_selectableItemBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_selectableItemBackground;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static final int AppCompatTheme_spinnerStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_spinnerStyle;
        public static final int AppCompatTheme_switchStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_switchStyle;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static final int AppCompatTheme_textAppearanceListItem = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceListItem;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static final int AppCompatTheme_textAppearanceListItemSmall = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static final int AppCompatTheme_textColorAlertDialogListItem = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textColorAlertDialogListItem;
        public static final int AppCompatTheme_textColorSearchUrl = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_textColorSearchUrl;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
        public static final int AppCompatTheme_toolbarStyle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_toolbarStyle;
        public static final int AppCompatTheme_tooltipForegroundColor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static final int AppCompatTheme_tooltipFrameBackground = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static final int AppCompatTheme_viewInflaterClass = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_viewInflaterClass;
        public static final int AppCompatTheme_windowActionBar = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowActionBar;
        public static final int AppCompatTheme_windowActionBarOverlay = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static final int AppCompatTheme_windowActionModeOverlay = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static final int AppCompatTheme_windowFixedHeightMajor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static final int AppCompatTheme_windowFixedHeightMinor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowFixedHeightMinor;
        public static final int AppCompatTheme_windowFixedWidthMajor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static final int AppCompatTheme_windowFixedWidthMinor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static final int AppCompatTheme_windowMinWidthMajor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static final int AppCompatTheme_windowMinWidthMinor = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static final int AppCompatTheme_windowNoTitle = com.ralvilia.baidu.map.R.styleable.AppCompatTheme_windowNoTitle;
        public static final int[] ArcLayout = com.ralvilia.baidu.map.R.styleable.ArcLayout;
        public static final int ArcLayout_arc_cropDirection = com.ralvilia.baidu.map.R.styleable.ArcLayout_arc_cropDirection;
        public static final int ArcLayout_arc_height = com.ralvilia.baidu.map.R.styleable.ArcLayout_arc_height;
        public static final int ArcLayout_arc_position = com.ralvilia.baidu.map.R.styleable.ArcLayout_arc_position;
        public static final int[] ButtonBarLayout = com.ralvilia.baidu.map.R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking = com.ralvilia.baidu.map.R.styleable.ButtonBarLayout_allowStacking;
        public static final int[] ColorStateListItem = com.ralvilia.baidu.map.R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_alpha = com.ralvilia.baidu.map.R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha = com.ralvilia.baidu.map.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color = com.ralvilia.baidu.map.R.styleable.ColorStateListItem_android_color;
        public static final int[] CompoundButton = com.ralvilia.baidu.map.R.styleable.CompoundButton;
        public static final int CompoundButton_android_button = com.ralvilia.baidu.map.R.styleable.CompoundButton_android_button;
        public static final int CompoundButton_buttonTint = com.ralvilia.baidu.map.R.styleable.CompoundButton_buttonTint;
        public static final int CompoundButton_buttonTintMode = com.ralvilia.baidu.map.R.styleable.CompoundButton_buttonTintMode;
        public static final int[] CoordinatorLayout = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout;
        public static final int CoordinatorLayout_keylines = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_statusBarBackground;
        public static final int[] CoordinatorLayout_Layout = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline = com.ralvilia.baidu.map.R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static final int[] DrawerArrowToggle = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle;
        public static final int DrawerArrowToggle_arrowHeadLength = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static final int DrawerArrowToggle_arrowShaftLength = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_arrowShaftLength;
        public static final int DrawerArrowToggle_barLength = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_barLength;
        public static final int DrawerArrowToggle_color = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_color;
        public static final int DrawerArrowToggle_drawableSize = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_drawableSize;
        public static final int DrawerArrowToggle_gapBetweenBars = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static final int DrawerArrowToggle_spinBars = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_spinBars;
        public static final int DrawerArrowToggle_thickness = com.ralvilia.baidu.map.R.styleable.DrawerArrowToggle_thickness;
        public static final int[] FontFamily = com.ralvilia.baidu.map.R.styleable.FontFamily;
        public static final int FontFamily_fontProviderAuthority = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery = com.ralvilia.baidu.map.R.styleable.FontFamily_fontProviderQuery;
        public static final int[] FontFamilyFont = com.ralvilia.baidu.map.R.styleable.FontFamilyFont;
        public static final int FontFamilyFont_android_font = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex = com.ralvilia.baidu.map.R.styleable.FontFamilyFont_ttcIndex;
        public static final int[] GradientColor = com.ralvilia.baidu.map.R.styleable.GradientColor;
        public static final int GradientColor_android_centerColor = com.ralvilia.baidu.map.R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX = com.ralvilia.baidu.map.R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY = com.ralvilia.baidu.map.R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor = com.ralvilia.baidu.map.R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX = com.ralvilia.baidu.map.R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY = com.ralvilia.baidu.map.R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius = com.ralvilia.baidu.map.R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor = com.ralvilia.baidu.map.R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX = com.ralvilia.baidu.map.R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY = com.ralvilia.baidu.map.R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode = com.ralvilia.baidu.map.R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type = com.ralvilia.baidu.map.R.styleable.GradientColor_android_type;
        public static final int[] GradientColorItem = com.ralvilia.baidu.map.R.styleable.GradientColorItem;
        public static final int GradientColorItem_android_color = com.ralvilia.baidu.map.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset = com.ralvilia.baidu.map.R.styleable.GradientColorItem_android_offset;
        public static final int[] LinearLayoutCompat = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat;
        public static final int LinearLayoutCompat_android_baselineAligned = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_android_baselineAligned;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
        public static final int LinearLayoutCompat_android_gravity = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_android_gravity;
        public static final int LinearLayoutCompat_android_orientation = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_android_orientation;
        public static final int LinearLayoutCompat_android_weightSum = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_android_weightSum;
        public static final int LinearLayoutCompat_divider = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_divider;
        public static final int LinearLayoutCompat_dividerPadding = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_dividerPadding;
        public static final int LinearLayoutCompat_measureWithLargestChild = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_measureWithLargestChild;
        public static final int LinearLayoutCompat_showDividers = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_showDividers;
        public static final int[] LinearLayoutCompat_Layout = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_Layout;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static final int LinearLayoutCompat_Layout_android_layout_height = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static final int LinearLayoutCompat_Layout_android_layout_width = com.ralvilia.baidu.map.R.styleable.LinearLayoutCompat_Layout_android_layout_width;
        public static final int[] ListPopupWindow = com.ralvilia.baidu.map.R.styleable.ListPopupWindow;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = com.ralvilia.baidu.map.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = com.ralvilia.baidu.map.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
        public static final int[] MenuGroup = com.ralvilia.baidu.map.R.styleable.MenuGroup;
        public static final int MenuGroup_android_checkableBehavior = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_checkableBehavior;
        public static final int MenuGroup_android_enabled = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_enabled;
        public static final int MenuGroup_android_id = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_id;
        public static final int MenuGroup_android_menuCategory = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_menuCategory;
        public static final int MenuGroup_android_orderInCategory = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_orderInCategory;
        public static final int MenuGroup_android_visible = com.ralvilia.baidu.map.R.styleable.MenuGroup_android_visible;
        public static final int[] MenuItem = com.ralvilia.baidu.map.R.styleable.MenuItem;
        public static final int MenuItem_actionLayout = com.ralvilia.baidu.map.R.styleable.MenuItem_actionLayout;
        public static final int MenuItem_actionProviderClass = com.ralvilia.baidu.map.R.styleable.MenuItem_actionProviderClass;
        public static final int MenuItem_actionViewClass = com.ralvilia.baidu.map.R.styleable.MenuItem_actionViewClass;
        public static final int MenuItem_alphabeticModifiers = com.ralvilia.baidu.map.R.styleable.MenuItem_alphabeticModifiers;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#alphabeticShortcut}
         * attribute's value can be found in the {@link #MenuItem} array.
         */
        public static final int MenuItem_android_alphabeticShortcut=com.ralvilia.baidu.map.R.styleable.MenuItem_android_alphabeticShortcut;

        public static final int MenuItem_android_checkable=com.ralvilia.baidu.map.R.styleable.MenuItem_android_checkable;

        public static final int MenuItem_android_checked=com.ralvilia.baidu.map.R.styleable.MenuItem_android_checked;

        public static final int MenuItem_android_enabled=com.ralvilia.baidu.map.R.styleable.MenuItem_android_enabled;

        public static final int MenuItem_android_icon=com.ralvilia.baidu.map.R.styleable.MenuItem_android_icon;

        public static final int MenuItem_android_id=com.ralvilia.baidu.map.R.styleable.MenuItem_android_id;

        public static final int MenuItem_android_menuCategory=com.ralvilia.baidu.map.R.styleable.MenuItem_android_menuCategory;

        public static final int MenuItem_android_numericShortcut=com.ralvilia.baidu.map.R.styleable.MenuItem_android_numericShortcut;

        public static final int MenuItem_android_onClick=com.ralvilia.baidu.map.R.styleable.MenuItem_android_onClick;

        public static final int MenuItem_android_orderInCategory=com.ralvilia.baidu.map.R.styleable.MenuItem_android_orderInCategory;

        public static final int MenuItem_android_title=com.ralvilia.baidu.map.R.styleable.MenuItem_android_title;

        public static final int MenuItem_android_titleCondensed=com.ralvilia.baidu.map.R.styleable.MenuItem_android_titleCondensed;

        public static final int MenuItem_android_visible=com.ralvilia.baidu.map.R.styleable.MenuItem_android_visible;

        public static final int MenuItem_contentDescription=com.ralvilia.baidu.map.R.styleable.MenuItem_contentDescription;

        public static final int MenuItem_iconTint=com.ralvilia.baidu.map.R.styleable.MenuItem_iconTint;

        public static final int MenuItem_iconTintMode=com.ralvilia.baidu.map.R.styleable.MenuItem_iconTintMode;

        public static final int MenuItem_numericModifiers=com.ralvilia.baidu.map.R.styleable.MenuItem_numericModifiers;

        public static final int MenuItem_showAsAction=com.ralvilia.baidu.map.R.styleable.MenuItem_showAsAction;

        public static final int MenuItem_tooltipText=com.ralvilia.baidu.map.R.styleable.MenuItem_tooltipText;

        public static final int[] MenuView=com.ralvilia.baidu.map.R.styleable.MenuView;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#headerBackground}
         * attribute's value can be found in the {@link #MenuView} array.
         */
        public static final int MenuView_android_headerBackground=com.ralvilia.baidu.map.R.styleable.MenuView_android_headerBackground;

        public static final int MenuView_android_horizontalDivider=com.ralvilia.baidu.map.R.styleable.MenuView_android_horizontalDivider;

        public static final int MenuView_android_itemBackground=com.ralvilia.baidu.map.R.styleable.MenuView_android_itemBackground;

        public static final int MenuView_android_itemIconDisabledAlpha=com.ralvilia.baidu.map.R.styleable.MenuView_android_itemIconDisabledAlpha;

        public static final int MenuView_android_itemTextAppearance=com.ralvilia.baidu.map.R.styleable.MenuView_android_itemTextAppearance;

        public static final int MenuView_android_verticalDivider=com.ralvilia.baidu.map.R.styleable.MenuView_android_verticalDivider;

        public static final int MenuView_android_windowAnimationStyle=com.ralvilia.baidu.map.R.styleable.MenuView_android_windowAnimationStyle;

        public static final int MenuView_preserveIconSpacing=com.ralvilia.baidu.map.R.styleable.MenuView_preserveIconSpacing;

        public static final int MenuView_subMenuArrow=com.ralvilia.baidu.map.R.styleable.MenuView_subMenuArrow;

        public static final int[] NpcSkinCircleProgressBar=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar;

        public static final int NpcSkinCircleProgressBar_npc_draw_progress_text=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_draw_progress_text;

        public static final int NpcSkinCircleProgressBar_npc_line_count=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_line_count;

        public static final int NpcSkinCircleProgressBar_npc_line_width=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_line_width;

        public static final int NpcSkinCircleProgressBar_npc_progress_background_color=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_background_color;

        public static final int NpcSkinCircleProgressBar_npc_progress_end_color=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_end_color;

        public static final int NpcSkinCircleProgressBar_npc_progress_shader=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_shader;

        public static final int NpcSkinCircleProgressBar_npc_progress_start_color=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_start_color;

        public static final int NpcSkinCircleProgressBar_npc_progress_stroke_cap=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_stroke_cap;

        public static final int NpcSkinCircleProgressBar_npc_progress_stroke_width=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_stroke_width;

        public static final int NpcSkinCircleProgressBar_npc_progress_text_color=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_text_color;

        public static final int NpcSkinCircleProgressBar_npc_progress_text_format_pattern=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_text_format_pattern;

        public static final int NpcSkinCircleProgressBar_npc_progress_text_size=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_progress_text_size;

        public static final int NpcSkinCircleProgressBar_npc_style=com.ralvilia.baidu.map.R.styleable.NpcSkinCircleProgressBar_npc_style;

        public static final int[] PopupWindow=com.ralvilia.baidu.map.R.styleable.PopupWindow;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#popupAnimationStyle}
         * attribute's value can be found in the {@link #PopupWindow} array.
         */
        public static final int PopupWindow_android_popupAnimationStyle=com.ralvilia.baidu.map.R.styleable.PopupWindow_android_popupAnimationStyle;

        public static final int PopupWindow_android_popupBackground=com.ralvilia.baidu.map.R.styleable.PopupWindow_android_popupBackground;

        public static final int PopupWindow_overlapAnchor=com.ralvilia.baidu.map.R.styleable.PopupWindow_overlapAnchor;

        public static final int[] PopupWindowBackgroundState=com.ralvilia.baidu.map.R.styleable.PopupWindowBackgroundState;
        /**
         * <p>This symbol is the offset where the {@link com.ralvilia.baidu.map.R.attr#state_above_anchor}
         * attribute's value can be found in the {@link #PopupWindowBackgroundState} array.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor=com.ralvilia.baidu.map.R.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static final int[] RecycleListView=com.ralvilia.baidu.map.R.styleable.RecycleListView;

        public static final int RecycleListView_paddingBottomNoButtons=com.ralvilia.baidu.map.R.styleable.RecycleListView_paddingBottomNoButtons;
        /** <p>This symbol is the offset where the {@link com.ralvilia.baidu.map.R.attr#paddingTopNoTitle}
         * attribute's value can be found in the {@link #RecycleListView} array.
         */
        public static final int RecycleListView_paddingTopNoTitle=com.ralvilia.baidu.map.R.styleable.RecycleListView_paddingTopNoTitle;
        public static final int[] SearchView=com.ralvilia.baidu.map.R.styleable.SearchView;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#focusable}
         * attribute's value can be found in the {@link #SearchView} array.
         */
        public static final int SearchView_android_focusable=com.ralvilia.baidu.map.R.styleable.SearchView_android_focusable;

        public static final int SearchView_android_imeOptions=com.ralvilia.baidu.map.R.styleable.SearchView_android_imeOptions;

        public static final int SearchView_android_inputType=com.ralvilia.baidu.map.R.styleable.SearchView_android_inputType;

        public static final int SearchView_android_maxWidth=com.ralvilia.baidu.map.R.styleable.SearchView_android_maxWidth;

        public static final int SearchView_closeIcon=com.ralvilia.baidu.map.R.styleable.SearchView_closeIcon;

        public static final int SearchView_commitIcon=com.ralvilia.baidu.map.R.styleable.SearchView_commitIcon;

        public static final int SearchView_defaultQueryHint=com.ralvilia.baidu.map.R.styleable.SearchView_defaultQueryHint;

        public static final int SearchView_goIcon=com.ralvilia.baidu.map.R.styleable.SearchView_goIcon;

        public static final int SearchView_iconifiedByDefault=com.ralvilia.baidu.map.R.styleable.SearchView_iconifiedByDefault;

        public static final int SearchView_layout=com.ralvilia.baidu.map.R.styleable.SearchView_layout;

        public static final int SearchView_queryBackground=com.ralvilia.baidu.map.R.styleable.SearchView_queryBackground;

        public static final int SearchView_queryHint=com.ralvilia.baidu.map.R.styleable.SearchView_queryHint;

        public static final int SearchView_searchHintIcon=com.ralvilia.baidu.map.R.styleable.SearchView_searchHintIcon;

        public static final int SearchView_searchIcon=com.ralvilia.baidu.map.R.styleable.SearchView_searchIcon;

        public static final int SearchView_submitBackground=com.ralvilia.baidu.map.R.styleable.SearchView_submitBackground;

        public static final int SearchView_suggestionRowLayout=com.ralvilia.baidu.map.R.styleable.SearchView_suggestionRowLayout;

        public static final int SearchView_voiceIcon=com.ralvilia.baidu.map.R.styleable.SearchView_voiceIcon;

        public static final int[] Spinner=com.ralvilia.baidu.map.R.styleable.Spinner;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#dropDownWidth}
         * attribute's value can be found in the {@link #Spinner} array.
         */
        public static final int Spinner_android_dropDownWidth=com.ralvilia.baidu.map.R.styleable.Spinner_android_dropDownWidth;

        public static final int Spinner_android_entries=com.ralvilia.baidu.map.R.styleable.Spinner_android_entries;

        public static final int Spinner_android_popupBackground=com.ralvilia.baidu.map.R.styleable.Spinner_android_popupBackground;

        public static final int Spinner_android_prompt=com.ralvilia.baidu.map.R.styleable.Spinner_android_prompt;

        public static final int Spinner_popupTheme=com.ralvilia.baidu.map.R.styleable.Spinner_popupTheme;

        public static final int[] StateListDrawable=com.ralvilia.baidu.map.R.styleable.StateListDrawable;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#constantSize}
         * attribute's value can be found in the {@link #StateListDrawable} array.
         */
        public static final int StateListDrawable_android_constantSize=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_constantSize;

        public static final int StateListDrawable_android_dither=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_dither;

        public static final int StateListDrawable_android_enterFadeDuration=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_enterFadeDuration;

        public static final int StateListDrawable_android_exitFadeDuration=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_exitFadeDuration;

        public static final int StateListDrawable_android_variablePadding=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_variablePadding;

        public static final int StateListDrawable_android_visible=com.ralvilia.baidu.map.R.styleable.StateListDrawable_android_visible;


        public static final int[] StateListDrawableItem=com.ralvilia.baidu.map.R.styleable.StateListDrawableItem;
        public static final int StateListDrawableItem_android_drawable=com.ralvilia.baidu.map.R.styleable.StateListDrawableItem_android_drawable;

        public static final int[] SwitchCompat=com.ralvilia.baidu.map.R.styleable.SwitchCompat;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#textOff}
         * attribute's value can be found in the {@link #SwitchCompat} array.
         */
        public static final int SwitchCompat_android_textOff=com.ralvilia.baidu.map.R.styleable.SwitchCompat_android_textOff;

        public static final int SwitchCompat_android_textOn=com.ralvilia.baidu.map.R.styleable.SwitchCompat_android_textOn;

        public static final int SwitchCompat_android_thumb=com.ralvilia.baidu.map.R.styleable.SwitchCompat_android_thumb;

        public static final int SwitchCompat_showText=com.ralvilia.baidu.map.R.styleable.SwitchCompat_showText;

        public static final int SwitchCompat_splitTrack=com.ralvilia.baidu.map.R.styleable.SwitchCompat_splitTrack;

        public static final int SwitchCompat_switchMinWidth=com.ralvilia.baidu.map.R.styleable.SwitchCompat_switchMinWidth;

        public static final int SwitchCompat_switchPadding=com.ralvilia.baidu.map.R.styleable.SwitchCompat_switchPadding;

        public static final int SwitchCompat_switchTextAppearance=com.ralvilia.baidu.map.R.styleable.SwitchCompat_switchTextAppearance;

        public static final int SwitchCompat_thumbTextPadding=com.ralvilia.baidu.map.R.styleable.SwitchCompat_thumbTextPadding;

        public static final int SwitchCompat_thumbTint=com.ralvilia.baidu.map.R.styleable.SwitchCompat_thumbTint;

        public static final int SwitchCompat_thumbTintMode=com.ralvilia.baidu.map.R.styleable.SwitchCompat_thumbTintMode;

        public static final int SwitchCompat_track=com.ralvilia.baidu.map.R.styleable.SwitchCompat_track;

        public static final int SwitchCompat_trackTint=com.ralvilia.baidu.map.R.styleable.SwitchCompat_trackTint;

        public static final int SwitchCompat_trackTintMode=com.ralvilia.baidu.map.R.styleable.SwitchCompat_trackTintMode;

        public static final int[] TextAppearance=com.ralvilia.baidu.map.R.styleable.TextAppearance;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontFamily}
         * attribute's value can be found in the {@link #TextAppearance} array.
         */
        public static final int TextAppearance_android_fontFamily=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_fontFamily;

        public static final int TextAppearance_android_shadowColor=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_shadowColor;

        public static final int TextAppearance_android_shadowDx=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_shadowDx;

        public static final int TextAppearance_android_shadowDy=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_shadowDy;

        public static final int TextAppearance_android_shadowRadius=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_shadowRadius;

        public static final int TextAppearance_android_textColor=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_textColor;

        public static final int TextAppearance_android_textColorHint=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_textColorHint;

        public static final int TextAppearance_android_textColorLink=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_textColorLink;

        public static final int TextAppearance_android_textSize=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_textSize;

        public static final int TextAppearance_android_textStyle=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_textStyle;

        public static final int TextAppearance_android_typeface=com.ralvilia.baidu.map.R.styleable.TextAppearance_android_typeface;

        public static final int TextAppearance_fontFamily=com.ralvilia.baidu.map.R.styleable.TextAppearance_fontFamily;

        public static final int TextAppearance_textAllCaps=com.ralvilia.baidu.map.R.styleable.TextAppearance_textAllCaps;

        public static final int[] Toolbar=com.ralvilia.baidu.map.R.styleable.Toolbar;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#gravity}
         * attribute's value can be found in the {@link #Toolbar} array.
         */
        public static final int Toolbar_android_gravity=com.ralvilia.baidu.map.R.styleable.Toolbar_android_gravity;

        public static final int Toolbar_android_minHeight=com.ralvilia.baidu.map.R.styleable.Toolbar_android_minHeight;

        public static final int Toolbar_buttonGravity=com.ralvilia.baidu.map.R.styleable.Toolbar_buttonGravity;

        public static final int Toolbar_collapseContentDescription=com.ralvilia.baidu.map.R.styleable.Toolbar_collapseContentDescription;

        public static final int Toolbar_collapseIcon=com.ralvilia.baidu.map.R.styleable.Toolbar_collapseIcon;

        public static final int Toolbar_contentInsetEnd=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetEnd;

        public static final int Toolbar_contentInsetEndWithActions=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetEndWithActions;

        public static final int Toolbar_contentInsetLeft=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetLeft;

        public static final int Toolbar_contentInsetRight=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetRight;

        public static final int Toolbar_contentInsetStart=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetStart;

        public static final int Toolbar_contentInsetStartWithNavigation=com.ralvilia.baidu.map.R.styleable.Toolbar_contentInsetStartWithNavigation;

        public static final int Toolbar_logo=com.ralvilia.baidu.map.R.styleable.Toolbar_logo;

        public static final int Toolbar_logoDescription=com.ralvilia.baidu.map.R.styleable.Toolbar_logoDescription;

        public static final int Toolbar_maxButtonHeight=com.ralvilia.baidu.map.R.styleable.Toolbar_maxButtonHeight;

        public static final int Toolbar_navigationContentDescription=com.ralvilia.baidu.map.R.styleable.Toolbar_navigationContentDescription;

        public static final int Toolbar_navigationIcon=com.ralvilia.baidu.map.R.styleable.Toolbar_navigationIcon;

        public static final int Toolbar_popupTheme=com.ralvilia.baidu.map.R.styleable.Toolbar_popupTheme;

        public static final int Toolbar_subtitle=com.ralvilia.baidu.map.R.styleable.Toolbar_subtitle;

        public static final int Toolbar_subtitleTextAppearance=com.ralvilia.baidu.map.R.styleable.Toolbar_subtitleTextAppearance;

        public static final int Toolbar_subtitleTextColor=com.ralvilia.baidu.map.R.styleable.Toolbar_subtitleTextColor;

        public static final int Toolbar_title=com.ralvilia.baidu.map.R.styleable.Toolbar_title;

        public static final int Toolbar_titleMargin=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMargin;

        public static final int Toolbar_titleMarginBottom=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMarginBottom;

        public static final int Toolbar_titleMarginEnd=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMarginEnd;

        public static final int Toolbar_titleMarginStart=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMarginStart;

        public static final int Toolbar_titleMarginTop=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMarginTop;

        public static final int Toolbar_titleMargins=com.ralvilia.baidu.map.R.styleable.Toolbar_titleMargins;

        public static final int Toolbar_titleTextAppearance=com.ralvilia.baidu.map.R.styleable.Toolbar_titleTextAppearance;

        public static final int Toolbar_titleTextColor=com.ralvilia.baidu.map.R.styleable.Toolbar_titleTextColor;

        public static final int[] View=com.ralvilia.baidu.map.R.styleable.View;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#focusable}
         * attribute's value can be found in the {@link #View} array.
         */
        public static final int View_android_focusable=com.ralvilia.baidu.map.R.styleable.View_android_focusable;

        public static final int View_android_theme=com.ralvilia.baidu.map.R.styleable.View_android_theme;

        public static final int View_paddingEnd=com.ralvilia.baidu.map.R.styleable.View_paddingEnd;

        public static final int View_paddingStart=com.ralvilia.baidu.map.R.styleable.View_paddingStart;

        public static final int View_theme=com.ralvilia.baidu.map.R.styleable.View_theme;

        public static final int[] ViewBackgroundHelper=com.ralvilia.baidu.map.R.styleable.ViewBackgroundHelper;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #ViewBackgroundHelper} array.
         */
        public static final int ViewBackgroundHelper_android_background=com.ralvilia.baidu.map.R.styleable.ViewBackgroundHelper_android_background;

        public static final int ViewBackgroundHelper_backgroundTint=com.ralvilia.baidu.map.R.styleable.ViewBackgroundHelper_backgroundTint;

        public static final int ViewBackgroundHelper_backgroundTintMode=com.ralvilia.baidu.map.R.styleable.ViewBackgroundHelper_backgroundTintMode;

        public static final int[] ViewStubCompat=com.ralvilia.baidu.map.R.styleable.ViewStubCompat;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#id}
         * attribute's value can be found in the {@link #ViewStubCompat} array.
         */
        public static final int ViewStubCompat_android_id=com.ralvilia.baidu.map.R.styleable.ViewStubCompat_android_id;

        public static final int ViewStubCompat_android_inflatedId=com.ralvilia.baidu.map.R.styleable.ViewStubCompat_android_inflatedId;

        public static final int ViewStubCompat_android_layout=com.ralvilia.baidu.map.R.styleable.ViewStubCompat_android_layout;
    }

    public static final class style {
        public static final int AlertDialog_AppCompat=com.ralvilia.baidu.map.R.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light=com.ralvilia.baidu.map.R.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog=com.ralvilia.baidu.map.R.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp=com.ralvilia.baidu.map.R.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip=com.ralvilia.baidu.map.R.style.Animation_AppCompat_Tooltip;
        public static final int Base_AlertDialog_AppCompat=com.ralvilia.baidu.map.R.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light=com.ralvilia.baidu.map.R.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog=com.ralvilia.baidu.map.R.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp=com.ralvilia.baidu.map.R.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip=com.ralvilia.baidu.map.R.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_DialogWindowTitleBackground_AppCompat=com.ralvilia.baidu.map.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_DialogWindowTitle_AppCompat=com.ralvilia.baidu.map.R.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_TextAppearance_AppCompat=com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1=com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2=com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button=com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption=com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Caption;

        public static final int Base_TextAppearance_AppCompat_Display1 = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Large;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Medium = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static final int Base_TextAppearance_AppCompat_Menu = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Menu;
        public static final int Base_TextAppearance_AppCompat_SearchResult = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static final int Base_TextAppearance_AppCompat_Small = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Small;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static final int Base_TextAppearance_AppCompat_Subhead = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Subhead;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static final int Base_TextAppearance_AppCompat_Title = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Title;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Tooltip = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.ralvilia.baidu.map.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.ralvilia.baidu.map.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.ralvilia.baidu.map.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = com.ralvilia.baidu.map.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Base_ThemeOverlay_AppCompat = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dark = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int Base_ThemeOverlay_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_ThemeOverlay_AppCompat_Light;
        public static final int Base_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat;
        public static final int Base_Theme_AppCompat_CompactMenu = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_CompactMenu;
        public static final int Base_Theme_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Dialog;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Dialog_Alert = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static final int Base_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static final int Base_Theme_AppCompat_Light_Dialog = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_Dialog;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = com.ralvilia.baidu.map.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V21_Theme_AppCompat;
        public static final int Base_V21_Theme_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_V21_Theme_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V21_Theme_AppCompat_Light;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = com.ralvilia.baidu.map.R.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static final int Base_V22_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V22_Theme_AppCompat;
        public static final int Base_V22_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V22_Theme_AppCompat_Light;
        public static final int Base_V23_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V23_Theme_AppCompat;
        public static final int Base_V23_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V23_Theme_AppCompat_Light;
        public static final int Base_V26_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V26_Theme_AppCompat;
        public static final int Base_V26_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V26_Theme_AppCompat_Light;
        public static final int Base_V26_Widget_AppCompat_Toolbar = com.ralvilia.baidu.map.R.style.Base_V26_Widget_AppCompat_Toolbar;
        public static final int Base_V28_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V28_Theme_AppCompat;
        public static final int Base_V28_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V28_Theme_AppCompat_Light;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat = com.ralvilia.baidu.map.R.style.Base_V7_Theme_AppCompat;
        public static final int Base_V7_Theme_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Base_V7_Theme_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Base_V7_Theme_AppCompat_Light;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = com.ralvilia.baidu.map.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.ralvilia.baidu.map.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_V7_Widget_AppCompat_EditText = com.ralvilia.baidu.map.R.style.Base_V7_Widget_AppCompat_EditText;
        public static final int Base_V7_Widget_AppCompat_Toolbar = com.ralvilia.baidu.map.R.style.Base_V7_Widget_AppCompat_Toolbar;
        public static final int Base_Widget_AppCompat_ActionBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionBar;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_ActionButton = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionButton;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionButton_Overflow;
        public static final int Base_Widget_AppCompat_ActionMode = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActionMode;
        public static final int Base_Widget_AppCompat_ActivityChooserView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ActivityChooserView;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_Widget_AppCompat_Button = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button;
        public static final int Base_Widget_AppCompat_ButtonBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ButtonBar;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
        public static final int Base_Widget_AppCompat_Button_Borderless = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button_Borderless;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static final int Base_Widget_AppCompat_Button_Colored = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button_Colored;
        public static final int Base_Widget_AppCompat_Button_Small = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Button_Small;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_CompoundButton_Switch;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_DropDownItem_Spinner;
        public static final int Base_Widget_AppCompat_EditText = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_EditText;
        public static final int Base_Widget_AppCompat_ImageButton = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ImageButton;
        public static final int Base_Widget_AppCompat_Light_ActionBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_PopupMenu;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_ListMenuView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ListMenuView;
        public static final int Base_Widget_AppCompat_ListPopupWindow = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ListPopupWindow;
        public static final int Base_Widget_AppCompat_ListView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ListView;
        public static final int Base_Widget_AppCompat_ListView_DropDown = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ListView_DropDown;
        public static final int Base_Widget_AppCompat_ListView_Menu = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ListView_Menu;
        public static final int Base_Widget_AppCompat_PopupMenu = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_PopupMenu;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_PopupWindow = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_PopupWindow;
        public static final int Base_Widget_AppCompat_ProgressBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ProgressBar;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
        public static final int Base_Widget_AppCompat_RatingBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_RatingBar;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_RatingBar_Indicator;
        public static final int Base_Widget_AppCompat_RatingBar_Small = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_RatingBar_Small;
        public static final int Base_Widget_AppCompat_SearchView = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_SearchView;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_SearchView_ActionBar;

        public static final int Base_Widget_AppCompat_SeekBar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_SeekBar;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_SeekBar_Discrete;

        public static final int Base_Widget_AppCompat_Spinner = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Spinner;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Spinner_Underlined;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_TextView_SpinnerItem;

        public static final int Base_Widget_AppCompat_Toolbar = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Toolbar;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.ralvilia.baidu.map.R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;

        public static final int LocationProgressStyle = com.ralvilia.baidu.map.R.style.LocationProgressStyle;

        public static final int Platform_AppCompat = com.ralvilia.baidu.map.R.style.Platform_AppCompat;

        public static final int Platform_AppCompat_Light = com.ralvilia.baidu.map.R.style.Platform_AppCompat_Light;

        public static final int Platform_ThemeOverlay_AppCompat = com.ralvilia.baidu.map.R.style.Platform_ThemeOverlay_AppCompat;

        public static final int Platform_ThemeOverlay_AppCompat_Dark = com.ralvilia.baidu.map.R.style.Platform_ThemeOverlay_AppCompat_Dark;

        public static final int Platform_ThemeOverlay_AppCompat_Light = com.ralvilia.baidu.map.R.style.Platform_ThemeOverlay_AppCompat_Light;

        public static final int Platform_V21_AppCompat = com.ralvilia.baidu.map.R.style.Platform_V21_AppCompat;

        public static final int Platform_V21_AppCompat_Light = com.ralvilia.baidu.map.R.style.Platform_V21_AppCompat_Light;

        public static final int Platform_V25_AppCompat = com.ralvilia.baidu.map.R.style.Platform_V25_AppCompat;

        public static final int Platform_V25_AppCompat_Light = com.ralvilia.baidu.map.R.style.Platform_V25_AppCompat_Light;

        public static final int Platform_Widget_AppCompat_Spinner = com.ralvilia.baidu.map.R.style.Platform_Widget_AppCompat_Spinner;

        public static final int RtlOverlay_DialogWindowTitle_AppCompat = com.ralvilia.baidu.map.R.style.RtlOverlay_DialogWindowTitle_AppCompat;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;

        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.ralvilia.baidu.map.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = com.ralvilia.baidu.map.R.style.RtlUnderlay_Widget_AppCompat_ActionButton;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = com.ralvilia.baidu.map.R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;

        public static final int TextAppearance_AppCompat = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat;

        public static final int TextAppearance_AppCompat_Body1 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Body1;

        public static final int TextAppearance_AppCompat_Body2 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Body2;

        public static final int TextAppearance_AppCompat_Button = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Button;

        public static final int TextAppearance_AppCompat_Caption = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Caption;

        public static final int TextAppearance_AppCompat_Display1 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Display1;

        public static final int TextAppearance_AppCompat_Display2 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Display2;

        public static final int TextAppearance_AppCompat_Display3 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Display3;

        public static final int TextAppearance_AppCompat_Display4 = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Display4;

        public static final int TextAppearance_AppCompat_Headline = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Headline;

        public static final int TextAppearance_AppCompat_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Inverse;

        public static final int TextAppearance_AppCompat_Large = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Large;

        public static final int TextAppearance_AppCompat_Large_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Large_Inverse;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Light_SearchResult_Title;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static final int TextAppearance_AppCompat_Medium = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Medium;

        public static final int TextAppearance_AppCompat_Medium_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Medium_Inverse;

        public static final int TextAppearance_AppCompat_Menu = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Menu;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_SearchResult_Subtitle;

        public static final int TextAppearance_AppCompat_SearchResult_Title = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_SearchResult_Title;

        public static final int TextAppearance_AppCompat_Small = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Small;

        public static final int TextAppearance_AppCompat_Small_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Small_Inverse;

        public static final int TextAppearance_AppCompat_Subhead = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Subhead;

        public static final int TextAppearance_AppCompat_Subhead_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Subhead_Inverse;

        public static final int TextAppearance_AppCompat_Title = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Title;

        public static final int TextAppearance_AppCompat_Title_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Title_Inverse;

        public static final int TextAppearance_AppCompat_Tooltip = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Tooltip;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;

        public static final int TextAppearance_AppCompat_Widget_Button = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_Button;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_Button_Colored;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_Button_Inverse;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_DropDownItem;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;

        public static final int TextAppearance_AppCompat_Widget_Switch = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_Switch;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.ralvilia.baidu.map.R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

        public static final int TextAppearance_Compat_Notification = com.ralvilia.baidu.map.R.style.TextAppearance_Compat_Notification;

        public static final int TextAppearance_Compat_Notification_Info = com.ralvilia.baidu.map.R.style.TextAppearance_Compat_Notification_Info;

        public static final int TextAppearance_Compat_Notification_Line2 = com.ralvilia.baidu.map.R.style.TextAppearance_Compat_Notification_Line2;

        public static final int TextAppearance_Compat_Notification_Time = com.ralvilia.baidu.map.R.style.TextAppearance_Compat_Notification_Time;

        public static final int TextAppearance_Compat_Notification_Title = com.ralvilia.baidu.map.R.style.TextAppearance_Compat_Notification_Title;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.ralvilia.baidu.map.R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.ralvilia.baidu.map.R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = com.ralvilia.baidu.map.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;

        public static final int ThemeOverlay_AppCompat = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat;

        public static final int ThemeOverlay_AppCompat_ActionBar = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_ActionBar;

        public static final int ThemeOverlay_AppCompat_Dark = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_Dark;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_Dark_ActionBar;

        public static final int ThemeOverlay_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_Dialog;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_Dialog_Alert;

        public static final int ThemeOverlay_AppCompat_Light = com.ralvilia.baidu.map.R.style.ThemeOverlay_AppCompat_Light;

        public static final int Theme_AppCompat = com.ralvilia.baidu.map.R.style.Theme_AppCompat;

        public static final int Theme_AppCompat_CompactMenu = com.ralvilia.baidu.map.R.style.Theme_AppCompat_CompactMenu;

        public static final int Theme_AppCompat_DayNight = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight;

        public static final int Theme_AppCompat_DayNight_DarkActionBar = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_DarkActionBar;

        public static final int Theme_AppCompat_DayNight_Dialog = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_Dialog;

        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_DialogWhenLarge;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_Dialog_Alert;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;

        public static final int Theme_AppCompat_DayNight_NoActionBar = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DayNight_NoActionBar;

        public static final int Theme_AppCompat_Dialog = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Dialog;

        public static final int Theme_AppCompat_DialogWhenLarge = com.ralvilia.baidu.map.R.style.Theme_AppCompat_DialogWhenLarge;

        public static final int Theme_AppCompat_Dialog_Alert = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Dialog_Alert;

        public static final int Theme_AppCompat_Dialog_MinWidth = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Dialog_MinWidth;

        public static final int Theme_AppCompat_Light = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light;

        public static final int Theme_AppCompat_Light_DarkActionBar = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_DarkActionBar;

        public static final int Theme_AppCompat_Light_Dialog = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_Dialog;

        public static final int Theme_AppCompat_Light_DialogWhenLarge = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_DialogWhenLarge;

        public static final int Theme_AppCompat_Light_Dialog_Alert = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_Dialog_Alert;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_Dialog_MinWidth;

        public static final int Theme_AppCompat_Light_NoActionBar = com.ralvilia.baidu.map.R.style.Theme_AppCompat_Light_NoActionBar;

        public static final int Theme_AppCompat_NoActionBar = com.ralvilia.baidu.map.R.style.Theme_AppCompat_NoActionBar;

        public static final int WNaviDialog = com.ralvilia.baidu.map.R.style.WNaviDialog;

        public static final int WalkNav_Dialog_FullScreen = com.ralvilia.baidu.map.R.style.WalkNav_Dialog_FullScreen;

        public static final int Widget_AppCompat_ActionBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionBar;

        public static final int Widget_AppCompat_ActionBar_Solid = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionBar_Solid;

        public static final int Widget_AppCompat_ActionBar_TabBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionBar_TabBar;

        public static final int Widget_AppCompat_ActionBar_TabText = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionBar_TabText;

        public static final int Widget_AppCompat_ActionBar_TabView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionBar_TabView;

        public static final int Widget_AppCompat_ActionButton = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionButton;

        public static final int Widget_AppCompat_ActionButton_CloseMode = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionButton_CloseMode;

        public static final int Widget_AppCompat_ActionButton_Overflow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionButton_Overflow;

        public static final int Widget_AppCompat_ActionMode = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActionMode;

        public static final int Widget_AppCompat_ActivityChooserView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ActivityChooserView;

        public static final int Widget_AppCompat_AutoCompleteTextView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_AutoCompleteTextView;

        public static final int Widget_AppCompat_Button = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button;

        public static final int Widget_AppCompat_ButtonBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ButtonBar;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Borderless = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button_Borderless;

        public static final int Widget_AppCompat_Button_Borderless_Colored = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button_Borderless_Colored;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Colored = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button_Colored;

        public static final int Widget_AppCompat_Button_Small = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Button_Small;

        public static final int Widget_AppCompat_CompoundButton_CheckBox = com.ralvilia.baidu.map.R.style.Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = com.ralvilia.baidu.map.R.style.Widget_AppCompat_CompoundButton_RadioButton;
        public static final int Widget_AppCompat_CompoundButton_Switch = com.ralvilia.baidu.map.R.style.Widget_AppCompat_CompoundButton_Switch;
        public static final int Widget_AppCompat_DrawerArrowToggle = com.ralvilia.baidu.map.R.style.Widget_AppCompat_DrawerArrowToggle;
        public static final int Widget_AppCompat_DropDownItem_Spinner = com.ralvilia.baidu.map.R.style.Widget_AppCompat_DropDownItem_Spinner;
        public static final int Widget_AppCompat_EditText = com.ralvilia.baidu.map.R.style.Widget_AppCompat_EditText;
        public static final int Widget_AppCompat_ImageButton = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ImageButton;
        public static final int Widget_AppCompat_Light_ActionBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public static final int Widget_AppCompat_Light_ActionButton = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionButton;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public static final int Widget_AppCompat_Light_ActivityChooserView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ActivityChooserView;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public static final int Widget_AppCompat_Light_ListPopupWindow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ListPopupWindow;
        public static final int Widget_AppCompat_Light_ListView_DropDown = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_ListView_DropDown;
        public static final int Widget_AppCompat_Light_PopupMenu = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_PopupMenu;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Widget_AppCompat_Light_SearchView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_SearchView;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_ListMenuView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ListMenuView;
        public static final int Widget_AppCompat_ListPopupWindow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ListPopupWindow;
        public static final int Widget_AppCompat_ListView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ListView;
        public static final int Widget_AppCompat_ListView_DropDown = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ListView_DropDown;
        public static final int Widget_AppCompat_ListView_Menu = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ListView_Menu;
        public static final int Widget_AppCompat_PopupMenu = com.ralvilia.baidu.map.R.style.Widget_AppCompat_PopupMenu;
        public static final int Widget_AppCompat_PopupMenu_Overflow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_PopupMenu_Overflow;
        public static final int Widget_AppCompat_PopupWindow = com.ralvilia.baidu.map.R.style.Widget_AppCompat_PopupWindow;
        public static final int Widget_AppCompat_ProgressBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ProgressBar;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = com.ralvilia.baidu.map.R.style.Widget_AppCompat_ProgressBar_Horizontal;
        public static final int Widget_AppCompat_RatingBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_RatingBar;
        public static final int Widget_AppCompat_RatingBar_Indicator = com.ralvilia.baidu.map.R.style.Widget_AppCompat_RatingBar_Indicator;
        public static final int Widget_AppCompat_RatingBar_Small = com.ralvilia.baidu.map.R.style.Widget_AppCompat_RatingBar_Small;
        public static final int Widget_AppCompat_SearchView = com.ralvilia.baidu.map.R.style.Widget_AppCompat_SearchView;
        public static final int Widget_AppCompat_SearchView_ActionBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_SearchView_ActionBar;
        public static final int Widget_AppCompat_SeekBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_SeekBar;
        public static final int Widget_AppCompat_SeekBar_Discrete = com.ralvilia.baidu.map.R.style.Widget_AppCompat_SeekBar_Discrete;
        public static final int Widget_AppCompat_Spinner = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Spinner;
        public static final int Widget_AppCompat_Spinner_DropDown = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Spinner_DropDown;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_Spinner_Underlined = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Spinner_Underlined;
        public static final int Widget_AppCompat_TextView_SpinnerItem = com.ralvilia.baidu.map.R.style.Widget_AppCompat_TextView_SpinnerItem;
        public static final int Widget_AppCompat_Toolbar = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Toolbar;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = com.ralvilia.baidu.map.R.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public static final int Widget_Compat_NotificationActionContainer = com.ralvilia.baidu.map.R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = com.ralvilia.baidu.map.R.style.Widget_Compat_NotificationActionText;
        public static final int Widget_Support_CoordinatorLayout = com.ralvilia.baidu.map.R.style.Widget_Support_CoordinatorLayout;
        public static final int comm_progressdlg = com.ralvilia.baidu.map.R.style.comm_progressdlg;
        public static final int theme_comm_progressdlg = com.ralvilia.baidu.map.R.style.theme_comm_progressdlg;
    }

    public static final class string {
        public static final int abc_action_bar_home_description = com.ralvilia.baidu.map.R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description = com.ralvilia.baidu.map.R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = com.ralvilia.baidu.map.R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = com.ralvilia.baidu.map.R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = com.ralvilia.baidu.map.R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = com.ralvilia.baidu.map.R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = com.ralvilia.baidu.map.R.string.abc_capital_off;
        public static final int abc_capital_on = com.ralvilia.baidu.map.R.string.abc_capital_on;
        public static final int abc_font_family_body_1_material = com.ralvilia.baidu.map.R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = com.ralvilia.baidu.map.R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = com.ralvilia.baidu.map.R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = com.ralvilia.baidu.map.R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = com.ralvilia.baidu.map.R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = com.ralvilia.baidu.map.R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = com.ralvilia.baidu.map.R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = com.ralvilia.baidu.map.R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = com.ralvilia.baidu.map.R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = com.ralvilia.baidu.map.R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = com.ralvilia.baidu.map.R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = com.ralvilia.baidu.map.R.string.abc_font_family_title_material;
        public static final int abc_menu_alt_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_alt_shortcut_label;
        public static final int abc_menu_ctrl_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_ctrl_shortcut_label;
        public static final int abc_menu_delete_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_delete_shortcut_label;
        public static final int abc_menu_enter_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_enter_shortcut_label;
        public static final int abc_menu_function_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_function_shortcut_label;
        public static final int abc_menu_meta_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_meta_shortcut_label;
        public static final int abc_menu_shift_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_shift_shortcut_label;
        public static final int abc_menu_space_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_space_shortcut_label;
        public static final int abc_menu_sym_shortcut_label = com.ralvilia.baidu.map.R.string.abc_menu_sym_shortcut_label;
        public static final int abc_prepend_shortcut_label = com.ralvilia.baidu.map.R.string.abc_prepend_shortcut_label;
        public static final int abc_search_hint = com.ralvilia.baidu.map.R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = com.ralvilia.baidu.map.R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = com.ralvilia.baidu.map.R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = com.ralvilia.baidu.map.R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = com.ralvilia.baidu.map.R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = com.ralvilia.baidu.map.R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = com.ralvilia.baidu.map.R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = com.ralvilia.baidu.map.R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = com.ralvilia.baidu.map.R.string.abc_toolbar_collapse_description;
        public static final int bdar_hint_Loc_finish = com.ralvilia.baidu.map.R.string.bdar_hint_Loc_finish;
        public static final int bdar_hint_Loc_on_going = com.ralvilia.baidu.map.R.string.bdar_hint_Loc_on_going;
        public static final int bdar_hint_betfail_reset_loc = com.ralvilia.baidu.map.R.string.bdar_hint_betfail_reset_loc;
        public static final int bdar_hint_lift_up = com.ralvilia.baidu.map.R.string.bdar_hint_lift_up;
        public static final int bdar_hint_reset_loc = com.ralvilia.baidu.map.R.string.bdar_hint_reset_loc;
        public static final int bdar_hint_scan = com.ralvilia.baidu.map.R.string.bdar_hint_scan;
        public static final int bdar_hint_vpas_fail = com.ralvilia.baidu.map.R.string.bdar_hint_vpas_fail;
        public static final int bdar_hint_vpas_reset = com.ralvilia.baidu.map.R.string.bdar_hint_vpas_reset;
        public static final int bdar_location_fail = com.ralvilia.baidu.map.R.string.bdar_location_fail;
        public static final int bdar_recorde_no_recorde = com.ralvilia.baidu.map.R.string.bdar_recorde_no_recorde;
        public static final int bdar_recorde_start = com.ralvilia.baidu.map.R.string.bdar_recorde_start;
        public static final int bdar_toast_recorde_close = com.ralvilia.baidu.map.R.string.bdar_toast_recorde_close;
        public static final int bdar_toast_recorde_open = com.ralvilia.baidu.map.R.string.bdar_toast_recorde_open;
        public static final int bdar_tracking_fail = com.ralvilia.baidu.map.R.string.bdar_tracking_fail;
        public static final int search_menu_title = com.ralvilia.baidu.map.R.string.search_menu_title;
        public static final int status_bar_notification_info_overflow = com.ralvilia.baidu.map.R.string.status_bar_notification_info_overflow;
        public static final int wsdk_bridge = com.ralvilia.baidu.map.R.string.wsdk_bridge;
        public static final int wsdk_far_away_str = com.ralvilia.baidu.map.R.string.wsdk_far_away_str;
        public static final int wsdk_ferry = com.ralvilia.baidu.map.R.string.wsdk_ferry;
        public static final int wsdk_ladder = com.ralvilia.baidu.map.R.string.wsdk_ladder;
        public static final int wsdk_npc_downloading_hint = com.ralvilia.baidu.map.R.string.wsdk_npc_downloading_hint;
        public static final int wsdk_npc_model_is_creating_hint = com.ralvilia.baidu.map.R.string.wsdk_npc_model_is_creating_hint;
        public static final int wsdk_overline_bridge = com.ralvilia.baidu.map.R.string.wsdk_overline_bridge;
        public static final int wsdk_park = com.ralvilia.baidu.map.R.string.wsdk_park;
        public static final int wsdk_ring = com.ralvilia.baidu.map.R.string.wsdk_ring;
        public static final int wsdk_setting_route_details = com.ralvilia.baidu.map.R.string.wsdk_setting_route_details;
        public static final int wsdk_setting_satellite_imagery = com.ralvilia.baidu.map.R.string.wsdk_setting_satellite_imagery;
        public static final int wsdk_setting_vibration_remind = com.ralvilia.baidu.map.R.string.wsdk_setting_vibration_remind;
        public static final int wsdk_setting_voice_broadcast = com.ralvilia.baidu.map.R.string.wsdk_setting_voice_broadcast;
        public static final int wsdk_sidewalk = com.ralvilia.baidu.map.R.string.wsdk_sidewalk;
        public static final int wsdk_sightseeing_bus = com.ralvilia.baidu.map.R.string.wsdk_sightseeing_bus;
        public static final int wsdk_square = com.ralvilia.baidu.map.R.string.wsdk_square;
        public static final int wsdk_string_ar_hint_text = com.ralvilia.baidu.map.R.string.wsdk_string_ar_hint_text;
        public static final int wsdk_string_arnpc_dialog_no_network = com.ralvilia.baidu.map.R.string.wsdk_string_arnpc_dialog_no_network;
        public static final int wsdk_string_arnpc_dialog_npc_download = com.ralvilia.baidu.map.R.string.wsdk_string_arnpc_dialog_npc_download;
        public static final int wsdk_string_arnpc_dialog_npc_update = com.ralvilia.baidu.map.R.string.wsdk_string_arnpc_dialog_npc_update;
        public static final int wsdk_string_indoor_bluetooth_hint_text = com.ralvilia.baidu.map.R.string.wsdk_string_indoor_bluetooth_hint_text;
        public static final int wsdk_string_indoor_loc_timeout_hint_text = com.ralvilia.baidu.map.R.string.wsdk_string_indoor_loc_timeout_hint_text;
        public static final int wsdk_string_indoor_wifi_cancel = com.ralvilia.baidu.map.R.string.wsdk_string_indoor_wifi_cancel;
        public static final int wsdk_string_indoor_wifi_hint_text = com.ralvilia.baidu.map.R.string.wsdk_string_indoor_wifi_hint_text;
        public static final int wsdk_string_indoor_wifi_open = com.ralvilia.baidu.map.R.string.wsdk_string_indoor_wifi_open;
        public static final int wsdk_string_rg_alert_setting = com.ralvilia.baidu.map.R.string.wsdk_string_rg_alert_setting;
        public static final int wsdk_string_rg_compass_fail = com.ralvilia.baidu.map.R.string.wsdk_string_rg_compass_fail;
        public static final int wsdk_string_rg_compass_txt = com.ralvilia.baidu.map.R.string.wsdk_string_rg_compass_txt;
        public static final int wsdk_string_rg_exit_check = com.ralvilia.baidu.map.R.string.wsdk_string_rg_exit_check;
        public static final int wsdk_string_rg_faraway = com.ralvilia.baidu.map.R.string.wsdk_string_rg_faraway;
        public static final int wsdk_string_rg_gps_not_open_and_set = com.ralvilia.baidu.map.R.string.wsdk_string_rg_gps_not_open_and_set;
        public static final int wsdk_string_rg_kilometer = com.ralvilia.baidu.map.R.string.wsdk_string_rg_kilometer;
        public static final int wsdk_string_rg_left = com.ralvilia.baidu.map.R.string.wsdk_string_rg_left;
        public static final int wsdk_string_rg_meter = com.ralvilia.baidu.map.R.string.wsdk_string_rg_meter;
        public static final int wsdk_string_rg_minute = com.ralvilia.baidu.map.R.string.wsdk_string_rg_minute;
        public static final int wsdk_string_rg_nav_arrive_auto_exit = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_arrive_auto_exit;
        public static final int wsdk_string_rg_nav_dialog_cancel = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_dialog_cancel;
        public static final int wsdk_string_rg_nav_gps_demo_exit = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_gps_demo_exit;
        public static final int wsdk_string_rg_nav_gps_demo_over = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_gps_demo_over;
        public static final int wsdk_string_rg_nav_gps_exit = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_gps_exit;
        public static final int wsdk_string_rg_nav_gps_over = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_gps_over;
        public static final int wsdk_string_rg_nav_title_tip = com.ralvilia.baidu.map.R.string.wsdk_string_rg_nav_title_tip;
        public static final int wsdk_string_rg_no_gps = com.ralvilia.baidu.map.R.string.wsdk_string_rg_no_gps;
        public static final int wsdk_string_rg_open_gps = com.ralvilia.baidu.map.R.string.wsdk_string_rg_open_gps;
        public static final int wsdk_string_rg_recalc = com.ralvilia.baidu.map.R.string.wsdk_string_rg_recalc;
        public static final int wsdk_string_rg_recalc_cancel = com.ralvilia.baidu.map.R.string.wsdk_string_rg_recalc_cancel;
        public static final int wsdk_string_rg_recalc_ok = com.ralvilia.baidu.map.R.string.wsdk_string_rg_recalc_ok;
        public static final int wsdk_string_rg_recalcing = com.ralvilia.baidu.map.R.string.wsdk_string_rg_recalcing;
        public static final int wsdk_string_rg_search_gps = com.ralvilia.baidu.map.R.string.wsdk_string_rg_search_gps;
        public static final int wsdk_string_rg_yawing = com.ralvilia.baidu.map.R.string.wsdk_string_rg_yawing;
        public static final int wsdk_telpher = com.ralvilia.baidu.map.R.string.wsdk_telpher;
        public static final int wsdk_underground_passag = com.ralvilia.baidu.map.R.string.wsdk_underground_passag;
        public static final int wsdk_walk_bike_night_text = com.ralvilia.baidu.map.R.string.wsdk_walk_bike_night_text;
        public static final int wsdk_xiaodu_arrived = com.ralvilia.baidu.map.R.string.wsdk_xiaodu_arrived;
        public static final int wsdk_xiaodu_entry = com.ralvilia.baidu.map.R.string.wsdk_xiaodu_entry;
        public static final int wsdk_xiaodu_multi_click = com.ralvilia.baidu.map.R.string.wsdk_xiaodu_multi_click;
        public static final int wsdk_xiaodu_single_click = com.ralvilia.baidu.map.R.string.wsdk_xiaodu_single_click;
        public static final int wsdk_yawing_str = com.ralvilia.baidu.map.R.string.wsdk_yawing_str;
    }

    public static final class layout {
        public static final int abc_action_menu_layout=com.ralvilia.baidu.map.R.layout.abc_action_menu_layout;
        public static final int abc_action_mode_bar=com.ralvilia.baidu.map.R.layout.abc_action_mode_bar;
        public static final int abc_screen_content_include=com.ralvilia.baidu.map.R.layout.abc_screen_content_include;
        public static final int abc_screen_simple=com.ralvilia.baidu.map.R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode=com.ralvilia.baidu.map.R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar=com.ralvilia.baidu.map.R.layout.abc_screen_toolbar;
        public static final int abc_action_bar_title_item=com.ralvilia.baidu.map.R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container=com.ralvilia.baidu.map.R.layout.abc_action_bar_up_container;
        public static final int abc_action_menu_item_layout=com.ralvilia.baidu.map.R.layout.abc_action_menu_item_layout;
        public static final int abc_action_mode_close_item_material=com.ralvilia.baidu.map.R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view=com.ralvilia.baidu.map.R.layout.abc_activity_chooser_view;
        public static final int abc_list_menu_item_icon=com.ralvilia.baidu.map.R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout=com.ralvilia.baidu.map.R.layout.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio=com.ralvilia.baidu.map.R.layout.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout=com.ralvilia.baidu.map.R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout=com.ralvilia.baidu.map.R.layout.abc_popup_menu_item_layout;
        public static final int abc_activity_chooser_view_list_item=com.ralvilia.baidu.map.R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_alert_dialog_button_bar_material=com.ralvilia.baidu.map.R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_alert_dialog_material=com.ralvilia.baidu.map.R.layout.abc_alert_dialog_material;
        public static final int abc_alert_dialog_title_material=com.ralvilia.baidu.map.R.layout.abc_alert_dialog_title_material;
        public static final int abc_cascading_menu_item_layout=com.ralvilia.baidu.map.R.layout.abc_cascading_menu_item_layout;
        public static final int abc_dialog_title_material=com.ralvilia.baidu.map.R.layout.abc_dialog_title_material;
        public static final int abc_expanded_menu_layout=com.ralvilia.baidu.map.R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox=com.ralvilia.baidu.map.R.layout.abc_list_menu_item_checkbox;
        public static final int abc_search_view=com.ralvilia.baidu.map.R.layout.abc_search_view;
        public static final int abc_select_dialog_material=com.ralvilia.baidu.map.R.layout.abc_select_dialog_material;
        public static final int abc_tooltip=com.ralvilia.baidu.map.R.layout.abc_tooltip;
        public static final int support_simple_spinner_dropdown_item=com.ralvilia.baidu.map.R.layout.support_simple_spinner_dropdown_item;
        public static final int abc_search_dropdown_item_icons_2line=com.ralvilia.baidu.map.R.layout.abc_search_dropdown_item_icons_2line;
        public static final int ar_guide_layout=com.ralvilia.baidu.map.R.layout.ar_guide_layout;
        public static final int ar_progress_layout=com.ralvilia.baidu.map.R.layout.ar_progress_layout;
        public static final int bar_b_layout=com.ralvilia.baidu.map.R.layout.bar_b_layout;
        public static final int notification_action=com.ralvilia.baidu.map.R.layout.notification_action;
        public static final int notification_action_tombstone=com.ralvilia.baidu.map.R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big=com.ralvilia.baidu.map.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group=com.ralvilia.baidu.map.R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer=com.ralvilia.baidu.map.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time=com.ralvilia.baidu.map.R.layout.notification_template_part_time;
        public static final int select_dialog_item_material=com.ralvilia.baidu.map.R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material=com.ralvilia.baidu.map.R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material=com.ralvilia.baidu.map.R.layout.select_dialog_singlechoice_material;
        public static final int bdar_vpas_ui=com.ralvilia.baidu.map.R.layout.bdar_vpas_ui;
        public static final int wsdk_bm_bar_item_indoor_a=com.ralvilia.baidu.map.R.layout.wsdk_bm_bar_item_indoor_a;
        public static final int wsdk_6dof_guide_layout=com.ralvilia.baidu.map.R.layout.wsdk_6dof_guide_layout;
        public static final int wsdk_ar_bottom_ui_layout6dof=com.ralvilia.baidu.map.R.layout.wsdk_ar_bottom_ui_layout6dof;
        public static final int wsdk_npc_test_layout=com.ralvilia.baidu.map.R.layout.wsdk_npc_test_layout;
        public static final int wsdk_light_setting_layout=com.ralvilia.baidu.map.R.layout.wsdk_light_setting_layout;
        public static final int wsdk_layout_bikenavi_ui_layout=com.ralvilia.baidu.map.R.layout.wsdk_layout_bikenavi_ui_layout;
        public static final int wsdk_layout_indoor_bar=com.ralvilia.baidu.map.R.layout.wsdk_layout_indoor_bar;
        public static final int wsdk_layout_bikenavi_drawer = com.ralvilia.baidu.map.R.layout.wsdk_layout_bikenavi_drawer;
        public static final int wsdk_layout_switch_panel = com.ralvilia.baidu.map.R.layout.wsdk_layout_switch_panel;
        public static final int wsdk_layout_indoor_poi_panel = com.ralvilia.baidu.map.R.layout.wsdk_layout_indoor_poi_panel;
        public static final int wsdk_layout_direct_wheel = com.ralvilia.baidu.map.R.layout.wsdk_layout_direct_wheel;
        public static final int wsdk_layout_rg_ui_layoutndof = com.ralvilia.baidu.map.R.layout.wsdk_layout_rg_ui_layoutndof;
        public static final int wsdk_layout_rg_ui_layout = com.ralvilia.baidu.map.R.layout.wsdk_layout_rg_ui_layout;
        public static final int wsdk_layout_walk_operate_overlay = com.ralvilia.baidu.map.R.layout.wsdk_layout_walk_operate_overlay;
        public static final int wsdk_walk_lightnav_overlay = com.ralvilia.baidu.map.R.layout.wsdk_walk_lightnav_overlay;
        public static final int wsdk_layout_route_report_map_page = com.ralvilia.baidu.map.R.layout.wsdk_layout_route_report_map_page;
        public static final int wsdk_newar_guide_layout=com.ralvilia.baidu.map.R.layout.wsdk_newar_guide_layout;
        public static final int wsdk_node_overlay=com.ralvilia.baidu.map.R.layout.wsdk_node_overlay;
        public static final int wsdk_gps_test_layout = com.ralvilia.baidu.map.R.layout.wsdk_gps_test_layout;
        public static final int wsdk_light_bike_ui_layout = com.ralvilia.baidu.map.R.layout.wsdk_light_bike_ui_layout;
        public static final int wsdk_walk_type_overlay = com.ralvilia.baidu.map.R.layout.wsdk_walk_type_overlay;
        public static final int wsdk_light_nav_pop_overlay=com.ralvilia.baidu.map.R.layout.wsdk_light_nav_pop_overlay;
        public static final int wsdk_light_nav_ui_layout=com.ralvilia.baidu.map.R.layout.wsdk_light_nav_ui_layout;
        public static final int wsdk_layout_pano_overlay=com.ralvilia.baidu.map.R.layout.wsdk_layout_pano_overlay;
        public static final int wsdk_layout_view_item=com.ralvilia.baidu.map.R.layout.wsdk_layout_view_item;
        public static final int wsdk_layout_sensor_adjust = com.ralvilia.baidu.map.R.layout.wsdk_layout_sensor_adjust;
        public static final int wsdk_layout_custom_scroll_view = com.ralvilia.baidu.map.R.layout.wsdk_layout_custom_scroll_view;
        public static final int wsdk_layout_common_dialog_new = com.ralvilia.baidu.map.R.layout.wsdk_layout_common_dialog_new;
        public static final int wsdk_layout_common_dialog = com.ralvilia.baidu.map.R.layout.wsdk_layout_common_dialog;
        public static final int wsdk_layout_npcdownload_page = com.ralvilia.baidu.map.R.layout.wsdk_layout_npcdownload_page;
        public static final int wsdk_end_red_node_overlay=com.ralvilia.baidu.map.R.layout.wsdk_end_red_node_overlay;
    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur=com.ralvilia.baidu.map.R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur=com.ralvilia.baidu.map.R.integer.abc_config_activityShortDur;
        public static final int cancel_button_image_alpha=com.ralvilia.baidu.map.R.integer.cancel_button_image_alpha;
        public static final int config_tooltipAnimTime=com.ralvilia.baidu.map.R.integer.config_tooltipAnimTime;
        public static final int status_bar_notification_info_maxnum=com.ralvilia.baidu.map.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class id {
        public static final int bnav_rg_bar_more=com.ralvilia.baidu.map.R.id.bnav_rg_bar_more;
        public static final int achieveGoal=com.ralvilia.baidu.map.R.id.achieveGoal;
        public static final int action_bar=com.ralvilia.baidu.map.R.id.action_bar;
        public static final int action_bar_activity_content=com.ralvilia.baidu.map.R.id.action_bar_activity_content;
        public static final int action_bar_container=com.ralvilia.baidu.map.R.id.action_bar_container;
        public static final int action_bar_root=com.ralvilia.baidu.map.R.id.action_bar_root;
        public static final int action_bar_spinner=com.ralvilia.baidu.map.R.id.action_bar_spinner;
        public static final int action_bar_subtitle=com.ralvilia.baidu.map.R.id.action_bar_subtitle;
        public static final int action_bar_title=com.ralvilia.baidu.map.R.id.action_bar_title;
        public static final int action_container=com.ralvilia.baidu.map.R.id.action_container;
        public static final int action_context_bar=com.ralvilia.baidu.map.R.id.action_context_bar;
        public static final int action_divider=com.ralvilia.baidu.map.R.id.action_divider;
        public static final int action_image=com.ralvilia.baidu.map.R.id.action_image;
        public static final int action_menu_divider=com.ralvilia.baidu.map.R.id.action_menu_divider;
        public static final int action_menu_presenter=com.ralvilia.baidu.map.R.id.action_menu_presenter;
        public static final int action_mode_bar=com.ralvilia.baidu.map.R.id.action_mode_bar;
        public static final int action_mode_bar_stub=com.ralvilia.baidu.map.R.id.action_mode_bar_stub;
        public static final int action_mode_close_button=com.ralvilia.baidu.map.R.id.action_mode_close_button;
        public static final int action_text=com.ralvilia.baidu.map.R.id.action_text;
        public static final int actions=com.ralvilia.baidu.map.R.id.actions;
        public static final int activity_chooser_view_content=com.ralvilia.baidu.map.R.id.activity_chooser_view_content;
        public static final int add=com.ralvilia.baidu.map.R.id.add;
        public static final int alertIcon=com.ralvilia.baidu.map.R.id.alertIcon;
        public static final int alertTitle=com.ralvilia.baidu.map.R.id.alertTitle;
        public static final int answer=com.ralvilia.baidu.map.R.id.answer;
        public static final int ar_close=com.ralvilia.baidu.map.R.id.ar_close;
        public static final int ar_close_small_map_open=com.ralvilia.baidu.map.R.id.ar_close_small_map_open;
        public static final int ar_close_tv=com.ralvilia.baidu.map.R.id.ar_close_tv;
        public static final int ar_end_focus_layout=com.ralvilia.baidu.map.R.id.ar_end_focus_layout;
        public static final int ar_end_left_arrow=com.ralvilia.baidu.map.R.id.ar_end_left_arrow;
        public static final int ar_end_nofoucus_layout=com.ralvilia.baidu.map.R.id.ar_end_nofoucus_layout;
        public static final int ar_end_poi_dis=com.ralvilia.baidu.map.R.id.ar_end_poi_dis;
        public static final int ar_end_poi_name=com.ralvilia.baidu.map.R.id.ar_end_poi_name;
        public static final int ar_end_pop_layout=com.ralvilia.baidu.map.R.id.ar_end_pop_layout;
        public static final int ar_end_right_arrow=com.ralvilia.baidu.map.R.id.ar_end_right_arrow;
        public static final int ar_entry=com.ralvilia.baidu.map.R.id.ar_entry;
        public static final int ar_entry_tip=com.ralvilia.baidu.map.R.id.ar_entry_tip;
        public static final int ar_guide_mask=com.ralvilia.baidu.map.R.id.ar_guide_mask;
        public static final int ar_indoor_poi_skin_switch_panel=com.ralvilia.baidu.map.R.id.ar_indoor_poi_skin_switch_panel;
        public static final int ar_indoor_poi_switch_panel_layout=com.ralvilia.baidu.map.R.id.ar_indoor_poi_switch_panel_layout;
        public static final int ar_layout=com.ralvilia.baidu.map.R.id.ar_layout;
        public static final int ar_loading=com.ralvilia.baidu.map.R.id.ar_loading;
        public static final int ar_mode_enter_mask=com.ralvilia.baidu.map.R.id.ar_mode_enter_mask;
        public static final int ar_more_npc_btn=com.ralvilia.baidu.map.R.id.ar_more_npc_btn;
        public static final int ar_normal_nav_small_map_close=com.ralvilia.baidu.map.R.id.ar_normal_nav_small_map_close;
        public static final int ar_normal_nav_small_map_open=com.ralvilia.baidu.map.R.id.ar_normal_nav_small_map_open;
        public static final int ar_npc_image=com.ralvilia.baidu.map.R.id.ar_npc_image;
        public static final int ar_npc_user_guide=com.ralvilia.baidu.map.R.id.ar_npc_user_guide;
        public static final int ar_operated_pop_image_view=com.ralvilia.baidu.map.R.id.ar_operated_pop_image_view;
        public static final int ar_operated_pop_layout=com.ralvilia.baidu.map.R.id.ar_operated_pop_layout;
        public static final int ar_search_poi=com.ralvilia.baidu.map.R.id.ar_search_poi;
        public static final int ar_setting_btn=com.ralvilia.baidu.map.R.id.ar_setting_btn;
        public static final int ar_status_bar=com.ralvilia.baidu.map.R.id.ar_status_bar;
        public static final int ar_switch_check=com.ralvilia.baidu.map.R.id.ar_switch_check;
        public static final int ar_voice_btn=com.ralvilia.baidu.map.R.id.ar_voice_btn;
        public static final int ar_voice_btn_layout=com.ralvilia.baidu.map.R.id.ar_voice_btn_layout;
        public static final int ar_vps_btn=com.ralvilia.baidu.map.R.id.ar_vps_btn;
        public static final int arrow_layout=com.ralvilia.baidu.map.R.id.arrow_layout;
        public static final int async=com.ralvilia.baidu.map.R.id.async;
        public static final int atm_btn=com.ralvilia.baidu.map.R.id.atm_btn;
        public static final int atm_btn_icon=com.ralvilia.baidu.map.R.id.atm_btn_icon;
        public static final int auto_enter_check=com.ralvilia.baidu.map.R.id.auto_enter_check;
        public static final int bar_a=com.ralvilia.baidu.map.R.id.bar_a;
        public static final int bar_a_list=com.ralvilia.baidu.map.R.id.bar_a_list;
        public static final int bar_b=com.ralvilia.baidu.map.R.id.bar_b;
        public static final int bar_b_list=com.ralvilia.baidu.map.R.id.bar_b_list;
        public static final int bar_item=com.ralvilia.baidu.map.R.id.bar_item;
        public static final int bdar_arengine_state=com.ralvilia.baidu.map.R.id.bdar_arengine_state;
        public static final int bdar_button_netfail_reset=com.ralvilia.baidu.map.R.id.bdar_button_netfail_reset;
        public static final int bdar_button_reset=com.ralvilia.baidu.map.R.id.bdar_button_reset;
        public static final int bdar_ck_open_recoder=com.ralvilia.baidu.map.R.id.bdar_ck_open_recoder;
        public static final int bdar_debug_group=com.ralvilia.baidu.map.R.id.bdar_debug_group;
        public static final int bdar_debug_panel=com.ralvilia.baidu.map.R.id.bdar_debug_panel;
        public static final int bdar_debug_scrollview=com.ralvilia.baidu.map.R.id.bdar_debug_scrollview;
        public static final int bdar_debug_sw_btn=com.ralvilia.baidu.map.R.id.bdar_debug_sw_btn;
        public static final int bdar_fail_group=com.ralvilia.baidu.map.R.id.bdar_fail_group;
        public static final int bdar_image_close=com.ralvilia.baidu.map.R.id.bdar_image_close;
        public static final int bdar_image_fail=com.ralvilia.baidu.map.R.id.bdar_image_fail;
        public static final int bdar_image_lift_up=com.ralvilia.baidu.map.R.id.bdar_image_lift_up;
        public static final int bdar_image_scan=com.ralvilia.baidu.map.R.id.bdar_image_scan;
        public static final int bdar_image_scanaroud=com.ralvilia.baidu.map.R.id.bdar_image_scanaroud;
        public static final int bdar_iv_case_state=com.ralvilia.baidu.map.R.id.bdar_iv_case_state;
        public static final int bdar_iv_engine_state=com.ralvilia.baidu.map.R.id.bdar_iv_engine_state;
        public static final int bdar_iv_location_state=com.ralvilia.baidu.map.R.id.bdar_iv_location_state;
        public static final int bdar_iv_npc_bg=com.ralvilia.baidu.map.R.id.bdar_iv_npc_bg;
        public static final int bdar_iv_npc_dir=com.ralvilia.baidu.map.R.id.bdar_iv_npc_dir;
        public static final int bdar_iv_npc_icon=com.ralvilia.baidu.map.R.id.bdar_iv_npc_icon;
        public static final int bdar_iv_route_state=com.ralvilia.baidu.map.R.id.bdar_iv_route_state;
        public static final int bdar_iv_run_ability=com.ralvilia.baidu.map.R.id.bdar_iv_run_ability;
        public static final int bdar_lift_up_group=com.ralvilia.baidu.map.R.id.bdar_lift_up_group;
        public static final int bdar_locfinish_group=com.ralvilia.baidu.map.R.id.bdar_locfinish_group;
        public static final int bdar_locgoing_group=com.ralvilia.baidu.map.R.id.bdar_locgoing_group;
        public static final int bdar_mock_bluetooth=com.ralvilia.baidu.map.R.id.bdar_mock_bluetooth;
        public static final int bdar_net_fail_group=com.ralvilia.baidu.map.R.id.bdar_net_fail_group;
        public static final int bdar_npc_bg=com.ralvilia.baidu.map.R.id.bdar_npc_bg;
        public static final int bdar_npc_content=com.ralvilia.baidu.map.R.id.bdar_npc_content;
        public static final int bdar_npc_view_group=com.ralvilia.baidu.map.R.id.bdar_npc_view_group;
        public static final int bdar_scanaroud_group=com.ralvilia.baidu.map.R.id.bdar_scanaroud_group;
        public static final int bdar_surface=com.ralvilia.baidu.map.R.id.bdar_surface;
        public static final int bdar_text_debug_logger=com.ralvilia.baidu.map.R.id.bdar_text_debug_logger;
        public static final int bdar_text_fail=com.ralvilia.baidu.map.R.id.bdar_text_fail;
        public static final int bdar_text_fail_low=com.ralvilia.baidu.map.R.id.bdar_text_fail_low;
        public static final int bdar_text_loc_finish=com.ralvilia.baidu.map.R.id.bdar_text_loc_finish;
        public static final int bdar_text_loc_going=com.ralvilia.baidu.map.R.id.bdar_text_loc_going;
        public static final int bdar_text_netfail=com.ralvilia.baidu.map.R.id.bdar_text_netfail;
        public static final int bdar_text_netfail_low=com.ralvilia.baidu.map.R.id.bdar_text_netfail_low;
        public static final int bdar_text_scanroud=com.ralvilia.baidu.map.R.id.bdar_text_scanroud;
        public static final int bdar_top_bar=com.ralvilia.baidu.map.R.id.bdar_top_bar;
        public static final int bdar_tv_algo_print=com.ralvilia.baidu.map.R.id.bdar_tv_algo_print;
        public static final int bdar_txt_center=com.ralvilia.baidu.map.R.id.bdar_txt_center;
        public static final int bdar_vpas_state=com.ralvilia.baidu.map.R.id.bdar_vpas_state;
        public static final int bike_navi_ui_container=com.ralvilia.baidu.map.R.id.bike_navi_ui_container;
        public static final int bikenav_bottom_bar_layout=com.ralvilia.baidu.map.R.id.bikenav_bottom_bar_layout;
        public static final int bikenavi_btn_back=com.ralvilia.baidu.map.R.id.bikenavi_btn_back;
        public static final int bikenavi_btn_location=com.ralvilia.baidu.map.R.id.bikenavi_btn_location;
        public static final int bikenavi_btn_lookover=com.ralvilia.baidu.map.R.id.bikenavi_btn_lookover;
        public static final int bikenavi_btn_overview=com.ralvilia.baidu.map.R.id.bikenavi_btn_overview;
        public static final int bikenavi_btn_voice=com.ralvilia.baidu.map.R.id.bikenavi_btn_voice;
        public static final int bikenavi_btn_voice_layout=com.ralvilia.baidu.map.R.id.bikenavi_btn_voice_layout;
        public static final int bikenavi_overview_remain_info_tv=com.ralvilia.baidu.map.R.id.bikenavi_overview_remain_info_tv;
        public static final int blocking=com.ralvilia.baidu.map.R.id.blocking;
        public static final int bm_progress_message=com.ralvilia.baidu.map.R.id.bm_progress_message;
        public static final int bnav_ar_bar_layout=com.ralvilia.baidu.map.R.id.bnav_ar_bar_layout;
        public static final int bnav_rg_bar_quit=com.ralvilia.baidu.map.R.id.bnav_rg_bar_quit;
        public static final int bnav_rg_bar_layout=com.ralvilia.baidu.map.R.id.bnav_rg_bar_layout;
        public static final int bnav_rg_bar_icon=com.ralvilia.baidu.map.R.id.bnav_rg_bar_icon;
        public static final int bnav_rg_bar_text=com.ralvilia.baidu.map.R.id.bnav_rg_bar_text;
        public static final int bnav_rg_bar_more_ly=com.ralvilia.baidu.map.R.id.bnav_rg_bar_more_ly;

        public static final int bnav_rg_bar_tv = com.ralvilia.baidu.map.R.id.bnav_rg_bar_tv;
        public static final int bnav_rg_btn_location = com.ralvilia.baidu.map.R.id.bnav_rg_btn_location;
        public static final int bnav_rg_btn_quit = com.ralvilia.baidu.map.R.id.bnav_rg_btn_quit;
        public static final int bnav_rg_location_layout = com.ralvilia.baidu.map.R.id.bnav_rg_location_layout;
        public static final int bnav_rg_map_scale_layout = com.ralvilia.baidu.map.R.id.bnav_rg_map_scale_layout;
        public static final int bnav_rg_scale_indicator = com.ralvilia.baidu.map.R.id.bnav_rg_scale_indicator;
        public static final int bnav_rg_scale_title = com.ralvilia.baidu.map.R.id.bnav_rg_scale_title;
        public static final int bnav_rg_ui_container = com.ralvilia.baidu.map.R.id.bnav_rg_ui_container;
        public static final int bnav_route_report_container = com.ralvilia.baidu.map.R.id.bnav_route_report_container;
        public static final int bottom = com.ralvilia.baidu.map.R.id.bottom;
        public static final int bottom_bar_ly = com.ralvilia.baidu.map.R.id.bottom_bar_ly;
        public static final int bottom_btn = com.ralvilia.baidu.map.R.id.bottom_btn;
        public static final int bottom_div = com.ralvilia.baidu.map.R.id.bottom_div;
        public static final int butt = com.ralvilia.baidu.map.R.id.butt;
        public static final int buttonPanel = com.ralvilia.baidu.map.R.id.buttonPanel;
        public static final int calorie_animation_layout = com.ralvilia.baidu.map.R.id.calorie_animation_layout;
        public static final int cashier_btn = com.ralvilia.baidu.map.R.id.cashier_btn;
        public static final int cashier_btn_icon = com.ralvilia.baidu.map.R.id.cashier_btn_icon;
        public static final int center = com.ralvilia.baidu.map.R.id.center;
        public static final int checkbox = com.ralvilia.baidu.map.R.id.checkbox;
        public static final int chronometer = com.ralvilia.baidu.map.R.id.chronometer;
        public static final int clear_poi = com.ralvilia.baidu.map.R.id.clear_poi;
        public static final int close_btn = com.ralvilia.baidu.map.R.id.close_btn;
        public static final int common_switch_panel = com.ralvilia.baidu.map.R.id.common_switch_panel;
        public static final int content = com.ralvilia.baidu.map.R.id.content;
        public static final int contentPanel = com.ralvilia.baidu.map.R.id.contentPanel;
        public static final int content_message = com.ralvilia.baidu.map.R.id.content_message;
        public static final int cropInside = com.ralvilia.baidu.map.R.id.cropInside;
        public static final int cropOutside = com.ralvilia.baidu.map.R.id.cropOutside;
        public static final int custom = com.ralvilia.baidu.map.R.id.custom;
        public static final int customPanel = com.ralvilia.baidu.map.R.id.customPanel;
        public static final int cycle_scroll_end_pop = com.ralvilia.baidu.map.R.id.cycle_scroll_end_pop;
        public static final int cycle_scroll_view = com.ralvilia.baidu.map.R.id.cycle_scroll_view;
        public static final int decor_content_parent = com.ralvilia.baidu.map.R.id.decor_content_parent;
        public static final int default_activity_button = com.ralvilia.baidu.map.R.id.default_activity_button;
        public static final int divide_line = com.ralvilia.baidu.map.R.id.divide_line;
        public static final int divider_line0 = com.ralvilia.baidu.map.R.id.divider_line0;
        public static final int divider_line1 = com.ralvilia.baidu.map.R.id.divider_line1;
        public static final int divider_line2 = com.ralvilia.baidu.map.R.id.divider_line2;
        public static final int divider_line3 = com.ralvilia.baidu.map.R.id.divider_line3;
        public static final int down_scroll = com.ralvilia.baidu.map.R.id.down_scroll;
        public static final int drawer_altiDiff = com.ralvilia.baidu.map.R.id.drawer_altiDiff;
        public static final int drawer_altitude = com.ralvilia.baidu.map.R.id.drawer_altitude;
        public static final int drawer_avgspeed = com.ralvilia.baidu.map.R.id.drawer_avgspeed;
        public static final int drawer_calorie = com.ralvilia.baidu.map.R.id.drawer_calorie;
        public static final int drawer_curspeed = com.ralvilia.baidu.map.R.id.drawer_curspeed;
        public static final int drawer_header = com.ralvilia.baidu.map.R.id.drawer_header;
        public static final int drawer_maxspeed = com.ralvilia.baidu.map.R.id.drawer_maxspeed;
        public static final int drawer_progress_info_tv = com.ralvilia.baidu.map.R.id.drawer_progress_info_tv;
        public static final int drawer_remain_dist = com.ralvilia.baidu.map.R.id.drawer_remain_dist;
        public static final int drawer_remain_time = com.ralvilia.baidu.map.R.id.drawer_remain_time;
        public static final int edit_query = com.ralvilia.baidu.map.R.id.edit_query;
        public static final int elevator_btn = com.ralvilia.baidu.map.R.id.elevator_btn;
        public static final int elevator_btn_icon = com.ralvilia.baidu.map.R.id.elevator_btn_icon;
        public static final int end = com.ralvilia.baidu.map.R.id.end;
        public static final int end_title = com.ralvilia.baidu.map.R.id.end_title;
        public static final int enter = com.ralvilia.baidu.map.R.id.enter;
        public static final int entrance_exit_btn = com.ralvilia.baidu.map.R.id.entrance_exit_btn;
        public static final int entrance_exit_btn_icon = com.ralvilia.baidu.map.R.id.entrance_exit_btn_icon;
        public static final int error_dlg = com.ralvilia.baidu.map.R.id.error_dlg;
        public static final int error_mask = com.ralvilia.baidu.map.R.id.error_mask;
        public static final int exit_nav = com.ralvilia.baidu.map.R.id.exit_nav;
        public static final int expand_activities_button = com.ralvilia.baidu.map.R.id.expand_activities_button;
        public static final int expanded_menu = com.ralvilia.baidu.map.R.id.expanded_menu;
        public static final int fake_touch_view = com.ralvilia.baidu.map.R.id.fake_touch_view;
        public static final int first_btn = com.ralvilia.baidu.map.R.id.first_btn;
        public static final int forever = com.ralvilia.baidu.map.R.id.forever;
        public static final int framelayout = com.ralvilia.baidu.map.R.id.framelayout;
        public static final int go_normal_nav = com.ralvilia.baidu.map.R.id.go_normal_nav;
        public static final int goto_guide = com.ralvilia.baidu.map.R.id.goto_guide;
        public static final int gps_status = com.ralvilia.baidu.map.R.id.gps_status;
        public static final int gps_weak_layout = com.ralvilia.baidu.map.R.id.gps_weak_layout;
        public static final int group_divider = com.ralvilia.baidu.map.R.id.group_divider;
        public static final int guidance_icon = com.ralvilia.baidu.map.R.id.guidance_icon;
        public static final int guidance_tv = com.ralvilia.baidu.map.R.id.guidance_tv;
        public static final int guide_back = com.ralvilia.baidu.map.R.id.guide_back;
        public static final int guide_image = com.ralvilia.baidu.map.R.id.guide_image;
        public static final int guide_text1 = com.ralvilia.baidu.map.R.id.guide_text1;
        public static final int guide_text2 = com.ralvilia.baidu.map.R.id.guide_text2;
        public static final int helpless = com.ralvilia.baidu.map.R.id.helpless;
        public static final int home = com.ralvilia.baidu.map.R.id.home;
        public static final int icon = com.ralvilia.baidu.map.R.id.icon;
        public static final int icon_arrow_down = com.ralvilia.baidu.map.R.id.icon_arrow_down;
        public static final int icon_arrow_up = com.ralvilia.baidu.map.R.id.icon_arrow_up;
        public static final int icon_group = com.ralvilia.baidu.map.R.id.icon_group;
        public static final int image = com.ralvilia.baidu.map.R.id.image;
        public static final int image1 = com.ralvilia.baidu.map.R.id.image1;
        public static final int image2 = com.ralvilia.baidu.map.R.id.image2;
        public static final int indoor_bar_container = com.ralvilia.baidu.map.R.id.indoor_bar_container;
        public static final int indoor_container_scroller = com.ralvilia.baidu.map.R.id.indoor_container_scroller;
        public static final int indoor_loc_sanjiao = com.ralvilia.baidu.map.R.id.indoor_loc_sanjiao;
        public static final int indoor_select_item = com.ralvilia.baidu.map.R.id.indoor_select_item;
        public static final int indoor_switch_hide_btn = com.ralvilia.baidu.map.R.id.indoor_switch_hide_btn;
        public static final int info = com.ralvilia.baidu.map.R.id.info;
        public static final int information_btn = com.ralvilia.baidu.map.R.id.information_btn;
        public static final int information_btn_icon = com.ralvilia.baidu.map.R.id.information_btn_icon;
        public static final int init = com.ralvilia.baidu.map.R.id.init;
        public static final int italic = com.ralvilia.baidu.map.R.id.italic;
        public static final int item_text = com.ralvilia.baidu.map.R.id.item_text;
        public static final int left = com.ralvilia.baidu.map.R.id.left;
        public static final int left_div = com.ralvilia.baidu.map.R.id.left_div;
        public static final int left_one_dot = com.ralvilia.baidu.map.R.id.left_one_dot;
        public static final int left_two_dot = com.ralvilia.baidu.map.R.id.left_two_dot;
        public static final int light_view = com.ralvilia.baidu.map.R.id.light_view;
        public static final int lightnav_traffic_root = com.ralvilia.baidu.map.R.id.lightnav_traffic_root;
        public static final int line = com.ralvilia.baidu.map.R.id.line;
        public static final int line1 = com.ralvilia.baidu.map.R.id.line1;
        public static final int line2 = com.ralvilia.baidu.map.R.id.line2;
        public static final int line3 = com.ralvilia.baidu.map.R.id.line3;
        public static final int linear = com.ralvilia.baidu.map.R.id.linear;
        public static final int listMode = com.ralvilia.baidu.map.R.id.listMode;
        public static final int list_item = com.ralvilia.baidu.map.R.id.list_item;
        public static final int listen = com.ralvilia.baidu.map.R.id.listen;
        public static final int ll_blank = com.ralvilia.baidu.map.R.id.ll_blank;
        public static final int ll_content = com.ralvilia.baidu.map.R.id.ll_content;
        public static final int loading_mask = com.ralvilia.baidu.map.R.id.loading_mask;
        public static final int message = com.ralvilia.baidu.map.R.id.message;
        public static final int mid_arrow = com.ralvilia.baidu.map.R.id.mid_arrow;
        public static final int mid_dlg = com.ralvilia.baidu.map.R.id.mid_dlg;
        public static final int mid_dot = com.ralvilia.baidu.map.R.id.mid_dot;
        public static final int multiClickAndTumble = com.ralvilia.baidu.map.R.id.multiClickAndTumble;
        public static final int multiply = com.ralvilia.baidu.map.R.id.multiply;
        public static final int name = com.ralvilia.baidu.map.R.id.name;
        public static final int net_status_bar = com.ralvilia.baidu.map.R.id.net_status_bar;
        public static final int newar_use = com.ralvilia.baidu.map.R.id.newar_use;
        public static final int node = com.ralvilia.baidu.map.R.id.node;
        public static final int node_index_iv = com.ralvilia.baidu.map.R.id.node_index_iv;
        public static final int node_index_iv_down = com.ralvilia.baidu.map.R.id.node_index_iv_down;
        public static final int node_index_iv_up = com.ralvilia.baidu.map.R.id.node_index_iv_up;
        public static final int node_index_tv = com.ralvilia.baidu.map.R.id.node_index_tv;
        public static final int node_iv = com.ralvilia.baidu.map.R.id.node_iv;
        public static final int node_tv = com.ralvilia.baidu.map.R.id.node_tv;
        public static final int nofocus_icon = com.ralvilia.baidu.map.R.id.nofocus_icon;
        public static final int none = com.ralvilia.baidu.map.R.id.none;
        public static final int normal = com.ralvilia.baidu.map.R.id.normal;
        public static final int normal_close_tv = com.ralvilia.baidu.map.R.id.normal_close_tv;
        public static final int normal_guide_view = com.ralvilia.baidu.map.R.id.normal_guide_view;
        public static final int normal_layout = com.ralvilia.baidu.map.R.id.normal_layout;
        public static final int normal_nav_btn_tip = com.ralvilia.baidu.map.R.id.normal_nav_btn_tip;
        public static final int normal_panel_top_ly = com.ralvilia.baidu.map.R.id.normal_panel_top_ly;
        public static final int normal_remain = com.ralvilia.baidu.map.R.id.normal_remain;
        public static final int notice = com.ralvilia.baidu.map.R.id.notice;
        public static final int notification_background = com.ralvilia.baidu.map.R.id.notification_background;
        public static final int notification_main_column = com.ralvilia.baidu.map.R.id.notification_main_column;
        public static final int notification_main_column_container = com.ralvilia.baidu.map.R.id.notification_main_column_container;
        public static final int npc_guide_view_stub = com.ralvilia.baidu.map.R.id.npc_guide_view_stub;
        public static final int npc_item_view_ly = com.ralvilia.baidu.map.R.id.npc_item_view_ly;
        public static final int panoImageView = com.ralvilia.baidu.map.R.id.panoImageView;
        public static final int pano_check = com.ralvilia.baidu.map.R.id.pano_check;
        public static final int pano_image_upper = com.ralvilia.baidu.map.R.id.pano_image_upper;
        public static final int pano_switch_layout = com.ralvilia.baidu.map.R.id.pano_switch_layout;
        public static final int parentPanel = com.ralvilia.baidu.map.R.id.parentPanel;
        public static final int poi_check = com.ralvilia.baidu.map.R.id.poi_check;
        public static final int progress_circular = com.ralvilia.baidu.map.R.id.progress_circular;
        public static final int progress_horizontal = com.ralvilia.baidu.map.R.id.progress_horizontal;
        public static final int radial = com.ralvilia.baidu.map.R.id.radial;
        public static final int radio = com.ralvilia.baidu.map.R.id.radio;
        public static final int relativelayout = com.ralvilia.baidu.map.R.id.relativelayout;
        public static final int remain_content_tv = com.ralvilia.baidu.map.R.id.remain_content_tv;
        public static final int remain_scaleview = com.ralvilia.baidu.map.R.id.remain_scaleview;
        public static final int remain_time_small_map_close = com.ralvilia.baidu.map.R.id.remain_time_small_map_close;
        public static final int remain_time_small_map_open = com.ralvilia.baidu.map.R.id.remain_time_small_map_open;
        public static final int remain_tv = com.ralvilia.baidu.map.R.id.remain_tv;
        public static final int right = com.ralvilia.baidu.map.R.id.right;
        public static final int right_div = com.ralvilia.baidu.map.R.id.right_div;
        public static final int right_icon = com.ralvilia.baidu.map.R.id.right_icon;
        public static final int right_one_dot = com.ralvilia.baidu.map.R.id.right_one_dot;
        public static final int right_side = com.ralvilia.baidu.map.R.id.right_side;
        public static final int right_two_dot = com.ralvilia.baidu.map.R.id.right_two_dot;
        public static final int rl_bike_top_guide = com.ralvilia.baidu.map.R.id.rl_bike_top_guide;
        public static final int round = com.ralvilia.baidu.map.R.id.round;
        public static final int route_report_page_content_container = com.ralvilia.baidu.map.R.id.route_report_page_content_container;
        public static final int screen = com.ralvilia.baidu.map.R.id.screen;
        public static final int scrollIndicatorDown = com.ralvilia.baidu.map.R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = com.ralvilia.baidu.map.R.id.scrollIndicatorUp;
        public static final int scrollView = com.ralvilia.baidu.map.R.id.scrollView;
        public static final int search_badge = com.ralvilia.baidu.map.R.id.search_badge;
        public static final int search_bar = com.ralvilia.baidu.map.R.id.search_bar;
        public static final int search_button = com.ralvilia.baidu.map.R.id.search_button;
        public static final int search_close_btn = com.ralvilia.baidu.map.R.id.search_close_btn;
        public static final int search_edit_frame = com.ralvilia.baidu.map.R.id.search_edit_frame;
        public static final int search_go_btn = com.ralvilia.baidu.map.R.id.search_go_btn;
        public static final int search_mag_icon = com.ralvilia.baidu.map.R.id.search_mag_icon;
        public static final int search_plate = com.ralvilia.baidu.map.R.id.search_plate;
        public static final int search_src_text = com.ralvilia.baidu.map.R.id.search_src_text;
        public static final int search_voice_btn = com.ralvilia.baidu.map.R.id.search_voice_btn;
        public static final int second_btn = com.ralvilia.baidu.map.R.id.second_btn;
        public static final int segment_guide_view = com.ralvilia.baidu.map.R.id.segment_guide_view;
        public static final int select_dialog_listview = com.ralvilia.baidu.map.R.id.select_dialog_listview;
        public static final int sensor_adjust_iv = com.ralvilia.baidu.map.R.id.sensor_adjust_iv;
        public static final int sensor_adjust_iv_close = com.ralvilia.baidu.map.R.id.sensor_adjust_iv_close;
        public static final int sensor_adjust_layout = com.ralvilia.baidu.map.R.id.sensor_adjust_layout;
        public static final int sensor_adjust_tv = com.ralvilia.baidu.map.R.id.sensor_adjust_tv;
        public static final int service_center_btn = com.ralvilia.baidu.map.R.id.service_center_btn;
        public static final int service_center_btn_icon = com.ralvilia.baidu.map.R.id.service_center_btn_icon;
        public static final int setting_bar = com.ralvilia.baidu.map.R.id.setting_bar;
        public static final int setting_container = com.ralvilia.baidu.map.R.id.setting_container;
        public static final int setting_mask = com.ralvilia.baidu.map.R.id.setting_mask;
        public static final int setting_mask_quit = com.ralvilia.baidu.map.R.id.setting_mask_quit;
        public static final int setting_panel = com.ralvilia.baidu.map.R.id.setting_panel;
        public static final int shortcut = com.ralvilia.baidu.map.R.id.shortcut;
        public static final int six_dof_guide = com.ralvilia.baidu.map.R.id.six_dof_guide;
        public static final int small_map_arc_layout = com.ralvilia.baidu.map.R.id.small_map_arc_layout;
        public static final int small_map_close_bottom_bar = com.ralvilia.baidu.map.R.id.small_map_close_bottom_bar;
        public static final int small_map_container = com.ralvilia.baidu.map.R.id.small_map_container;
        public static final int small_map_down_arrow = com.ralvilia.baidu.map.R.id.small_map_down_arrow;
        public static final int small_map_open_bottom_bar = com.ralvilia.baidu.map.R.id.small_map_open_bottom_bar;
        public static final int small_map_shadow = com.ralvilia.baidu.map.R.id.small_map_shadow;
        public static final int small_map_up_arrow = com.ralvilia.baidu.map.R.id.small_map_up_arrow;
        public static final int solid = com.ralvilia.baidu.map.R.id.solid;
        public static final int solid_line = com.ralvilia.baidu.map.R.id.solid_line;
        public static final int sound_check = com.ralvilia.baidu.map.R.id.sound_check;
        public static final int sound_switch_layout = com.ralvilia.baidu.map.R.id.sound_switch_layout;
        public static final int spacer = com.ralvilia.baidu.map.R.id.spacer;
        public static final int speed_layout = com.ralvilia.baidu.map.R.id.speed_layout;
        public static final int speed_tv = com.ralvilia.baidu.map.R.id.speed_tv;
        public static final int split_action_bar = com.ralvilia.baidu.map.R.id.split_action_bar;
        public static final int square = com.ralvilia.baidu.map.R.id.square;
        public static final int src_atop = com.ralvilia.baidu.map.R.id.src_atop;
        public static final int src_in = com.ralvilia.baidu.map.R.id.src_in;
        public static final int src_over = com.ralvilia.baidu.map.R.id.src_over;
        public static final int stair_btn = com.ralvilia.baidu.map.R.id.stair_btn;
        public static final int stair_btn_icon = com.ralvilia.baidu.map.R.id.stair_btn_icon;
        public static final int start = com.ralvilia.baidu.map.R.id.start;
        public static final int status_close = com.ralvilia.baidu.map.R.id.status_close;
        public static final int status_icon = com.ralvilia.baidu.map.R.id.status_icon;
        public static final int status_text = com.ralvilia.baidu.map.R.id.status_text;
        public static final int stopBreath = com.ralvilia.baidu.map.R.id.stopBreath;
        public static final int sub_title = com.ralvilia.baidu.map.R.id.sub_title;
        public static final int submenuarrow = com.ralvilia.baidu.map.R.id.submenuarrow;
        public static final int submit_area = com.ralvilia.baidu.map.R.id.submit_area;
        public static final int sweep = com.ralvilia.baidu.map.R.id.sweep;
        public static final int switch_hide_btn = com.ralvilia.baidu.map.R.id.switch_hide_btn;
        public static final int switch_layout = com.ralvilia.baidu.map.R.id.switch_layout;
        public static final int switch_tx1 = com.ralvilia.baidu.map.R.id.switch_tx1;
        public static final int switch_tx2 = com.ralvilia.baidu.map.R.id.switch_tx2;
        public static final int sync_view = com.ralvilia.baidu.map.R.id.sync_view;
        public static final int tabMode = com.ralvilia.baidu.map.R.id.tabMode;
        public static final int tag_transition_group = com.ralvilia.baidu.map.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = com.ralvilia.baidu.map.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = com.ralvilia.baidu.map.R.id.tag_unhandled_key_listeners;
        public static final int test = com.ralvilia.baidu.map.R.id.test;
        public static final int test2 = com.ralvilia.baidu.map.R.id.test2;
        public static final int text = com.ralvilia.baidu.map.R.id.text;
        public static final int text1 = com.ralvilia.baidu.map.R.id.text1;
        public static final int text2 = com.ralvilia.baidu.map.R.id.text2;
        public static final int textSpacerNoButtons = com.ralvilia.baidu.map.R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = com.ralvilia.baidu.map.R.id.textSpacerNoTitle;
        public static final int text_booltooth_state = com.ralvilia.baidu.map.R.id.text_booltooth_state;
        public static final int text_tracking_state = com.ralvilia.baidu.map.R.id.text_tracking_state;
        public static final int textviewone = com.ralvilia.baidu.map.R.id.textviewone;
        public static final int textviewtwo = com.ralvilia.baidu.map.R.id.textviewtwo;
        public static final int threeD_check = com.ralvilia.baidu.map.R.id.threeD_check;
        public static final int time = com.ralvilia.baidu.map.R.id.time;
        public static final int title = com.ralvilia.baidu.map.R.id.title;
        public static final int titleDividerNoCustom = com.ralvilia.baidu.map.R.id.titleDividerNoCustom;
        public static final int title_back = com.ralvilia.baidu.map.R.id.title_back;
        public static final int title_bar = com.ralvilia.baidu.map.R.id.title_bar;
        public static final int title_line1 = com.ralvilia.baidu.map.R.id.title_line1;
        public static final int title_line2 = com.ralvilia.baidu.map.R.id.title_line2;
        public static final int title_template = com.ralvilia.baidu.map.R.id.title_template;
        public static final int toilet_btn = com.ralvilia.baidu.map.R.id.toilet_btn;
        public static final int toilet_btn_icon = com.ralvilia.baidu.map.R.id.toilet_btn_icon;

        public static final int topPanel = com.ralvilia.baidu.map.R.id.topPanel;
        public static final int top_hint_iv = com.ralvilia.baidu.map.R.id.top_hint_iv;
        public static final int top_hint_layout = com.ralvilia.baidu.map.R.id.top_hint_layout;
        public static final int top_hint_tv = com.ralvilia.baidu.map.R.id.top_hint_tv;
        public static final int turnAndCry = com.ralvilia.baidu.map.R.id.turnAndCry;
        public static final int turnAndGuide = com.ralvilia.baidu.map.R.id.turnAndGuide;
        public static final int turnAndSayHi = com.ralvilia.baidu.map.R.id.turnAndSayHi;
        public static final int turnLeft = com.ralvilia.baidu.map.R.id.turnLeft;
        public static final int turnRight = com.ralvilia.baidu.map.R.id.turnRight;
        public static final int turn_iv = com.ralvilia.baidu.map.R.id.turn_iv;
        public static final int turn_tv = com.ralvilia.baidu.map.R.id.turn_tv;
        public static final int tv_gps_hint = com.ralvilia.baidu.map.R.id.tv_gps_hint;
        public static final int tv_gps_weak = com.ralvilia.baidu.map.R.id.tv_gps_weak;
        public static final int tv_speed_unit = com.ralvilia.baidu.map.R.id.tv_speed_unit;
        public static final int uniform = com.ralvilia.baidu.map.R.id.uniform;
        public static final int up = com.ralvilia.baidu.map.R.id.up;
        public static final int user_guide = com.ralvilia.baidu.map.R.id.user_guide;
        public static final int user_npc = com.ralvilia.baidu.map.R.id.user_npc;
        public static final int vps_btn_txt = com.ralvilia.baidu.map.R.id.vps_btn_txt;
        public static final int walk = com.ralvilia.baidu.map.R.id.walk;
        public static final int withoutGPS = com.ralvilia.baidu.map.R.id.withoutGPS;
        public static final int wnavi_page_emptytop_layout = com.ralvilia.baidu.map.R.id.wnavi_page_emptytop_layout;
        public static final int wrap_content = com.ralvilia.baidu.map.R.id.wrap_content;
        public static final int top = com.ralvilia.baidu.map.R.id.top;
        public static final int up_scroll = com.ralvilia.baidu.map.R.id.up_scroll;
        public static final int vw_scroll = com.ralvilia.baidu.map.R.id.vw_scroll;
        public static final int walk_calorie_iv = com.ralvilia.baidu.map.R.id.walk_calorie_iv;
        public static final int walk_calorie_tv = com.ralvilia.baidu.map.R.id.walk_calorie_tv;
        public static final int walk_calorie_tv_unit = com.ralvilia.baidu.map.R.id.walk_calorie_tv_unit;
        public static final int walk_calorie_bar = com.ralvilia.baidu.map.R.id.walk_calorie_bar;
        public static final int walk_calorie_hint = com.ralvilia.baidu.map.R.id.walk_calorie_hint;
        public static final int walk_calorie_btn = com.ralvilia.baidu.map.R.id.walk_calorie_btn;
        public static final int walk_calorie_times_tv = com.ralvilia.baidu.map.R.id.walk_calorie_times_tv;
        public static final int treeD_switch_layout = com.ralvilia.baidu.map.R.id.treeD_switch_layout;
        public static final int walk_navi_youdao_inner_empty_top = com.ralvilia.baidu.map.R.id.walk_navi_youdao_inner_empty_top;
        public static final int wsdk_ptr_scrollview = com.ralvilia.baidu.map.R.id.wsdk_ptr_scrollview;
        public static final int wsdk_ptr_webview = com.ralvilia.baidu.map.R.id.wsdk_ptr_webview;
        public static final int wsdk_ptr_gridview = com.ralvilia.baidu.map.R.id.wsdk_ptr_gridview;
        public static final int wnavi_page_youdao_container = com.ralvilia.baidu.map.R.id.wnavi_page_youdao_container;
    }

    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material = com.ralvilia.baidu.map.R.drawable.abc_action_bar_item_background_material;
        public static final int abc_btn_borderless_material = com.ralvilia.baidu.map.R.drawable.abc_btn_borderless_material;
        public static final int abc_btn_check_material = com.ralvilia.baidu.map.R.drawable.abc_btn_check_material;
        public static final int abc_btn_check_to_on_mtrl_000 = com.ralvilia.baidu.map.R.drawable.abc_btn_check_to_on_mtrl_000;
        public static final int abc_btn_check_to_on_mtrl_015 = com.ralvilia.baidu.map.R.drawable.abc_btn_check_to_on_mtrl_015;
        public static final int abc_btn_colored_material = com.ralvilia.baidu.map.R.drawable.abc_btn_colored_material;
        public static final int abc_btn_default_mtrl_shape = com.ralvilia.baidu.map.R.drawable.abc_btn_default_mtrl_shape;
        public static final int abc_btn_radio_material = com.ralvilia.baidu.map.R.drawable.abc_btn_radio_material;
        public static final int abc_btn_radio_to_on_mtrl_000 = com.ralvilia.baidu.map.R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static final int abc_btn_radio_to_on_mtrl_015 = com.ralvilia.baidu.map.R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static final int abc_btn_switch_to_on_mtrl_00001 = com.ralvilia.baidu.map.R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static final int abc_btn_switch_to_on_mtrl_00012 = com.ralvilia.baidu.map.R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static final int abc_cab_background_internal_bg = com.ralvilia.baidu.map.R.drawable.abc_cab_background_internal_bg;
        public static final int abc_cab_background_top_material = com.ralvilia.baidu.map.R.drawable.abc_cab_background_top_material;
        public static final int abc_cab_background_top_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_cab_background_top_mtrl_alpha;
        public static final int abc_control_background_material = com.ralvilia.baidu.map.R.drawable.abc_control_background_material;
        public static final int abc_dialog_material_background = com.ralvilia.baidu.map.R.drawable.abc_dialog_material_background;
        public static final int abc_edit_text_material = com.ralvilia.baidu.map.R.drawable.abc_edit_text_material;
        public static final int abc_ic_ab_back_material = com.ralvilia.baidu.map.R.drawable.abc_ic_ab_back_material;
        public static final int abc_ic_arrow_drop_right_black_24dp = com.ralvilia.baidu.map.R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static final int abc_ic_clear_material = com.ralvilia.baidu.map.R.drawable.abc_ic_clear_material;
        public static final int abc_ic_commit_search_api_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static final int abc_ic_go_search_api_material = com.ralvilia.baidu.map.R.drawable.abc_ic_go_search_api_material;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static final int abc_ic_menu_cut_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static final int abc_ic_menu_overflow_material = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_overflow_material;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static final int abc_ic_menu_selectall_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static final int abc_ic_menu_share_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static final int abc_ic_search_api_material = com.ralvilia.baidu.map.R.drawable.abc_ic_search_api_material;
        public static final int abc_ic_star_black_16dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_black_16dp;
        public static final int abc_ic_star_black_36dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_black_36dp;
        public static final int abc_ic_star_black_48dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_black_48dp;
        public static final int abc_ic_star_half_black_16dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_half_black_16dp;
        public static final int abc_ic_star_half_black_36dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_half_black_36dp;
        public static final int abc_ic_star_half_black_48dp = com.ralvilia.baidu.map.R.drawable.abc_ic_star_half_black_48dp;
        public static final int abc_ic_voice_search_api_material = com.ralvilia.baidu.map.R.drawable.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark = com.ralvilia.baidu.map.R.drawable.abc_item_background_holo_dark;
        public static final int abc_item_background_holo_light = com.ralvilia.baidu.map.R.drawable.abc_item_background_holo_light;
        public static final int abc_list_divider_material = com.ralvilia.baidu.map.R.drawable.abc_list_divider_material;
        public static final int abc_list_divider_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_list_divider_mtrl_alpha;
        public static final int abc_list_focused_holo = com.ralvilia.baidu.map.R.drawable.abc_list_focused_holo;
        public static final int abc_list_longpressed_holo = com.ralvilia.baidu.map.R.drawable.abc_list_longpressed_holo;
        public static final int abc_list_pressed_holo_dark = com.ralvilia.baidu.map.R.drawable.abc_list_pressed_holo_dark;
        public static final int abc_list_pressed_holo_light = com.ralvilia.baidu.map.R.drawable.abc_list_pressed_holo_light;
        public static final int abc_list_selector_background_transition_holo_dark = com.ralvilia.baidu.map.R.drawable.abc_list_selector_background_transition_holo_dark;
        public static final int abc_list_selector_background_transition_holo_light = com.ralvilia.baidu.map.R.drawable.abc_list_selector_background_transition_holo_light;
        public static final int abc_list_selector_disabled_holo_dark = com.ralvilia.baidu.map.R.drawable.abc_list_selector_disabled_holo_dark;
        public static final int abc_list_selector_disabled_holo_light = com.ralvilia.baidu.map.R.drawable.abc_list_selector_disabled_holo_light;
        public static final int abc_list_selector_holo_dark = com.ralvilia.baidu.map.R.drawable.abc_list_selector_holo_dark;
        public static final int abc_list_selector_holo_light = com.ralvilia.baidu.map.R.drawable.abc_list_selector_holo_light;
        public static final int abc_menu_hardkey_panel_mtrl_mult = com.ralvilia.baidu.map.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static final int abc_popup_background_mtrl_mult = com.ralvilia.baidu.map.R.drawable.abc_popup_background_mtrl_mult;
        public static final int abc_ratingbar_indicator_material = com.ralvilia.baidu.map.R.drawable.abc_ratingbar_indicator_material;
        public static final int abc_ratingbar_material = com.ralvilia.baidu.map.R.drawable.abc_ratingbar_material;
        public static final int abc_ratingbar_small_material = com.ralvilia.baidu.map.R.drawable.abc_ratingbar_small_material;
        public static final int abc_scrubber_control_off_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.ralvilia.baidu.map.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = com.ralvilia.baidu.map.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static final int abc_scrubber_primary_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static final int abc_scrubber_track_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_scrubber_track_mtrl_alpha;
        public static final int abc_seekbar_thumb_material = com.ralvilia.baidu.map.R.drawable.abc_seekbar_thumb_material;
        public static final int abc_seekbar_tick_mark_material = com.ralvilia.baidu.map.R.drawable.abc_seekbar_tick_mark_material;
        public static final int abc_seekbar_track_material = com.ralvilia.baidu.map.R.drawable.abc_seekbar_track_material;
        public static final int abc_spinner_mtrl_am_alpha = com.ralvilia.baidu.map.R.drawable.abc_spinner_mtrl_am_alpha;
        public static final int abc_spinner_textfield_background_material = com.ralvilia.baidu.map.R.drawable.abc_spinner_textfield_background_material;
        public static final int abc_switch_thumb_material = com.ralvilia.baidu.map.R.drawable.abc_switch_thumb_material;
        public static final int abc_switch_track_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_switch_track_mtrl_alpha;
        public static final int abc_tab_indicator_material = com.ralvilia.baidu.map.R.drawable.abc_tab_indicator_material;
        public static final int abc_tab_indicator_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_tab_indicator_mtrl_alpha;
        public static final int abc_text_cursor_material = com.ralvilia.baidu.map.R.drawable.abc_text_cursor_material;
        public static final int abc_text_select_handle_left_mtrl_dark = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_left_mtrl_dark;
        public static final int abc_text_select_handle_left_mtrl_light = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_left_mtrl_light;
        public static final int abc_text_select_handle_middle_mtrl_dark = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_middle_mtrl_dark;
        public static final int abc_text_select_handle_middle_mtrl_light = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_middle_mtrl_light;
        public static final int abc_text_select_handle_right_mtrl_dark = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_right_mtrl_dark;
        public static final int abc_text_select_handle_right_mtrl_light = com.ralvilia.baidu.map.R.drawable.abc_text_select_handle_right_mtrl_light;
        public static final int abc_textfield_activated_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_textfield_activated_mtrl_alpha;
        public static final int abc_textfield_default_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_textfield_default_mtrl_alpha;
        public static final int abc_textfield_search_activated_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static final int abc_textfield_search_default_mtrl_alpha = com.ralvilia.baidu.map.R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static final int abc_textfield_search_material = com.ralvilia.baidu.map.R.drawable.abc_textfield_search_material;
        public static final int abc_vector_test = com.ralvilia.baidu.map.R.drawable.abc_vector_test;
        public static final int back_btn_selector = com.ralvilia.baidu.map.R.drawable.back_btn_selector;
        public static final int bdar_icon_foot_bike_navi_bg = com.ralvilia.baidu.map.R.drawable.bdar_icon_foot_bike_navi_bg;
        public static final int bdar_icon_foot_bike_navi_bg_pressed = com.ralvilia.baidu.map.R.drawable.bdar_icon_foot_bike_navi_bg_pressed;
        public static final int bdar_icon_vps_fail = com.ralvilia.baidu.map.R.drawable.bdar_icon_vps_fail;
        public static final int bdar_round_button_greed = com.ralvilia.baidu.map.R.drawable.bdar_round_button_greed;
        public static final int bdar_round_button_red = com.ralvilia.baidu.map.R.drawable.bdar_round_button_red;
        public static final int bdar_wsdk_ar_guide_bar_bg = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_ar_guide_bar_bg;
        public static final int bdar_wsdk_ar_top_hint_bg = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_ar_top_hint_bg;
        public static final int bdar_wsdk_newar_lift_up = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_newar_lift_up;
        public static final int bdar_wsdk_newar_scan = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_newar_scan;
        public static final int bdar_wsdk_quit_white = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_quit_white;
        public static final int bdar_wsdk_selector_btn_blue = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_selector_btn_blue;
        public static final int bdar_wsdk_vpas_scan_anim = com.ralvilia.baidu.map.R.drawable.bdar_wsdk_vpas_scan_anim;
        public static final int bn_dest_blue = com.ralvilia.baidu.map.R.drawable.bn_dest_blue;
        public static final int bn_faraway_route_blue = com.ralvilia.baidu.map.R.drawable.bn_faraway_route_blue;
        public static final int bn_gps_blue = com.ralvilia.baidu.map.R.drawable.bn_gps_blue;
        public static final int bn_ladder_blue = com.ralvilia.baidu.map.R.drawable.bn_ladder_blue;
        public static final int bn_overline_bridge_blue = com.ralvilia.baidu.map.R.drawable.bn_overline_bridge_blue;
        public static final int bn_park_blue = com.ralvilia.baidu.map.R.drawable.bn_park_blue;
        public static final int bn_reroute_blue = com.ralvilia.baidu.map.R.drawable.bn_reroute_blue;
        public static final int bn_ring_blue = com.ralvilia.baidu.map.R.drawable.bn_ring_blue;
        public static final int bn_square_blue = com.ralvilia.baidu.map.R.drawable.bn_square_blue;
        public static final int bn_start_blue = com.ralvilia.baidu.map.R.drawable.bn_start_blue;
        public static final int bn_turn_front_2branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_front_2branch_left;
        public static final int bn_turn_front_2branch_right = com.ralvilia.baidu.map.R.drawable.bn_turn_front_2branch_right;
        public static final int bn_turn_front_3branch_center = com.ralvilia.baidu.map.R.drawable.bn_turn_front_3branch_center;
        public static final int bn_turn_front_3branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_front_3branch_left;
        public static final int bn_turn_front_3branch_right = com.ralvilia.baidu.map.R.drawable.bn_turn_front_3branch_right;
        public static final int bn_turn_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_front_blue;
        public static final int bn_turn_goto_leftroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_goto_leftroad_front_blue;
        public static final int bn_turn_goto_leftroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_goto_leftroad_uturn_blue;
        public static final int bn_turn_goto_rightroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_goto_rightroad_front_blue;
        public static final int bn_turn_goto_rightroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_goto_rightroad_uturn_blue;
        public static final int bn_turn_left_2branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_left_2branch_left;
        public static final int bn_turn_left_2branch_right = com.ralvilia.baidu.map.R.drawable.bn_turn_left_2branch_right;
        public static final int bn_turn_left_3branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_left_3branch_left;
        public static final int bn_turn_left_3branch_mid = com.ralvilia.baidu.map.R.drawable.bn_turn_left_3branch_mid;
        public static final int bn_turn_left_3branch_right = com.ralvilia.baidu.map.R.drawable.bn_turn_left_3branch_right;
        public static final int bn_turn_left_back_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_back_blue;
        public static final int bn_turn_left_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_blue;
        public static final int bn_turn_left_diagonal_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_front_blue;
        public static final int bn_turn_left_diagonal_passroad_left_back_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_left_back_blue;
        public static final int bn_turn_left_diagonal_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_left_blue;
        public static final int bn_turn_left_diagonal_passroad_left_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_left_front_blue;
        public static final int bn_turn_left_diagonal_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_right_blue;
        public static final int bn_turn_left_diagonal_passroad_right_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_diagonal_passroad_right_front_blue;
        public static final int bn_turn_left_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_front_blue;
        public static final int bn_turn_left_front_straight_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_front_straight_blue;
        public static final int bn_turn_left_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_passroad_front_blue;
        public static final int bn_turn_left_passroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_left_passroad_uturn_blue;
        public static final int bn_turn_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_passroad_left_blue;
        public static final int bn_turn_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_passroad_right_blue;
        public static final int bn_turn_right_2branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_right_2branch_left;
        public static final int bn_turn_right_3branch_left = com.ralvilia.baidu.map.R.drawable.bn_turn_right_3branch_left;

        public static final int bn_turn_right_3branch_mid = com.ralvilia.baidu.map.R.drawable.bn_turn_right_3branch_mid;
        public static final int bn_turn_right_3branch_right = com.ralvilia.baidu.map.R.drawable.bn_turn_right_3branch_right;
        public static final int bn_turn_right_back_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_back_blue;
        public static final int bn_turn_right_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_blue;
        public static final int bn_turn_right_diagonal_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_front_blue;
        public static final int bn_turn_right_diagonal_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_left_blue;
        public static final int bn_turn_right_diagonal_passroad_left_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_left_front_blue;
        public static final int bn_turn_right_diagonal_passroad_right_back_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_right_back_blue;
        public static final int bn_turn_right_diagonal_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_right_blue;
        public static final int bn_turn_right_diagonal_passroad_right_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_diagonal_passroad_right_front_blue;
        public static final int bn_turn_right_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_front_blue;
        public static final int bn_turn_right_front_straight_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_front_straight_blue;
        public static final int bn_turn_right_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_passroad_front_blue;
        public static final int bn_turn_right_passroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.bn_turn_right_passroad_uturn_blue;
        public static final int bn_underground_passage_blue = com.ralvilia.baidu.map.R.drawable.bn_underground_passage_blue;
        public static final int bn_uturn_blue = com.ralvilia.baidu.map.R.drawable.bn_uturn_blue;
        public static final int bn_waypoint_blue = com.ralvilia.baidu.map.R.drawable.bn_waypoint_blue;
        public static final int common_icon_back_btn = com.ralvilia.baidu.map.R.drawable.common_icon_back_btn;
        public static final int corner_point_down_view = com.ralvilia.baidu.map.R.drawable.corner_point_down_view;
        public static final int corner_point_up_view = com.ralvilia.baidu.map.R.drawable.corner_point_up_view;
        public static final int dark_round_bg = com.ralvilia.baidu.map.R.drawable.dark_round_bg;
        public static final int icon_arrive_walk = com.ralvilia.baidu.map.R.drawable.icon_arrive_walk;
        public static final int icon_foot_bike_navi_bg = com.ralvilia.baidu.map.R.drawable.icon_foot_bike_navi_bg;
        public static final int icon_foot_bike_navi_bg_pressed = com.ralvilia.baidu.map.R.drawable.icon_foot_bike_navi_bg_pressed;
        public static final int icon_home_logo = com.ralvilia.baidu.map.R.drawable.icon_home_logo;
        public static final int icon_start_walk = com.ralvilia.baidu.map.R.drawable.icon_start_walk;
        public static final int icon_vps_fail = com.ralvilia.baidu.map.R.drawable.icon_vps_fail;
        public static final int main_icon_follow = com.ralvilia.baidu.map.R.drawable.main_icon_follow;
        public static final int notification_action_background = com.ralvilia.baidu.map.R.drawable.notification_action_background;
        public static final int notification_bg = com.ralvilia.baidu.map.R.drawable.notification_bg;
        public static final int notification_bg_low = com.ralvilia.baidu.map.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = com.ralvilia.baidu.map.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = com.ralvilia.baidu.map.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = com.ralvilia.baidu.map.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = com.ralvilia.baidu.map.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = com.ralvilia.baidu.map.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = com.ralvilia.baidu.map.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = com.ralvilia.baidu.map.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = com.ralvilia.baidu.map.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.ralvilia.baidu.map.R.drawable.notify_panel_notification_icon_bg;
        public static final int pubtravel_home_icon_logo = com.ralvilia.baidu.map.R.drawable.pubtravel_home_icon_logo;
        public static final int selector_btn_blue = com.ralvilia.baidu.map.R.drawable.selector_btn_blue;
        public static final int selector_foot_bike_result_btn_blue = com.ralvilia.baidu.map.R.drawable.selector_foot_bike_result_btn_blue;
        public static final int table_h_line = com.ralvilia.baidu.map.R.drawable.table_h_line;
        public static final int table_v_line = com.ralvilia.baidu.map.R.drawable.table_v_line;
        public static final int tooltip_frame_dark = com.ralvilia.baidu.map.R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light = com.ralvilia.baidu.map.R.drawable.tooltip_frame_light;
        public static final int transparent = com.ralvilia.baidu.map.R.drawable.transparent;
        public static final int walk_bike_result_bar_shadow = com.ralvilia.baidu.map.R.drawable.walk_bike_result_bar_shadow;
        public static final int walk_navi_ar_npc_item_hot_icon = com.ralvilia.baidu.map.R.drawable.walk_navi_ar_npc_item_hot_icon;
        public static final int wb_voice_tips = com.ralvilia.baidu.map.R.drawable.wb_voice_tips;
        public static final int wb_voice_view_close = com.ralvilia.baidu.map.R.drawable.wb_voice_view_close;
        public static final int wb_white_round_bg = com.ralvilia.baidu.map.R.drawable.wb_white_round_bg;
        public static final int wb_white_round_bg2 = com.ralvilia.baidu.map.R.drawable.wb_white_round_bg2;
        public static final int wn_dest = com.ralvilia.baidu.map.R.drawable.wn_dest;
        public static final int wn_dest_blue = com.ralvilia.baidu.map.R.drawable.wn_dest_blue;
        public static final int wn_dest_white = com.ralvilia.baidu.map.R.drawable.wn_dest_white;
        public static final int wn_divider_line = com.ralvilia.baidu.map.R.drawable.wn_divider_line;
        public static final int wn_door = com.ralvilia.baidu.map.R.drawable.wn_door;
        public static final int wn_door_blue = com.ralvilia.baidu.map.R.drawable.wn_door_blue;
        public static final int wn_door_white = com.ralvilia.baidu.map.R.drawable.wn_door_white;
        public static final int wn_elevator = com.ralvilia.baidu.map.R.drawable.wn_elevator;
        public static final int wn_elevator_blue = com.ralvilia.baidu.map.R.drawable.wn_elevator_blue;
        public static final int wn_elevator_white = com.ralvilia.baidu.map.R.drawable.wn_elevator_white;
        public static final int wn_escalator = com.ralvilia.baidu.map.R.drawable.wn_escalator;
        public static final int wn_escalator_blue = com.ralvilia.baidu.map.R.drawable.wn_escalator_blue;
        public static final int wn_escalator_white = com.ralvilia.baidu.map.R.drawable.wn_escalator_white;
        public static final int wn_faraway_route = com.ralvilia.baidu.map.R.drawable.wn_faraway_route;
        public static final int wn_faraway_route_blue = com.ralvilia.baidu.map.R.drawable.wn_faraway_route_blue;
        public static final int wn_faraway_route_white = com.ralvilia.baidu.map.R.drawable.wn_faraway_route_white;
        public static final int wn_gps = com.ralvilia.baidu.map.R.drawable.wn_gps;
        public static final int wn_gps_blue = com.ralvilia.baidu.map.R.drawable.wn_gps_blue;
        public static final int wn_gps_white = com.ralvilia.baidu.map.R.drawable.wn_gps_white;
        public static final int wn_indoor_bianjie = com.ralvilia.baidu.map.R.drawable.wn_indoor_bianjie;
        public static final int wn_indoor_bianjie_blue = com.ralvilia.baidu.map.R.drawable.wn_indoor_bianjie_blue;
        public static final int wn_indoor_bianjie_white = com.ralvilia.baidu.map.R.drawable.wn_indoor_bianjie_white;
        public static final int wn_indoor_walk = com.ralvilia.baidu.map.R.drawable.wn_indoor_walk;
        public static final int wn_indoor_walk_gray = com.ralvilia.baidu.map.R.drawable.wn_indoor_walk_gray;
        public static final int wn_ladder = com.ralvilia.baidu.map.R.drawable.wn_ladder;
        public static final int wn_ladder_blue = com.ralvilia.baidu.map.R.drawable.wn_ladder_blue;
        public static final int wn_ladder_white = com.ralvilia.baidu.map.R.drawable.wn_ladder_white;
        public static final int wn_left_three_left_side = com.ralvilia.baidu.map.R.drawable.wn_left_three_left_side;
        public static final int wn_left_three_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_left_three_left_side_white;
        public static final int wn_left_three_middle = com.ralvilia.baidu.map.R.drawable.wn_left_three_middle;
        public static final int wn_left_three_middle_white = com.ralvilia.baidu.map.R.drawable.wn_left_three_middle_white;
        public static final int wn_left_three_right_side = com.ralvilia.baidu.map.R.drawable.wn_left_three_right_side;
        public static final int wn_left_three_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_left_three_right_side_white;
        public static final int wn_left_two_left_side = com.ralvilia.baidu.map.R.drawable.wn_left_two_left_side;
        public static final int wn_left_two_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_left_two_left_side_white;
        public static final int wn_left_two_right_side = com.ralvilia.baidu.map.R.drawable.wn_left_two_right_side;
        public static final int wn_left_two_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_left_two_right_side_white;
        public static final int wn_out_overline_bridge = com.ralvilia.baidu.map.R.drawable.wn_out_overline_bridge;
        public static final int wn_out_overline_bridge_white = com.ralvilia.baidu.map.R.drawable.wn_out_overline_bridge_white;
        public static final int wn_out_underground_passege = com.ralvilia.baidu.map.R.drawable.wn_out_underground_passege;
        public static final int wn_out_underground_passege_white = com.ralvilia.baidu.map.R.drawable.wn_out_underground_passege_white;
        public static final int wn_overline_bridge = com.ralvilia.baidu.map.R.drawable.wn_overline_bridge;
        public static final int wn_overline_bridge_blue = com.ralvilia.baidu.map.R.drawable.wn_overline_bridge_blue;
        public static final int wn_overline_bridge_white = com.ralvilia.baidu.map.R.drawable.wn_overline_bridge_white;
        public static final int wn_park = com.ralvilia.baidu.map.R.drawable.wn_park;
        public static final int wn_park_blue = com.ralvilia.baidu.map.R.drawable.wn_park_blue;
        public static final int wn_park_white = com.ralvilia.baidu.map.R.drawable.wn_park_white;
        public static final int wn_reroute = com.ralvilia.baidu.map.R.drawable.wn_reroute;
        public static final int wn_reroute_blue = com.ralvilia.baidu.map.R.drawable.wn_reroute_blue;
        public static final int wn_reroute_white = com.ralvilia.baidu.map.R.drawable.wn_reroute_white;
        public static final int wn_right_three_left_side = com.ralvilia.baidu.map.R.drawable.wn_right_three_left_side;
        public static final int wn_right_three_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_right_three_left_side_white;
        public static final int wn_right_three_middle = com.ralvilia.baidu.map.R.drawable.wn_right_three_middle;
        public static final int wn_right_three_middle_white = com.ralvilia.baidu.map.R.drawable.wn_right_three_middle_white;
        public static final int wn_right_three_right_side = com.ralvilia.baidu.map.R.drawable.wn_right_three_right_side;
        public static final int wn_right_three_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_right_three_right_side_white;
        public static final int wn_right_two_left_side = com.ralvilia.baidu.map.R.drawable.wn_right_two_left_side;
        public static final int wn_right_two_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_right_two_left_side_white;
        public static final int wn_right_two_right_side = com.ralvilia.baidu.map.R.drawable.wn_right_two_right_side;
        public static final int wn_right_two_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_right_two_right_side_white;
        public static final int wn_ring = com.ralvilia.baidu.map.R.drawable.wn_ring;
        public static final int wn_ring_blue = com.ralvilia.baidu.map.R.drawable.wn_ring_blue;
        public static final int wn_ring_white = com.ralvilia.baidu.map.R.drawable.wn_ring_white;
        public static final int wn_scroll_background_one = com.ralvilia.baidu.map.R.drawable.wn_scroll_background_one;
        public static final int wn_scroll_background_onepointfive = com.ralvilia.baidu.map.R.drawable.wn_scroll_background_onepointfive;
        public static final int wn_scroll_background_two = com.ralvilia.baidu.map.R.drawable.wn_scroll_background_two;
        public static final int wn_securitycheck = com.ralvilia.baidu.map.R.drawable.wn_securitycheck;
        public static final int wn_securitycheck_blue = com.ralvilia.baidu.map.R.drawable.wn_securitycheck_blue;
        public static final int wn_securitycheck_white = com.ralvilia.baidu.map.R.drawable.wn_securitycheck_white;
        public static final int wn_ship = com.ralvilia.baidu.map.R.drawable.wn_ship;
        public static final int wn_ship_blue = com.ralvilia.baidu.map.R.drawable.wn_ship_blue;
        public static final int wn_ship_white = com.ralvilia.baidu.map.R.drawable.wn_ship_white;
        public static final int wn_square = com.ralvilia.baidu.map.R.drawable.wn_square;
        public static final int wn_square_blue = com.ralvilia.baidu.map.R.drawable.wn_square_blue;
        public static final int wn_square_white = com.ralvilia.baidu.map.R.drawable.wn_square_white;
        public static final int wn_stair = com.ralvilia.baidu.map.R.drawable.wn_stair;
        public static final int wn_stair_blue = com.ralvilia.baidu.map.R.drawable.wn_stair_blue;
        public static final int wn_stair_white = com.ralvilia.baidu.map.R.drawable.wn_stair_white;
        public static final int wn_start = com.ralvilia.baidu.map.R.drawable.wn_start;
        public static final int wn_start_blue = com.ralvilia.baidu.map.R.drawable.wn_start_blue;
        public static final int wn_start_white = com.ralvilia.baidu.map.R.drawable.wn_start_white;
        public static final int wn_subway = com.ralvilia.baidu.map.R.drawable.wn_subway;
        public static final int wn_subway_gray = com.ralvilia.baidu.map.R.drawable.wn_subway_gray;
        public static final int wn_three_left_side = com.ralvilia.baidu.map.R.drawable.wn_three_left_side;
        public static final int wn_three_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_three_left_side_white;
        public static final int wn_three_middle = com.ralvilia.baidu.map.R.drawable.wn_three_middle;
        public static final int wn_three_middle_white = com.ralvilia.baidu.map.R.drawable.wn_three_middle_white;
        public static final int wn_three_right_side = com.ralvilia.baidu.map.R.drawable.wn_three_right_side;
        public static final int wn_three_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_three_right_side_white;
        public static final int wn_turn_front = com.ralvilia.baidu.map.R.drawable.wn_turn_front;
        public static final int wn_turn_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_front_blue;
        public static final int wn_turn_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_front_white;
        public static final int wn_turn_goto_leftroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_front;
        public static final int wn_turn_goto_leftroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_front_blue;
        public static final int wn_turn_goto_leftroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_front_white;
        public static final int wn_turn_goto_leftroad_uturn = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_uturn;
        public static final int wn_turn_goto_leftroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_uturn_blue;
        public static final int wn_turn_goto_leftroad_uturn_white = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_leftroad_uturn_white;
        public static final int wn_turn_goto_rightroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_front;
        public static final int wn_turn_goto_rightroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_front_blue;
        public static final int wn_turn_goto_rightroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_front_white;
        public static final int wn_turn_goto_rightroad_uturn = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_uturn;
        public static final int wn_turn_goto_rightroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_uturn_blue;
        public static final int wn_turn_goto_rightroad_uturn_white = com.ralvilia.baidu.map.R.drawable.wn_turn_goto_rightroad_uturn_white;
        public static final int wn_turn_left = com.ralvilia.baidu.map.R.drawable.wn_turn_left;
        public static final int wn_turn_left_back = com.ralvilia.baidu.map.R.drawable.wn_turn_left_back;
        public static final int wn_turn_left_back_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_back_blue;
        public static final int wn_turn_left_back_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_back_white;
        public static final int wn_turn_left_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_blue;
        public static final int wn_turn_left_diagonal_passroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_front;
        public static final int wn_turn_left_diagonal_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_front_blue;
        public static final int wn_turn_left_diagonal_passroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_front_white;
        public static final int wn_turn_left_diagonal_passroad_left = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left;
        public static final int wn_turn_left_diagonal_passroad_left_back = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_back;
        public static final int wn_turn_left_diagonal_passroad_left_back_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_back_blue;
        public static final int wn_turn_left_diagonal_passroad_left_back_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_back_white;
        public static final int wn_turn_left_diagonal_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_blue;
        public static final int wn_turn_left_diagonal_passroad_left_front = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_front;
        public static final int wn_turn_left_diagonal_passroad_left_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_front_blue;
        public static final int wn_turn_left_diagonal_passroad_left_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_front_white;
        public static final int wn_turn_left_diagonal_passroad_left_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_left_white;
        public static final int wn_turn_left_diagonal_passroad_right = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right;
        public static final int wn_turn_left_diagonal_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right_blue;
        public static final int wn_turn_left_diagonal_passroad_right_front = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right_front;
        public static final int wn_turn_left_diagonal_passroad_right_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right_front_blue;
        public static final int wn_turn_left_diagonal_passroad_right_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right_front_white;
        public static final int wn_turn_left_diagonal_passroad_right_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_diagonal_passroad_right_white;
        public static final int wn_turn_left_front = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front;
        public static final int wn_turn_left_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front_blue;
        public static final int wn_turn_left_front_straight = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front_straight;
        public static final int wn_turn_left_front_straight_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front_straight_blue;
        public static final int wn_turn_left_front_straight_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front_straight_white;
        public static final int wn_turn_left_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_front_white;
        public static final int wn_turn_left_passroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_front;
        public static final int wn_turn_left_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_front_blue;
        public static final int wn_turn_left_passroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_front_white;
        public static final int wn_turn_left_passroad_uturn = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_uturn;
        public static final int wn_turn_left_passroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_uturn_blue;
        public static final int wn_turn_left_passroad_uturn_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_passroad_uturn_white;
        public static final int wn_turn_left_white = com.ralvilia.baidu.map.R.drawable.wn_turn_left_white;
        public static final int wn_turn_passroad_left = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_left;
        public static final int wn_turn_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_left_blue;
        public static final int wn_turn_passroad_left_white = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_left_white;
        public static final int wn_turn_passroad_right = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_right;
        public static final int wn_turn_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_right_blue;
        public static final int wn_turn_passroad_right_white = com.ralvilia.baidu.map.R.drawable.wn_turn_passroad_right_white;
        public static final int wn_turn_right = com.ralvilia.baidu.map.R.drawable.wn_turn_right;
        public static final int wn_turn_right_back = com.ralvilia.baidu.map.R.drawable.wn_turn_right_back;
        public static final int wn_turn_right_back_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_back_blue;
        public static final int wn_turn_right_back_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_back_white;
        public static final int wn_turn_right_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_blue;
        public static final int wn_turn_right_diagonal_passroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_front;
        public static final int wn_turn_right_diagonal_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_front_blue;
        public static final int wn_turn_right_diagonal_passroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_front_white;
        public static final int wn_turn_right_diagonal_passroad_left = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left;
        public static final int wn_turn_right_diagonal_passroad_left_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left_blue;
        public static final int wn_turn_right_diagonal_passroad_left_front = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left_front;
        public static final int wn_turn_right_diagonal_passroad_left_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left_front_blue;
        public static final int wn_turn_right_diagonal_passroad_left_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left_front_white;
        public static final int wn_turn_right_diagonal_passroad_left_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_left_white;
        public static final int wn_turn_right_diagonal_passroad_right = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right;
        public static final int wn_turn_right_diagonal_passroad_right_back = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_back;
        public static final int wn_turn_right_diagonal_passroad_right_back_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_back_blue;
        public static final int wn_turn_right_diagonal_passroad_right_back_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_back_white;
        public static final int wn_turn_right_diagonal_passroad_right_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_blue;
        public static final int wn_turn_right_diagonal_passroad_right_front = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_front;
        public static final int wn_turn_right_diagonal_passroad_right_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_front_blue;
        public static final int wn_turn_right_diagonal_passroad_right_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_front_white;
        public static final int wn_turn_right_diagonal_passroad_right_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_diagonal_passroad_right_white;
        public static final int wn_turn_right_front = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front;
        public static final int wn_turn_right_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front_blue;
        public static final int wn_turn_right_front_straight = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front_straight;
        public static final int wn_turn_right_front_straight_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front_straight_blue;
        public static final int wn_turn_right_front_straight_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front_straight_white;
        public static final int wn_turn_right_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_front_white;
        public static final int wn_turn_right_passroad_front = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_front;
        public static final int wn_turn_right_passroad_front_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_front_blue;
        public static final int wn_turn_right_passroad_front_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_front_white;
        public static final int wn_turn_right_passroad_uturn = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_uturn;
        public static final int wn_turn_right_passroad_uturn_blue = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_uturn_blue;
        public static final int wn_turn_right_passroad_uturn_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_passroad_uturn_white;
        public static final int wn_turn_right_white = com.ralvilia.baidu.map.R.drawable.wn_turn_right_white;
        public static final int wn_two_left_side = com.ralvilia.baidu.map.R.drawable.wn_two_left_side;
        public static final int wn_two_left_side_white = com.ralvilia.baidu.map.R.drawable.wn_two_left_side_white;
        public static final int wn_two_right_side = com.ralvilia.baidu.map.R.drawable.wn_two_right_side;
        public static final int wn_two_right_side_white = com.ralvilia.baidu.map.R.drawable.wn_two_right_side_white;
        public static final int wn_underground_passage = com.ralvilia.baidu.map.R.drawable.wn_underground_passage;
        public static final int wn_underground_passage_blue = com.ralvilia.baidu.map.R.drawable.wn_underground_passage_blue;
        public static final int wn_underground_passage_white = com.ralvilia.baidu.map.R.drawable.wn_underground_passage_white;
        public static final int wn_uturn = com.ralvilia.baidu.map.R.drawable.wn_uturn;
        public static final int wn_uturn_blue = com.ralvilia.baidu.map.R.drawable.wn_uturn_blue;
        public static final int wn_uturn_white = com.ralvilia.baidu.map.R.drawable.wn_uturn_white;
        public static final int wn_waypoint = com.ralvilia.baidu.map.R.drawable.wn_waypoint;
        public static final int wn_waypoint_blue = com.ralvilia.baidu.map.R.drawable.wn_waypoint_blue;
        public static final int wn_waypoint_white = com.ralvilia.baidu.map.R.drawable.wn_waypoint_white;
        public static final int wsdk_6dof_guide1 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide1;
        public static final int wsdk_6dof_guide2 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide2;
        public static final int wsdk_6dof_guide3 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide3;
        public static final int wsdk_6dof_guide4 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide4;
        public static final int wsdk_6dof_guide5 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide5;
        public static final int wsdk_6dof_guide6 = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_guide6;
        public static final int wsdk_6dof_indoor_hint = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_indoor_hint;
        public static final int wsdk_6dof_setting = com.ralvilia.baidu.map.R.drawable.wsdk_6dof_setting;
        public static final int wsdk_alert_dialog_leftbutton = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_leftbutton;
        public static final int wsdk_alert_dialog_leftbutton_down = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_leftbutton_down;
        public static final int wsdk_alert_dialog_leftbutton_normal = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_leftbutton_normal;
        public static final int wsdk_alert_dialog_message_bg = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_message_bg;
        public static final int wsdk_alert_dialog_rightbutton = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_rightbutton;
        public static final int wsdk_alert_dialog_rightbutton_down = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_rightbutton_down;
        public static final int wsdk_alert_dialog_rightbutton_normal = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_rightbutton_normal;
        public static final int wsdk_alert_dialog_title_bg = com.ralvilia.baidu.map.R.drawable.wsdk_alert_dialog_title_bg;
        public static final int wsdk_alertdialog_button_text_color = com.ralvilia.baidu.map.R.drawable.wsdk_alertdialog_button_text_color;
        public static final int wsdk_anim_sensor_adjust = com.ralvilia.baidu.map.R.drawable.wsdk_anim_sensor_adjust;
        public static final int wsdk_ar_bottom_bg = com.ralvilia.baidu.map.R.drawable.wsdk_ar_bottom_bg;
        public static final int wsdk_ar_btn_bg = com.ralvilia.baidu.map.R.drawable.wsdk_ar_btn_bg;
        public static final int wsdk_ar_end_left_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_ar_end_left_arrow;
        public static final int wsdk_ar_end_right_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_ar_end_right_arrow;
        public static final int wsdk_ar_entry_bg = com.ralvilia.baidu.map.R.drawable.wsdk_ar_entry_bg;
        public static final int wsdk_ar_entry_bg_new = com.ralvilia.baidu.map.R.drawable.wsdk_ar_entry_bg_new;
        public static final int wsdk_ar_loading = com.ralvilia.baidu.map.R.drawable.wsdk_ar_loading;
        public static final int wsdk_ar_pop_win_bg = com.ralvilia.baidu.map.R.drawable.wsdk_ar_pop_win_bg;
        public static final int wsdk_ar_tip_bg = com.ralvilia.baidu.map.R.drawable.wsdk_ar_tip_bg;
        public static final int wsdk_assist_chart_bg = com.ralvilia.baidu.map.R.drawable.wsdk_assist_chart_bg;
        public static final int wsdk_atm_panel = com.ralvilia.baidu.map.R.drawable.wsdk_atm_panel;
        public static final int wsdk_back_btn_normal = com.ralvilia.baidu.map.R.drawable.wsdk_back_btn_normal;
        public static final int wsdk_back_btn_press = com.ralvilia.baidu.map.R.drawable.wsdk_back_btn_press;
        public static final int wsdk_bar_item_all_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bar_item_all_bac;
        public static final int wsdk_bar_item_down_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bar_item_down_bac;
        public static final int wsdk_bar_item_middle_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bar_item_middle_bac;
        public static final int wsdk_bar_item_up_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bar_item_up_bac;
        public static final int wsdk_bike_carbon_circle_bg = com.ralvilia.baidu.map.R.drawable.wsdk_bike_carbon_circle_bg;
        public static final int wsdk_bike_speed_circle_bg = com.ralvilia.baidu.map.R.drawable.wsdk_bike_speed_circle_bg;
        public static final int wsdk_bike_speed_pop_detail_bg = com.ralvilia.baidu.map.R.drawable.wsdk_bike_speed_pop_detail_bg;
        public static final int wsdk_bikenavi_altitude = com.ralvilia.baidu.map.R.drawable.wsdk_bikenavi_altitude;
        public static final int wsdk_bikenavi_calorie = com.ralvilia.baidu.map.R.drawable.wsdk_bikenavi_calorie;
        public static final int wsdk_bikenavi_climbup = com.ralvilia.baidu.map.R.drawable.wsdk_bikenavi_climbup;
        public static final int wsdk_bikenavi_speed = com.ralvilia.baidu.map.R.drawable.wsdk_bikenavi_speed;
        public static final int wsdk_black_roundcorner_bg = com.ralvilia.baidu.map.R.drawable.wsdk_black_roundcorner_bg;
        public static final int wsdk_blue_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_blue_arrow;
        public static final int wsdk_blue_arrow_left = com.ralvilia.baidu.map.R.drawable.wsdk_blue_arrow_left;
        public static final int wsdk_blue_btn = com.ralvilia.baidu.map.R.drawable.wsdk_blue_btn;
        public static final int wsdk_blue_btn_pressed = com.ralvilia.baidu.map.R.drawable.wsdk_blue_btn_pressed;
        public static final int wsdk_blue_round_btn_bg = com.ralvilia.baidu.map.R.drawable.wsdk_blue_round_btn_bg;
        public static final int wsdk_bmbar_all_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_all_bac;
        public static final int wsdk_bmbar_all_bac_press = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_all_bac_press;
        public static final int wsdk_bmbar_down_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_down_bac;
        public static final int wsdk_bmbar_down_bac_press = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_down_bac_press;
        public static final int wsdk_bmbar_indoor_loc_sanjiao = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_indoor_loc_sanjiao;
        public static final int wsdk_bmbar_middle_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_middle_bac;
        public static final int wsdk_bmbar_middle_bac_indoor_loc = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_middle_bac_indoor_loc;
        public static final int wsdk_bmbar_middle_bac_press = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_middle_bac_press;
        public static final int wsdk_bmbar_up_bac = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_up_bac;
        public static final int wsdk_bmbar_up_bac_press = com.ralvilia.baidu.map.R.drawable.wsdk_bmbar_up_bac_press;
        public static final int wsdk_bubble_arrow_down = com.ralvilia.baidu.map.R.drawable.wsdk_bubble_arrow_down;
        public static final int wsdk_cashier_panel = com.ralvilia.baidu.map.R.drawable.wsdk_cashier_panel;
        public static final int wsdk_checkbox_selector = com.ralvilia.baidu.map.R.drawable.wsdk_checkbox_selector;
        public static final int wsdk_checkout_pano_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_checkout_pano_arrow;
        public static final int wsdk_circle_bg = com.ralvilia.baidu.map.R.drawable.wsdk_circle_bg;
        public static final int wsdk_dark_bg = com.ralvilia.baidu.map.R.drawable.wsdk_dark_bg;
        public static final int wsdk_dianti_big = com.ralvilia.baidu.map.R.drawable.wsdk_dianti_big;
        public static final int wsdk_dir_wheel_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_dir_wheel_arrow;
        public static final int wsdk_dir_wheel_end_pop = com.ralvilia.baidu.map.R.drawable.wsdk_dir_wheel_end_pop;
        public static final int wsdk_dir_wheel_line = com.ralvilia.baidu.map.R.drawable.wsdk_dir_wheel_line;
        public static final int wsdk_dir_wheel_line2 = com.ralvilia.baidu.map.R.drawable.wsdk_dir_wheel_line2;
        public static final int wsdk_divider_line = com.ralvilia.baidu.map.R.drawable.wsdk_divider_line;
        public static final int wsdk_down_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_down_arrow;
        public static final int wsdk_down_huadong = com.ralvilia.baidu.map.R.drawable.wsdk_down_huadong;
        public static final int wsdk_drawable_bike_btn_bg_normal = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_bike_btn_bg_normal;
        public static final int wsdk_drawable_bike_btn_bg_press = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_bike_btn_bg_press;
        public static final int wsdk_drawable_bike_btn_bg_selector = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_bike_btn_bg_selector;
        public static final int wsdk_drawable_bikenavi_location = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_bikenavi_location;
        public static final int wsdk_drawable_common_bg_card_normal = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_bg_card_normal;
        public static final int wsdk_drawable_common_bg_card_projection_normal = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_bg_card_projection_normal;
        public static final int wsdk_drawable_common_bg_card_projection_press = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_bg_card_projection_press;
        public static final int wsdk_drawable_common_bg_prj_card_selector = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_bg_prj_card_selector;
        public static final int wsdk_drawable_common_btn_white_normal = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_btn_white_normal;
        public static final int wsdk_drawable_common_btn_white_pressed = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_btn_white_pressed;
        public static final int wsdk_drawable_common_btn_white_selector = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_common_btn_white_selector;
        public static final int wsdk_drawable_rg_bg_projection_card_selector = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_bg_projection_card_selector;
        public static final int wsdk_drawable_rg_demogps_pause = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_demogps_pause;
        public static final int wsdk_drawable_rg_demogps_play = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_demogps_play;
        public static final int wsdk_drawable_rg_ic_ar_npc = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_ar_npc;
        public static final int wsdk_drawable_rg_ic_ar_quit_guidance = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_ar_quit_guidance;
        public static final int wsdk_drawable_rg_ic_ar_quit_guidance_press = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_ar_quit_guidance_press;
        public static final int wsdk_drawable_rg_ic_ar_quit_guidance_select = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_ar_quit_guidance_select;
        public static final int wsdk_drawable_rg_ic_car3d = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_car3d;
        public static final int wsdk_drawable_rg_ic_locate_car_point = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_locate_car_point;
        public static final int wsdk_drawable_rg_ic_locate_walk_bike_point = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_locate_walk_bike_point;
        public static final int wsdk_drawable_rg_ic_more = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_more;
        public static final int wsdk_drawable_rg_ic_more_close = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_more_close;
        public static final int wsdk_drawable_rg_ic_more_close_pressed = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_more_close_pressed;
        public static final int wsdk_drawable_rg_ic_more_close_select = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_more_close_select;
        public static final int wsdk_drawable_rg_ic_more_new = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_more_new;
        public static final int wsdk_drawable_rg_ic_north2d = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_north2d;
        public static final int wsdk_drawable_rg_ic_north_walk_bike2d = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_north_walk_bike2d;
        public static final int wsdk_drawable_rg_ic_quit_guidance = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_quit_guidance;
        public static final int wsdk_drawable_rg_ic_scale_indicator = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_scale_indicator;
        public static final int wsdk_drawable_rg_ic_speed_1 = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_speed_1;
        public static final int wsdk_drawable_rg_ic_speed_2 = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_speed_2;
        public static final int wsdk_drawable_rg_ic_speed_3 = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_speed_3;
        public static final int wsdk_drawable_rg_ic_voice_bike_off = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_voice_bike_off;
        public static final int wsdk_drawable_rg_ic_voice_bike_on = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_voice_bike_on;
        public static final int wsdk_drawable_rg_ic_voice_off = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_voice_off;
        public static final int wsdk_drawable_rg_ic_voice_on = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_voice_on;
        public static final int wsdk_drawable_rg_ic_voice_silent = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_voice_silent;
        public static final int wsdk_drawable_rg_ic_walk_bike3d = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_walk_bike3d;
        public static final int wsdk_drawable_rg_ic_walk_bike3d_new = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_ic_walk_bike3d_new;
        public static final int wsdk_drawable_rg_line_horizontal = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_line_horizontal;
        public static final int wsdk_drawable_rg_loc_progress = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_loc_progress;
        public static final int wsdk_drawable_rg_loc_progress_bar = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_loc_progress_bar;
        public static final int wsdk_drawable_rg_next_road_progressbar = com.ralvilia.baidu.map.R.drawable.wsdk_drawable_rg_next_road_progressbar;
        public static final int wsdk_elevator_panel = com.ralvilia.baidu.map.R.drawable.wsdk_elevator_panel;
        public static final int wsdk_end_far_icon = com.ralvilia.baidu.map.R.drawable.wsdk_end_far_icon;
        public static final int wsdk_end_icon = com.ralvilia.baidu.map.R.drawable.wsdk_end_icon;
        public static final int wsdk_entrance_exit_panel = com.ralvilia.baidu.map.R.drawable.wsdk_entrance_exit_panel;
        public static final int wsdk_floor_yellowbar_bg = com.ralvilia.baidu.map.R.drawable.wsdk_floor_yellowbar_bg;
        public static final int wsdk_foot_calorie_circle_bg = com.ralvilia.baidu.map.R.drawable.wsdk_foot_calorie_circle_bg;
        public static final int wsdk_futi_big = com.ralvilia.baidu.map.R.drawable.wsdk_futi_big;
        public static final int wsdk_gps_ok = com.ralvilia.baidu.map.R.drawable.wsdk_gps_ok;
        public static final int wsdk_gps_weak = com.ralvilia.baidu.map.R.drawable.wsdk_gps_weak;
        public static final int wsdk_gps_weak_tips = com.ralvilia.baidu.map.R.drawable.wsdk_gps_weak_tips;
        public static final int wsdk_guidance_circle_bg = com.ralvilia.baidu.map.R.drawable.wsdk_guidance_circle_bg;
        public static final int wsdk_guide_bar_bg = com.ralvilia.baidu.map.R.drawable.wsdk_guide_bar_bg;
        public static final int wsdk_guide_pop_bg = com.ralvilia.baidu.map.R.drawable.wsdk_guide_pop_bg;
        public static final int wsdk_horizontal = com.ralvilia.baidu.map.R.drawable.wsdk_horizontal;
        public static final int wsdk_icon_calorie_bar_bg = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_bar_bg;
        public static final int wsdk_icon_calorie_bg = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_bg;
        public static final int wsdk_icon_calorie_cake = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_cake;
        public static final int wsdk_icon_calorie_chicken = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_chicken;
        public static final int wsdk_icon_calorie_chocolate = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_chocolate;
        public static final int wsdk_icon_calorie_cookies = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_cookies;
        public static final int wsdk_icon_calorie_corn = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_corn;
        public static final int wsdk_icon_calorie_egg = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_egg;
        public static final int wsdk_icon_calorie_hamburger = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_hamburger;
        public static final int wsdk_icon_calorie_icecream = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_icecream;
        public static final int wsdk_icon_calorie_lamb = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_lamb;
        public static final int wsdk_icon_calorie_noodle = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_noodle;
        public static final int wsdk_icon_calorie_peanut = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_peanut;
        public static final int wsdk_icon_calorie_potato = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_potato;
        public static final int wsdk_icon_calorie_rice = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_rice;
        public static final int wsdk_icon_calorie_toffee = com.ralvilia.baidu.map.R.drawable.wsdk_icon_calorie_toffee;
        public static final int wsdk_icon_classic = com.ralvilia.baidu.map.R.drawable.wsdk_icon_classic;
        public static final int wsdk_icon_expect = com.ralvilia.baidu.map.R.drawable.wsdk_icon_expect;
        public static final int wsdk_icon_keep_notmove = com.ralvilia.baidu.map.R.drawable.wsdk_icon_keep_notmove;
        public static final int wsdk_icon_route_result_down_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_icon_route_result_down_arrow;
        public static final int wsdk_icon_route_result_up_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_icon_route_result_up_arrow;
        public static final int wsdk_icon_sensor_adjust1 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust1;
        public static final int wsdk_icon_sensor_adjust2 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust2;
        public static final int wsdk_icon_sensor_adjust3 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust3;
        public static final int wsdk_icon_sensor_adjust4 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust4;
        public static final int wsdk_icon_sensor_adjust5 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust5;
        public static final int wsdk_icon_sensor_adjust6 = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust6;
        public static final int wsdk_icon_sensor_adjust_close = com.ralvilia.baidu.map.R.drawable.wsdk_icon_sensor_adjust_close;
        public static final int wsdk_icon_tutu = com.ralvilia.baidu.map.R.drawable.wsdk_icon_tutu;
        public static final int wsdk_indoor_poi = com.ralvilia.baidu.map.R.drawable.wsdk_indoor_poi;
        public static final int wsdk_indoor_poi_bg = com.ralvilia.baidu.map.R.drawable.wsdk_indoor_poi_bg;
        public static final int wsdk_information_panel = com.ralvilia.baidu.map.R.drawable.wsdk_information_panel;
        public static final int wsdk_layout_first_guide = com.ralvilia.baidu.map.R.drawable.wsdk_layout_first_guide;
        public static final int wsdk_light_nav_node = com.ralvilia.baidu.map.R.drawable.wsdk_light_nav_node;
        public static final int wsdk_light_pop_bg = com.ralvilia.baidu.map.R.drawable.wsdk_light_pop_bg;
        public static final int wsdk_load_failed = com.ralvilia.baidu.map.R.drawable.wsdk_load_failed;
        public static final int wsdk_loading = com.ralvilia.baidu.map.R.drawable.wsdk_loading;
        public static final int wsdk_louti_big = com.ralvilia.baidu.map.R.drawable.wsdk_louti_big;
        public static final int wsdk_multiline_bottom_normal = com.ralvilia.baidu.map.R.drawable.wsdk_multiline_bottom_normal;
        public static final int wsdk_multiline_top_normal = com.ralvilia.baidu.map.R.drawable.wsdk_multiline_top_normal;
        public static final int wsdk_newar_bottom_ar = com.ralvilia.baidu.map.R.drawable.wsdk_newar_bottom_ar;
        public static final int wsdk_newar_guide1 = com.ralvilia.baidu.map.R.drawable.wsdk_newar_guide1;
        public static final int wsdk_newar_guide2 = com.ralvilia.baidu.map.R.drawable.wsdk_newar_guide2;
        public static final int wsdk_newar_guide_bg = com.ralvilia.baidu.map.R.drawable.wsdk_newar_guide_bg;
        public static final int wsdk_newar_lift_up = com.ralvilia.baidu.map.R.drawable.wsdk_newar_lift_up;
        public static final int wsdk_newar_loading = com.ralvilia.baidu.map.R.drawable.wsdk_newar_loading;
        public static final int wsdk_newar_loading_npc = com.ralvilia.baidu.map.R.drawable.wsdk_newar_loading_npc;
        public static final int wsdk_newar_npc_default = com.ralvilia.baidu.map.R.drawable.wsdk_newar_npc_default;
        public static final int wsdk_newar_quit = com.ralvilia.baidu.map.R.drawable.wsdk_newar_quit;
        public static final int wsdk_newar_redpt = com.ralvilia.baidu.map.R.drawable.wsdk_newar_redpt;
        public static final int wsdk_newar_safe_hint = com.ralvilia.baidu.map.R.drawable.wsdk_newar_safe_hint;
        public static final int wsdk_newar_smallmap_bg = com.ralvilia.baidu.map.R.drawable.wsdk_newar_smallmap_bg;
        public static final int wsdk_newar_vps = com.ralvilia.baidu.map.R.drawable.wsdk_newar_vps;
        public static final int wsdk_night_hint = com.ralvilia.baidu.map.R.drawable.wsdk_night_hint;
        public static final int wsdk_normal_entry_bg = com.ralvilia.baidu.map.R.drawable.wsdk_normal_entry_bg;
        public static final int wsdk_normal_nav_black = com.ralvilia.baidu.map.R.drawable.wsdk_normal_nav_black;
        public static final int wsdk_normal_nav_white = com.ralvilia.baidu.map.R.drawable.wsdk_normal_nav_white;
        public static final int wsdk_npc_drawer_img_default = com.ralvilia.baidu.map.R.drawable.wsdk_npc_drawer_img_default;
        public static final int wsdk_npc_guide_top = com.ralvilia.baidu.map.R.drawable.wsdk_npc_guide_top;
        public static final int wsdk_npc_guide_top2 = com.ralvilia.baidu.map.R.drawable.wsdk_npc_guide_top2;
        public static final int wsdk_ok_hint = com.ralvilia.baidu.map.R.drawable.wsdk_ok_hint;
        public static final int wsdk_pano_image_background = com.ralvilia.baidu.map.R.drawable.wsdk_pano_image_background;
        public static final int wsdk_pano_image_background_tip = com.ralvilia.baidu.map.R.drawable.wsdk_pano_image_background_tip;
        public static final int wsdk_phone_down1 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down1;
        public static final int wsdk_phone_down2 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down2;
        public static final int wsdk_phone_down3 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down3;
        public static final int wsdk_phone_down4 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down4;
        public static final int wsdk_phone_down5 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down5;
        public static final int wsdk_phone_down6 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down6;
        public static final int wsdk_phone_down7 = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down7;
        public static final int wsdk_phone_down_anim = com.ralvilia.baidu.map.R.drawable.wsdk_phone_down_anim;
        public static final int wsdk_poi_guide_default = com.ralvilia.baidu.map.R.drawable.wsdk_poi_guide_default;
        public static final int wsdk_quit_black = com.ralvilia.baidu.map.R.drawable.wsdk_quit_black;
        public static final int wsdk_quit_white = com.ralvilia.baidu.map.R.drawable.wsdk_quit_white;
        public static final int wsdk_result_bottom_bg = com.ralvilia.baidu.map.R.drawable.wsdk_result_bottom_bg;
        public static final int wsdk_round_dark_shape = com.ralvilia.baidu.map.R.drawable.wsdk_round_dark_shape;
        public static final int wsdk_roundcorner_ar_pop_indoor_left_bg = com.ralvilia.baidu.map.R.drawable.wsdk_roundcorner_ar_pop_indoor_left_bg;
        public static final int wsdk_roundcorner_ar_pop_indoor_right_bg = com.ralvilia.baidu.map.R.drawable.wsdk_roundcorner_ar_pop_indoor_right_bg;
        public static final int wsdk_roundcorner_black_bg = com.ralvilia.baidu.map.R.drawable.wsdk_roundcorner_black_bg;
        public static final int wsdk_roundcorner_gray_bg = com.ralvilia.baidu.map.R.drawable.wsdk_roundcorner_gray_bg;
        public static final int wsdk_roundcorner_rectangle = com.ralvilia.baidu.map.R.drawable.wsdk_roundcorner_rectangle;
        public static final int wsdk_route_fail = com.ralvilia.baidu.map.R.drawable.wsdk_route_fail;
        public static final int wsdk_route_report_asr_disabled = com.ralvilia.baidu.map.R.drawable.wsdk_route_report_asr_disabled;
        public static final int wsdk_route_success = com.ralvilia.baidu.map.R.drawable.wsdk_route_success;
        public static final int wsdk_routebook_node_bg = com.ralvilia.baidu.map.R.drawable.wsdk_routebook_node_bg;
        public static final int wsdk_select_point = com.ralvilia.baidu.map.R.drawable.wsdk_select_point;
        public static final int wsdk_select_shadow = com.ralvilia.baidu.map.R.drawable.wsdk_select_shadow;
        public static final int wsdk_selector_btn_blue = com.ralvilia.baidu.map.R.drawable.wsdk_selector_btn_blue;
        public static final int wsdk_selector_btn_blue_txt = com.ralvilia.baidu.map.R.drawable.wsdk_selector_btn_blue_txt;
        public static final int wsdk_selector_text_blue_btn = com.ralvilia.baidu.map.R.drawable.wsdk_selector_text_blue_btn;
        public static final int wsdk_service_center_panel = com.ralvilia.baidu.map.R.drawable.wsdk_service_center_panel;
        public static final int wsdk_sl_arror = com.ralvilia.baidu.map.R.drawable.wsdk_sl_arror;
        public static final int wsdk_stair_hint_pop = com.ralvilia.baidu.map.R.drawable.wsdk_stair_hint_pop;
        public static final int wsdk_stair_panel = com.ralvilia.baidu.map.R.drawable.wsdk_stair_panel;
        public static final int wsdk_switch_off = com.ralvilia.baidu.map.R.drawable.wsdk_switch_off;
        public static final int wsdk_switch_on = com.ralvilia.baidu.map.R.drawable.wsdk_switch_on;
        public static final int wsdk_text_bubble = com.ralvilia.baidu.map.R.drawable.wsdk_text_bubble;
        public static final int wsdk_toilet_panel = com.ralvilia.baidu.map.R.drawable.wsdk_toilet_panel;
        public static final int wsdk_tutu_tip = com.ralvilia.baidu.map.R.drawable.wsdk_tutu_tip;
        public static final int wsdk_up_arrow = com.ralvilia.baidu.map.R.drawable.wsdk_up_arrow;
        public static final int wsdk_up_huadong = com.ralvilia.baidu.map.R.drawable.wsdk_up_huadong;
        public static final int wsdk_vertical = com.ralvilia.baidu.map.R.drawable.wsdk_vertical;
        public static final int wsdk_vps_icon = com.ralvilia.baidu.map.R.drawable.wsdk_vps_icon;
        public static final int wsdk_walk_anjian = com.ralvilia.baidu.map.R.drawable.wsdk_walk_anjian;
        public static final int wsdk_walk_bike_through_node = com.ralvilia.baidu.map.R.drawable.wsdk_walk_bike_through_node;
        public static final int wsdk_walk_bottom_item_close = com.ralvilia.baidu.map.R.drawable.wsdk_walk_bottom_item_close;
        public static final int wsdk_walk_door = com.ralvilia.baidu.map.R.drawable.wsdk_walk_door;
        public static final int wsdk_walk_end = com.ralvilia.baidu.map.R.drawable.wsdk_walk_end;
        public static final int wsdk_walk_end_gray = com.ralvilia.baidu.map.R.drawable.wsdk_walk_end_gray;
        public static final int wsdk_walk_end_red = com.ralvilia.baidu.map.R.drawable.wsdk_walk_end_red;
        public static final int wsdk_walk_futi = com.ralvilia.baidu.map.R.drawable.wsdk_walk_futi;
        public static final int wsdk_walk_louti = com.ralvilia.baidu.map.R.drawable.wsdk_walk_louti;
        public static final int wsdk_walk_node_blue_bg = com.ralvilia.baidu.map.R.drawable.wsdk_walk_node_blue_bg;
        public static final int wsdk_walk_node_gray_bg = com.ralvilia.baidu.map.R.drawable.wsdk_walk_node_gray_bg;
        public static final int wsdk_walk_report_error = com.ralvilia.baidu.map.R.drawable.wsdk_walk_report_error;
        public static final int wsdk_walk_start = com.ralvilia.baidu.map.R.drawable.wsdk_walk_start;
        public static final int wsdk_walk_start_gray = com.ralvilia.baidu.map.R.drawable.wsdk_walk_start_gray;
        public static final int wsdk_walk_start_red = com.ralvilia.baidu.map.R.drawable.wsdk_walk_start_red;
        public static final int wsdk_walk_type_10_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_10_down;
        public static final int wsdk_walk_type_10_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_10_up;
        public static final int wsdk_walk_type_13_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_13_down;
        public static final int wsdk_walk_type_13_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_13_up;
        public static final int wsdk_walk_type_14_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_14_down;
        public static final int wsdk_walk_type_14_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_14_up;
        public static final int wsdk_walk_type_1_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_1_down;
        public static final int wsdk_walk_type_1_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_1_up;
        public static final int wsdk_walk_type_2_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_2_down;
        public static final int wsdk_walk_type_2_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_2_up;
        public static final int wsdk_walk_type_3_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_3_down;
        public static final int wsdk_walk_type_3_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_3_up;
        public static final int wsdk_walk_type_4_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_4_down;
        public static final int wsdk_walk_type_4_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_4_up;
        public static final int wsdk_walk_type_5_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_5_down;
        public static final int wsdk_walk_type_5_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_5_up;
        public static final int wsdk_walk_type_6_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_6_down;
        public static final int wsdk_walk_type_6_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_6_up;
        public static final int wsdk_walk_type_8_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_8_down;
        public static final int wsdk_walk_type_8_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_8_up;
        public static final int wsdk_walk_type_9_down = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_9_down;
        public static final int wsdk_walk_type_9_up = com.ralvilia.baidu.map.R.drawable.wsdk_walk_type_9_up;
        public static final int wsdk_walk_zhiti = com.ralvilia.baidu.map.R.drawable.wsdk_walk_zhiti;
        public static final int wsdk_warning_hint = com.ralvilia.baidu.map.R.drawable.wsdk_warning_hint;
        public static final int wsdk_white_round_corner_bg2 = com.ralvilia.baidu.map.R.drawable.wsdk_white_round_corner_bg2;
        public static final int wsdk_white_roundcorner2_bg = com.ralvilia.baidu.map.R.drawable.wsdk_white_roundcorner2_bg;
        public static final int wsdk_white_roundcorner_bg = com.ralvilia.baidu.map.R.drawable.wsdk_white_roundcorner_bg;
        public static final int wsdk_withe_angle = com.ralvilia.baidu.map.R.drawable.wsdk_withe_angle;
        public static final int wsdk_xiaodu_entry = com.ralvilia.baidu.map.R.drawable.wsdk_xiaodu_entry;
    }

    public static final class dimen {
        public static final int abc_action_bar_content_inset_material                 = com.ralvilia.baidu.map.R.dimen.abc_action_bar_content_inset_material;
        public static final int abc_action_bar_content_inset_with_nav                 = com.ralvilia.baidu.map.R.dimen.abc_action_bar_content_inset_with_nav;
        public static final int abc_action_bar_default_height_material                = com.ralvilia.baidu.map.R.dimen.abc_action_bar_default_height_material;
        public static final int abc_action_bar_default_padding_end_material           = com.ralvilia.baidu.map.R.dimen.abc_action_bar_default_padding_end_material;
        public static final int abc_action_bar_default_padding_start_material         = com.ralvilia.baidu.map.R.dimen.abc_action_bar_default_padding_start_material;
        public static final int abc_action_bar_elevation_material                     = com.ralvilia.baidu.map.R.dimen.abc_action_bar_elevation_material;
        public static final int abc_action_bar_icon_vertical_padding_material         = com.ralvilia.baidu.map.R.dimen.abc_action_bar_icon_vertical_padding_material;
        public static final int abc_action_bar_overflow_padding_end_material          = com.ralvilia.baidu.map.R.dimen.abc_action_bar_overflow_padding_end_material;
        public static final int abc_action_bar_overflow_padding_start_material        = com.ralvilia.baidu.map.R.dimen.abc_action_bar_overflow_padding_start_material;
        public static final int abc_action_bar_stacked_max_height                     = com.ralvilia.baidu.map.R.dimen.abc_action_bar_stacked_max_height;
        public static final int abc_action_bar_stacked_tab_max_width                  = com.ralvilia.baidu.map.R.dimen.abc_action_bar_stacked_tab_max_width;
        public static final int abc_action_bar_subtitle_bottom_margin_material        = com.ralvilia.baidu.map.R.dimen.abc_action_bar_subtitle_bottom_margin_material;
        public static final int abc_action_bar_subtitle_top_margin_material           = com.ralvilia.baidu.map.R.dimen.abc_action_bar_subtitle_top_margin_material;
        public static final int abc_action_button_min_height_material                 = com.ralvilia.baidu.map.R.dimen.abc_action_button_min_height_material;
        public static final int abc_action_button_min_width_material                  = com.ralvilia.baidu.map.R.dimen.abc_action_button_min_width_material;
        public static final int abc_action_button_min_width_overflow_material         = com.ralvilia.baidu.map.R.dimen.abc_action_button_min_width_overflow_material;
        public static final int abc_alert_dialog_button_bar_height                    = com.ralvilia.baidu.map.R.dimen.abc_alert_dialog_button_bar_height;
        public static final int abc_alert_dialog_button_dimen                         = com.ralvilia.baidu.map.R.dimen.abc_alert_dialog_button_dimen;
        public static final int abc_button_inset_horizontal_material                  = com.ralvilia.baidu.map.R.dimen.abc_button_inset_horizontal_material;
        public static final int abc_button_inset_vertical_material                    = com.ralvilia.baidu.map.R.dimen.abc_button_inset_vertical_material;
        public static final int abc_button_padding_horizontal_material                = com.ralvilia.baidu.map.R.dimen.abc_button_padding_horizontal_material;
        public static final int abc_button_padding_vertical_material                  = com.ralvilia.baidu.map.R.dimen.abc_button_padding_vertical_material;
        public static final int abc_cascading_menus_min_smallest_width                = com.ralvilia.baidu.map.R.dimen.abc_cascading_menus_min_smallest_width;
        public static final int abc_config_prefDialogWidth                            = com.ralvilia.baidu.map.R.dimen.abc_config_prefDialogWidth;
        public static final int abc_control_corner_material                           = com.ralvilia.baidu.map.R.dimen.abc_control_corner_material;
        public static final int abc_control_inset_material                            = com.ralvilia.baidu.map.R.dimen.abc_control_inset_material;
        public static final int abc_control_padding_material                          = com.ralvilia.baidu.map.R.dimen.abc_control_padding_material;
        public static final int abc_dialog_corner_radius_material                     = com.ralvilia.baidu.map.R.dimen.abc_dialog_corner_radius_material;
        public static final int abc_dialog_fixed_height_major                         = com.ralvilia.baidu.map.R.dimen.abc_dialog_fixed_height_major;
        public static final int abc_dialog_fixed_height_minor                         = com.ralvilia.baidu.map.R.dimen.abc_dialog_fixed_height_minor;
        public static final int abc_dialog_fixed_width_major                          = com.ralvilia.baidu.map.R.dimen.abc_dialog_fixed_width_major;
        public static final int abc_dialog_fixed_width_minor                          = com.ralvilia.baidu.map.R.dimen.abc_dialog_fixed_width_minor;
        public static final int abc_dialog_list_padding_bottom_no_buttons             = com.ralvilia.baidu.map.R.dimen.abc_dialog_list_padding_bottom_no_buttons;
        public static final int abc_dialog_list_padding_top_no_title                  = com.ralvilia.baidu.map.R.dimen.abc_dialog_list_padding_top_no_title;
        public static final int abc_dialog_min_width_major                            = com.ralvilia.baidu.map.R.dimen.abc_dialog_min_width_major;
        public static final int abc_dialog_min_width_minor                            = com.ralvilia.baidu.map.R.dimen.abc_dialog_min_width_minor;
        public static final int abc_dialog_padding_material                           = com.ralvilia.baidu.map.R.dimen.abc_dialog_padding_material;
        public static final int abc_dialog_padding_top_material                       = com.ralvilia.baidu.map.R.dimen.abc_dialog_padding_top_material;
        public static final int abc_dialog_title_divider_material                     = com.ralvilia.baidu.map.R.dimen.abc_dialog_title_divider_material;
        public static final int abc_disabled_alpha_material_dark                      = com.ralvilia.baidu.map.R.dimen.abc_disabled_alpha_material_dark;
        public static final int abc_disabled_alpha_material_light                     = com.ralvilia.baidu.map.R.dimen.abc_disabled_alpha_material_light;
        public static final int abc_dropdownitem_icon_width                           = com.ralvilia.baidu.map.R.dimen.abc_dropdownitem_icon_width;
        public static final int abc_dropdownitem_text_padding_left                    = com.ralvilia.baidu.map.R.dimen.abc_dropdownitem_text_padding_left;
        public static final int abc_dropdownitem_text_padding_right                   = com.ralvilia.baidu.map.R.dimen.abc_dropdownitem_text_padding_right;
        public static final int abc_edit_text_inset_bottom_material                   = com.ralvilia.baidu.map.R.dimen.abc_edit_text_inset_bottom_material;
        public static final int abc_edit_text_inset_horizontal_material               = com.ralvilia.baidu.map.R.dimen.abc_edit_text_inset_horizontal_material;
        public static final int abc_edit_text_inset_top_material                      = com.ralvilia.baidu.map.R.dimen.abc_edit_text_inset_top_material;
        public static final int abc_floating_window_z                                 = com.ralvilia.baidu.map.R.dimen.abc_floating_window_z;
        public static final int abc_list_item_padding_horizontal_material             = com.ralvilia.baidu.map.R.dimen.abc_list_item_padding_horizontal_material;
        public static final int abc_panel_menu_list_width                             = com.ralvilia.baidu.map.R.dimen.abc_panel_menu_list_width;
        public static final int abc_progress_bar_height_material                      = com.ralvilia.baidu.map.R.dimen.abc_progress_bar_height_material;
        public static final int abc_search_view_preferred_height                      = com.ralvilia.baidu.map.R.dimen.abc_search_view_preferred_height;
        public static final int abc_search_view_preferred_width                       = com.ralvilia.baidu.map.R.dimen.abc_search_view_preferred_width;
        public static final int abc_seekbar_track_background_height_material          = com.ralvilia.baidu.map.R.dimen.abc_seekbar_track_background_height_material;
        public static final int abc_seekbar_track_progress_height_material             = com.ralvilia.baidu.map.R.dimen.abc_seekbar_track_progress_height_material;
        public static final int abc_select_dialog_padding_start_material              = com.ralvilia.baidu.map.R.dimen.abc_select_dialog_padding_start_material;
        public static final int abc_switch_padding                                    = com.ralvilia.baidu.map.R.dimen.abc_switch_padding;
        public static final int abc_text_size_body_1_material                         = com.ralvilia.baidu.map.R.dimen.abc_text_size_body_1_material;
        public static final int abc_text_size_body_2_material                         = com.ralvilia.baidu.map.R.dimen.abc_text_size_body_2_material;
        public static final int abc_text_size_button_material                         = com.ralvilia.baidu.map.R.dimen.abc_text_size_button_material;
        public static final int abc_text_size_caption_material                        = com.ralvilia.baidu.map.R.dimen.abc_text_size_caption_material;
        public static final int abc_text_size_display_1_material                      = com.ralvilia.baidu.map.R.dimen.abc_text_size_display_1_material;
        public static final int abc_text_size_display_2_material                      = com.ralvilia.baidu.map.R.dimen.abc_text_size_display_2_material;
        public static final int abc_text_size_display_3_material                      = com.ralvilia.baidu.map.R.dimen.abc_text_size_display_3_material;
        public static final int abc_text_size_display_4_material                      = com.ralvilia.baidu.map.R.dimen.abc_text_size_display_4_material;
        public static final int abc_text_size_headline_material                       = com.ralvilia.baidu.map.R.dimen.abc_text_size_headline_material;
        public static final int abc_text_size_large_material                          = com.ralvilia.baidu.map.R.dimen.abc_text_size_large_material;
        public static final int abc_text_size_medium_material                         = com.ralvilia.baidu.map.R.dimen.abc_text_size_medium_material;
        public static final int abc_text_size_menu_header_material                    = com.ralvilia.baidu.map.R.dimen.abc_text_size_menu_header_material;
        public static final int abc_text_size_menu_material                           = com.ralvilia.baidu.map.R.dimen.abc_text_size_menu_material;
        public static final int abc_text_size_small_material                          = com.ralvilia.baidu.map.R.dimen.abc_text_size_small_material;
        public static final int abc_text_size_subhead_material                        = com.ralvilia.baidu.map.R.dimen.abc_text_size_subhead_material;
        public static final int abc_text_size_subtitle_material_toolbar               = com.ralvilia.baidu.map.R.dimen.abc_text_size_subtitle_material_toolbar;
        public static final int abc_text_size_title_material                          = com.ralvilia.baidu.map.R.dimen.abc_text_size_title_material;
        public static final int abc_text_size_title_material_toolbar                  = com.ralvilia.baidu.map.R.dimen.abc_text_size_title_material_toolbar;
        public static final int category_tool_bar_height                              = com.ralvilia.baidu.map.R.dimen.category_tool_bar_height;
        public static final int compat_button_inset_horizontal_material               = com.ralvilia.baidu.map.R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material                 = com.ralvilia.baidu.map.R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material             = com.ralvilia.baidu.map.R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material               = com.ralvilia.baidu.map.R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material                        = com.ralvilia.baidu.map.R.dimen.compat_control_corner_material;
        public static final int compat_notification_large_icon_max_height             = com.ralvilia.baidu.map.R.dimen.compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width              = com.ralvilia.baidu.map.R.dimen.compat_notification_large_icon_max_width;
        public static final int corner_point_down_radius                              = com.ralvilia.baidu.map.R.dimen.corner_point_down_radius;
        public static final int corner_point_up_max_radius                            = com.ralvilia.baidu.map.R.dimen.corner_point_up_max_radius;
        public static final int corner_point_up_min_radius                            = com.ralvilia.baidu.map.R.dimen.corner_point_up_min_radius;
        public static final int disabled_alpha_material_dark                          = com.ralvilia.baidu.map.R.dimen.disabled_alpha_material_dark;
        public static final int disabled_alpha_material_light                         = com.ralvilia.baidu.map.R.dimen.disabled_alpha_material_light;
        public static final int highlight_alpha_material_colored                      = com.ralvilia.baidu.map.R.dimen.highlight_alpha_material_colored;
        public static final int highlight_alpha_material_dark                         = com.ralvilia.baidu.map.R.dimen.highlight_alpha_material_dark;
        public static final int highlight_alpha_material_light                        = com.ralvilia.baidu.map.R.dimen.highlight_alpha_material_light;
        public static final int hint_alpha_material_dark                              = com.ralvilia.baidu.map.R.dimen.hint_alpha_material_dark;
        public static final int hint_alpha_material_light                             = com.ralvilia.baidu.map.R.dimen.hint_alpha_material_light;
        public static final int hint_pressed_alpha_material_dark                      = com.ralvilia.baidu.map.R.dimen.hint_pressed_alpha_material_dark;
        public static final int hint_pressed_alpha_material_light                     = com.ralvilia.baidu.map.R.dimen.hint_pressed_alpha_material_light;
        public static final int notification_action_icon_size                         = com.ralvilia.baidu.map.R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size                         = com.ralvilia.baidu.map.R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin                        = com.ralvilia.baidu.map.R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start                     = com.ralvilia.baidu.map.R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height                        = com.ralvilia.baidu.map.R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width                         = com.ralvilia.baidu.map.R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top                  = com.ralvilia.baidu.map.R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin                      = com.ralvilia.baidu.map.R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size                          = com.ralvilia.baidu.map.R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top                   = com.ralvilia.baidu.map.R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding            = com.ralvilia.baidu.map.R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large                 = com.ralvilia.baidu.map.R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size                             = com.ralvilia.baidu.map.R.dimen.notification_subtext_size;
        public static final int notification_top_pad                                  = com.ralvilia.baidu.map.R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text                       = com.ralvilia.baidu.map.R.dimen.notification_top_pad_large_text;
        public static final int nsdk_rg_enlarge_guide_info_height                     = com.ralvilia.baidu.map.R.dimen.nsdk_rg_enlarge_guide_info_height;
        public static final int nsdk_rg_guide_panel_radius                            = com.ralvilia.baidu.map.R.dimen.nsdk_rg_guide_panel_radius;
        public static final int nsdk_rg_guide_panel_shadow_bottom                     = com.ralvilia.baidu.map.R.dimen.nsdk_rg_guide_panel_shadow_bottom;
        public static final int nsdk_rg_guide_panel_shadow_left                       = com.ralvilia.baidu.map.R.dimen.nsdk_rg_guide_panel_shadow_left;
        public static final int nsdk_rg_guide_panel_shadow_top                        = com.ralvilia.baidu.map.R.dimen.nsdk_rg_guide_panel_shadow_top;
        public static final int nsdk_rg_top_panel_height                              = com.ralvilia.baidu.map.R.dimen.nsdk_rg_top_panel_height;
        public static final int nsdk_rg_voice_play_state_margin_top                   = com.ralvilia.baidu.map.R.dimen.nsdk_rg_voice_play_state_margin_top;
        public static final int qingpai_titlebar_height                               = com.ralvilia.baidu.map.R.dimen.qingpai_titlebar_height;
        public static final int tooltip_corner_radius                                 = com.ralvilia.baidu.map.R.dimen.tooltip_corner_radius;
        public static final int tooltip_horizontal_padding                            = com.ralvilia.baidu.map.R.dimen.tooltip_horizontal_padding;
        public static final int tooltip_margin                                        = com.ralvilia.baidu.map.R.dimen.tooltip_margin;
        public static final int tooltip_precise_anchor_extra_offset                   = com.ralvilia.baidu.map.R.dimen.tooltip_precise_anchor_extra_offset;
        public static final int tooltip_precise_anchor_threshold                      = com.ralvilia.baidu.map.R.dimen.tooltip_precise_anchor_threshold;
        public static final int tooltip_vertical_padding                              = com.ralvilia.baidu.map.R.dimen.tooltip_vertical_padding;
        public static final int tooltip_y_offset_non_touch                            = com.ralvilia.baidu.map.R.dimen.tooltip_y_offset_non_touch;
        public static final int tooltip_y_offset_touch                                = com.ralvilia.baidu.map.R.dimen.tooltip_y_offset_touch;
        public static final int wsdk_alert_dialog_button_height                       = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_button_height;
        public static final int wsdk_alert_dialog_button_textsize                     = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_button_textsize;
        public static final int wsdk_alert_dialog_frame_margin                        = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_frame_margin;
        public static final int wsdk_alert_dialog_message_height                      = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_height;
        public static final int wsdk_alert_dialog_message_margin_bottom               = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_margin_bottom;
        public static final int wsdk_alert_dialog_message_margin_left                 = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_margin_left;
        public static final int wsdk_alert_dialog_message_margin_right                = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_margin_right;
        public static final int wsdk_alert_dialog_message_margin_top                  = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_margin_top;
        public static final int wsdk_alert_dialog_message_textsize                    = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_message_textsize;
        public static final int wsdk_alert_dialog_min_width                           = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_min_width;
        public static final int wsdk_alert_dialog_title_height                        = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_title_height;
        public static final int wsdk_alert_dialog_title_margin_left                   = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_title_margin_left;
        public static final int wsdk_alert_dialog_title_margin_right                  = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_title_margin_right;
        public static final int wsdk_alert_dialog_title_textsize                      = com.ralvilia.baidu.map.R.dimen.wsdk_alert_dialog_title_textsize;
        public static final int wsdk_header_footer_left_right_padding                 = com.ralvilia.baidu.map.R.dimen.wsdk_header_footer_left_right_padding;
        public static final int wsdk_header_footer_top_bottom_padding                 = com.ralvilia.baidu.map.R.dimen.wsdk_header_footer_top_bottom_padding;
        public static final int wsdk_indicator_corner_radius                          = com.ralvilia.baidu.map.R.dimen.wsdk_indicator_corner_radius;
        public static final int wsdk_indicator_internal_padding                       = com.ralvilia.baidu.map.R.dimen.wsdk_indicator_internal_padding;
        public static final int wsdk_indicator_right_padding                          = com.ralvilia.baidu.map.R.dimen.wsdk_indicator_right_padding;
        public static final int wsdk_text_size_15                                     = com.ralvilia.baidu.map.R.dimen.wsdk_text_size_15;
    }

    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = com.ralvilia.baidu.map.R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = com.ralvilia.baidu.map.R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material = com.ralvilia.baidu.map.R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material = com.ralvilia.baidu.map.R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material = com.ralvilia.baidu.map.R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark = com.ralvilia.baidu.map.R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light = com.ralvilia.baidu.map.R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard = com.ralvilia.baidu.map.R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = com.ralvilia.baidu.map.R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = com.ralvilia.baidu.map.R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = com.ralvilia.baidu.map.R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = com.ralvilia.baidu.map.R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = com.ralvilia.baidu.map.R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = com.ralvilia.baidu.map.R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = com.ralvilia.baidu.map.R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = com.ralvilia.baidu.map.R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = com.ralvilia.baidu.map.R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = com.ralvilia.baidu.map.R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable = com.ralvilia.baidu.map.R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = com.ralvilia.baidu.map.R.color.abc_tint_default;
        public static final int abc_tint_edittext = com.ralvilia.baidu.map.R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = com.ralvilia.baidu.map.R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = com.ralvilia.baidu.map.R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track = com.ralvilia.baidu.map.R.color.abc_tint_switch_track;
        public static final int accent_material_dark = com.ralvilia.baidu.map.R.color.accent_material_dark;
        public static final int accent_material_light = com.ralvilia.baidu.map.R.color.accent_material_light;
        public static final int background_floating_material_dark = com.ralvilia.baidu.map.R.color.background_floating_material_dark;
        public static final int background_floating_material_light = com.ralvilia.baidu.map.R.color.background_floating_material_light;
        public static final int background_material_dark = com.ralvilia.baidu.map.R.color.background_material_dark;
        public static final int background_material_light = com.ralvilia.baidu.map.R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark = com.ralvilia.baidu.map.R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = com.ralvilia.baidu.map.R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = com.ralvilia.baidu.map.R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = com.ralvilia.baidu.map.R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = com.ralvilia.baidu.map.R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = com.ralvilia.baidu.map.R.color.bright_foreground_material_light;
        public static final int button_material_dark = com.ralvilia.baidu.map.R.color.button_material_dark;
        public static final int button_material_light = com.ralvilia.baidu.map.R.color.button_material_light;
        public static final int dim_foreground_disabled_material_dark = com.ralvilia.baidu.map.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = com.ralvilia.baidu.map.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = com.ralvilia.baidu.map.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = com.ralvilia.baidu.map.R.color.dim_foreground_material_light;
        public static final int error_color_material_dark = com.ralvilia.baidu.map.R.color.error_color_material_dark;
        public static final int error_color_material_light = com.ralvilia.baidu.map.R.color.error_color_material_light;
        public static final int foreground_material_dark = com.ralvilia.baidu.map.R.color.foreground_material_dark;
        public static final int foreground_material_light = com.ralvilia.baidu.map.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = com.ralvilia.baidu.map.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = com.ralvilia.baidu.map.R.color.highlighted_text_material_light;
        public static final int material_blue_grey_800 = com.ralvilia.baidu.map.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = com.ralvilia.baidu.map.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = com.ralvilia.baidu.map.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = com.ralvilia.baidu.map.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = com.ralvilia.baidu.map.R.color.material_deep_teal_500;
        public static final int material_grey_100 = com.ralvilia.baidu.map.R.color.material_grey_100;
        public static final int material_grey_300 = com.ralvilia.baidu.map.R.color.material_grey_300;
        public static final int material_grey_50 = com.ralvilia.baidu.map.R.color.material_grey_50;
        public static final int material_grey_600 = com.ralvilia.baidu.map.R.color.material_grey_600;
        public static final int material_grey_800 = com.ralvilia.baidu.map.R.color.material_grey_800;
        public static final int material_grey_850 = com.ralvilia.baidu.map.R.color.material_grey_850;
        public static final int material_grey_900 = com.ralvilia.baidu.map.R.color.material_grey_900;
        public static final int notification_action_color_filter = com.ralvilia.baidu.map.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.ralvilia.baidu.map.R.color.notification_icon_bg_color;
        public static final int primary_dark_material_dark = com.ralvilia.baidu.map.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = com.ralvilia.baidu.map.R.color.primary_dark_material_light;
        public static final int primary_material_dark = com.ralvilia.baidu.map.R.color.primary_material_dark;
        public static final int primary_material_light = com.ralvilia.baidu.map.R.color.primary_material_light;
        public static final int primary_text_default_material_dark = com.ralvilia.baidu.map.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = com.ralvilia.baidu.map.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = com.ralvilia.baidu.map.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = com.ralvilia.baidu.map.R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark = com.ralvilia.baidu.map.R.color.ripple_material_dark;
        public static final int ripple_material_light = com.ralvilia.baidu.map.R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark = com.ralvilia.baidu.map.R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light = com.ralvilia.baidu.map.R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark = com.ralvilia.baidu.map.R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light = com.ralvilia.baidu.map.R.color.secondary_text_disabled_material_light;
        public static final int selector_foot_result_text_blue_btn = com.ralvilia.baidu.map.R.color.selector_foot_result_text_blue_btn;
        public static final int switch_thumb_disabled_material_dark = com.ralvilia.baidu.map.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = com.ralvilia.baidu.map.R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = com.ralvilia.baidu.map.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = com.ralvilia.baidu.map.R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = com.ralvilia.baidu.map.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = com.ralvilia.baidu.map.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = com.ralvilia.baidu.map.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = com.ralvilia.baidu.map.R.color.tooltip_background_light;
        public static final int wsdk_color_common_black = com.ralvilia.baidu.map.R.color.wsdk_color_common_black;
        public static final int wsdk_color_common_blue = com.ralvilia.baidu.map.R.color.wsdk_color_common_blue;
        public static final int wsdk_color_common_grey = com.ralvilia.baidu.map.R.color.wsdk_color_common_grey;
        public static final int wsdk_color_common_white = com.ralvilia.baidu.map.R.color.wsdk_color_common_white;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = com.ralvilia.baidu.map.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = com.ralvilia.baidu.map.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = com.ralvilia.baidu.map.R.bool.abc_config_actionMenuItemAllCaps;
    }

    public static final class attr {
        public static final int actionBarDivider = com.ralvilia.baidu.map.R.attr.actionBarDivider;
        public static final int actionBarItemBackground = com.ralvilia.baidu.map.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = com.ralvilia.baidu.map.R.attr.actionBarPopupTheme;
        public static final int actionBarSize = com.ralvilia.baidu.map.R.attr.actionBarSize;
        public static final int actionBarSplitStyle = com.ralvilia.baidu.map.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = com.ralvilia.baidu.map.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = com.ralvilia.baidu.map.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = com.ralvilia.baidu.map.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = com.ralvilia.baidu.map.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = com.ralvilia.baidu.map.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = com.ralvilia.baidu.map.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = com.ralvilia.baidu.map.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = com.ralvilia.baidu.map.R.attr.actionDropDownStyle;
        public static final int actionLayout = com.ralvilia.baidu.map.R.attr.actionLayout;
        public static final int actionMenuTextAppearance = com.ralvilia.baidu.map.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = com.ralvilia.baidu.map.R.attr.actionMenuTextColor;
        public static final int actionModeBackground = com.ralvilia.baidu.map.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle = com.ralvilia.baidu.map.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable = com.ralvilia.baidu.map.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = com.ralvilia.baidu.map.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = com.ralvilia.baidu.map.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable = com.ralvilia.baidu.map.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable = com.ralvilia.baidu.map.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle = com.ralvilia.baidu.map.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable = com.ralvilia.baidu.map.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable = com.ralvilia.baidu.map.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground = com.ralvilia.baidu.map.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = com.ralvilia.baidu.map.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable = com.ralvilia.baidu.map.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle = com.ralvilia.baidu.map.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle = com.ralvilia.baidu.map.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = com.ralvilia.baidu.map.R.attr.actionProviderClass;
        public static final int actionViewClass = com.ralvilia.baidu.map.R.attr.actionViewClass;
        public static final int activityChooserViewStyle = com.ralvilia.baidu.map.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle = com.ralvilia.baidu.map.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons = com.ralvilia.baidu.map.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = com.ralvilia.baidu.map.R.attr.alertDialogStyle;
        public static final int alertDialogTheme = com.ralvilia.baidu.map.R.attr.alertDialogTheme;
        public static final int allowStacking = com.ralvilia.baidu.map.R.attr.allowStacking;
        public static final int alpha = com.ralvilia.baidu.map.R.attr.alpha;
        public static final int alphabeticModifiers = com.ralvilia.baidu.map.R.attr.alphabeticModifiers;
        public static final int arc_cropDirection = com.ralvilia.baidu.map.R.attr.arc_cropDirection;
        public static final int arc_height = com.ralvilia.baidu.map.R.attr.arc_height;
        public static final int arc_position = com.ralvilia.baidu.map.R.attr.arc_position;
        public static final int arrowHeadLength = com.ralvilia.baidu.map.R.attr.arrowHeadLength;
        public static final int arrowShaftLength = com.ralvilia.baidu.map.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle = com.ralvilia.baidu.map.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = com.ralvilia.baidu.map.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = com.ralvilia.baidu.map.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = com.ralvilia.baidu.map.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity = com.ralvilia.baidu.map.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = com.ralvilia.baidu.map.R.attr.autoSizeTextType;
        public static final int background = com.ralvilia.baidu.map.R.attr.background;
        public static final int backgroundSplit = com.ralvilia.baidu.map.R.attr.backgroundSplit;
        public static final int backgroundStacked = com.ralvilia.baidu.map.R.attr.backgroundStacked;
        public static final int backgroundTint = com.ralvilia.baidu.map.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.ralvilia.baidu.map.R.attr.backgroundTintMode;
        public static final int barLength = com.ralvilia.baidu.map.R.attr.barLength;
        public static final int borderlessButtonStyle = com.ralvilia.baidu.map.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = com.ralvilia.baidu.map.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle = com.ralvilia.baidu.map.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle = com.ralvilia.baidu.map.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle = com.ralvilia.baidu.map.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = com.ralvilia.baidu.map.R.attr.buttonBarStyle;
        public static final int buttonGravity = com.ralvilia.baidu.map.R.attr.buttonGravity;
        public static final int buttonIconDimen = com.ralvilia.baidu.map.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = com.ralvilia.baidu.map.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = com.ralvilia.baidu.map.R.attr.buttonStyle;
        public static final int buttonStyleSmall = com.ralvilia.baidu.map.R.attr.buttonStyleSmall;
        public static final int buttonTint = com.ralvilia.baidu.map.R.attr.buttonTint;
        public static final int buttonTintMode = com.ralvilia.baidu.map.R.attr.buttonTintMode;
        public static final int checkboxStyle = com.ralvilia.baidu.map.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle = com.ralvilia.baidu.map.R.attr.checkedTextViewStyle;
        public static final int closeIcon = com.ralvilia.baidu.map.R.attr.closeIcon;
        public static final int closeItemLayout = com.ralvilia.baidu.map.R.attr.closeItemLayout;
        public static final int collapseContentDescription = com.ralvilia.baidu.map.R.attr.collapseContentDescription;
        public static final int collapseIcon = com.ralvilia.baidu.map.R.attr.collapseIcon;
        public static final int color = com.ralvilia.baidu.map.R.attr.color;
        public static final int colorAccent = com.ralvilia.baidu.map.R.attr.colorAccent;
        public static final int colorBackgroundFloating = com.ralvilia.baidu.map.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal = com.ralvilia.baidu.map.R.attr.colorButtonNormal;
        public static final int colorControlActivated = com.ralvilia.baidu.map.R.attr.colorControlActivated;
        public static final int colorControlHighlight = com.ralvilia.baidu.map.R.attr.colorControlHighlight;
        public static final int colorControlNormal = com.ralvilia.baidu.map.R.attr.colorControlNormal;
        public static final int colorError = com.ralvilia.baidu.map.R.attr.colorError;
        public static final int colorPrimary = com.ralvilia.baidu.map.R.attr.colorPrimary;
        public static final int colorPrimaryDark = com.ralvilia.baidu.map.R.attr.colorPrimaryDark;
        public static final int colorSwitchThumbNormal = com.ralvilia.baidu.map.R.attr.colorSwitchThumbNormal;
        public static final int commitIcon = com.ralvilia.baidu.map.R.attr.commitIcon;
        public static final int contentDescription = com.ralvilia.baidu.map.R.attr.contentDescription;
        public static final int contentInsetEnd = com.ralvilia.baidu.map.R.attr.contentInsetEnd;
        public static final int contentInsetEndWithActions = com.ralvilia.baidu.map.R.attr.contentInsetEndWithActions;
        public static final int contentInsetLeft = com.ralvilia.baidu.map.R.attr.contentInsetLeft;
        public static final int contentInsetRight = com.ralvilia.baidu.map.R.attr.contentInsetRight;
        public static final int contentInsetStart = com.ralvilia.baidu.map.R.attr.contentInsetStart;
        public static final int contentInsetStartWithNavigation = com.ralvilia.baidu.map.R.attr.contentInsetStartWithNavigation;
        public static final int controlBackground = com.ralvilia.baidu.map.R.attr.controlBackground;
        public static final int coordinatorLayoutStyle = com.ralvilia.baidu.map.R.attr.coordinatorLayoutStyle;
        public static final int customNavigationLayout = com.ralvilia.baidu.map.R.attr.customNavigationLayout;
        public static final int defaultQueryHint = com.ralvilia.baidu.map.R.attr.defaultQueryHint;
        public static final int dialogCornerRadius = com.ralvilia.baidu.map.R.attr.dialogCornerRadius;
        public static final int dialogPreferredPadding = com.ralvilia.baidu.map.R.attr.dialogPreferredPadding;
        public static final int dialogTheme = com.ralvilia.baidu.map.R.attr.dialogTheme;
        public static final int displayOptions = com.ralvilia.baidu.map.R.attr.displayOptions;
        public static final int divider = com.ralvilia.baidu.map.R.attr.divider;
        public static final int dividerHorizontal = com.ralvilia.baidu.map.R.attr.dividerHorizontal;
        public static final int dividerPadding = com.ralvilia.baidu.map.R.attr.dividerPadding;
        public static final int dividerVertical = com.ralvilia.baidu.map.R.attr.dividerVertical;
        public static final int drawableSize = com.ralvilia.baidu.map.R.attr.drawableSize;
        public static final int drawerArrowStyle = com.ralvilia.baidu.map.R.attr.drawerArrowStyle;
        public static final int dropDownListViewStyle = com.ralvilia.baidu.map.R.attr.dropDownListViewStyle;
        public static final int dropdownListPreferredItemHeight = com.ralvilia.baidu.map.R.attr.dropdownListPreferredItemHeight;
        public static final int editTextBackground = com.ralvilia.baidu.map.R.attr.editTextBackground;
        public static final int editTextColor = com.ralvilia.baidu.map.R.attr.editTextColor;
        public static final int editTextStyle = com.ralvilia.baidu.map.R.attr.editTextStyle;
        public static final int elevation = com.ralvilia.baidu.map.R.attr.elevation;
        public static final int expandActivityOverflowButtonDrawable = com.ralvilia.baidu.map.R.attr.expandActivityOverflowButtonDrawable;
        public static final int firstBaselineToTopHeight = com.ralvilia.baidu.map.R.attr.firstBaselineToTopHeight;
        public static final int font = com.ralvilia.baidu.map.R.attr.font;
        public static final int fontFamily = com.ralvilia.baidu.map.R.attr.fontFamily;
        public static final int fontProviderAuthority = com.ralvilia.baidu.map.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = com.ralvilia.baidu.map.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = com.ralvilia.baidu.map.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = com.ralvilia.baidu.map.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = com.ralvilia.baidu.map.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = com.ralvilia.baidu.map.R.attr.fontProviderQuery;
        public static final int fontStyle = com.ralvilia.baidu.map.R.attr.fontStyle;
        public static final int fontVariationSettings = com.ralvilia.baidu.map.R.attr.fontVariationSettings;
        public static final int fontWeight = com.ralvilia.baidu.map.R.attr.fontWeight;
        public static final int gapBetweenBars = com.ralvilia.baidu.map.R.attr.gapBetweenBars;
        public static final int goIcon = com.ralvilia.baidu.map.R.attr.goIcon;
        public static final int height = com.ralvilia.baidu.map.R.attr.height;
        public static final int hideOnContentScroll = com.ralvilia.baidu.map.R.attr.hideOnContentScroll;
        public static final int homeAsUpIndicator = com.ralvilia.baidu.map.R.attr.homeAsUpIndicator;
        public static final int homeLayout = com.ralvilia.baidu.map.R.attr.homeLayout;
        public static final int icon = com.ralvilia.baidu.map.R.attr.icon;
        public static final int iconTint = com.ralvilia.baidu.map.R.attr.iconTint;
        public static final int iconTintMode = com.ralvilia.baidu.map.R.attr.iconTintMode;
        public static final int iconifiedByDefault = com.ralvilia.baidu.map.R.attr.iconifiedByDefault;
        public static final int imageButtonStyle = com.ralvilia.baidu.map.R.attr.imageButtonStyle;
        public static final int indeterminateProgressStyle = com.ralvilia.baidu.map.R.attr.indeterminateProgressStyle;
        public static final int initialActivityCount = com.ralvilia.baidu.map.R.attr.initialActivityCount;
        public static final int isLightTheme = com.ralvilia.baidu.map.R.attr.isLightTheme;
        public static final int itemPadding = com.ralvilia.baidu.map.R.attr.itemPadding;
        public static final int keylines = com.ralvilia.baidu.map.R.attr.keylines;
        public static final int lastBaselineToBottomHeight = com.ralvilia.baidu.map.R.attr.lastBaselineToBottomHeight;
        public static final int layout = com.ralvilia.baidu.map.R.attr.layout;
        public static final int layout_anchor = com.ralvilia.baidu.map.R.attr.layout_anchor;
        public static final int layout_anchorGravity = com.ralvilia.baidu.map.R.attr.layout_anchorGravity;
        public static final int layout_behavior = com.ralvilia.baidu.map.R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges = com.ralvilia.baidu.map.R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge = com.ralvilia.baidu.map.R.attr.layout_insetEdge;
        public static final int layout_keyline = com.ralvilia.baidu.map.R.attr.layout_keyline;
        public static final int lineHeight = com.ralvilia.baidu.map.R.attr.lineHeight;
        public static final int listChoiceBackgroundIndicator = com.ralvilia.baidu.map.R.attr.listChoiceBackgroundIndicator;
        public static final int listDividerAlertDialog = com.ralvilia.baidu.map.R.attr.listDividerAlertDialog;
        public static final int listItemLayout = com.ralvilia.baidu.map.R.attr.listItemLayout;
        public static final int listLayout = com.ralvilia.baidu.map.R.attr.listLayout;
        public static final int listMenuViewStyle = com.ralvilia.baidu.map.R.attr.listMenuViewStyle;
        public static final int listPopupWindowStyle = com.ralvilia.baidu.map.R.attr.listPopupWindowStyle;
        public static final int listPreferredItemHeight = com.ralvilia.baidu.map.R.attr.listPreferredItemHeight;
        public static final int listPreferredItemHeightLarge = com.ralvilia.baidu.map.R.attr.listPreferredItemHeightLarge;
        public static final int listPreferredItemHeightSmall = com.ralvilia.baidu.map.R.attr.listPreferredItemHeightSmall;
        public static final int listPreferredItemPaddingLeft = com.ralvilia.baidu.map.R.attr.listPreferredItemPaddingLeft;
        public static final int listPreferredItemPaddingRight = com.ralvilia.baidu.map.R.attr.listPreferredItemPaddingRight;
        public static final int logo = com.ralvilia.baidu.map.R.attr.logo;
        public static final int logoDescription = com.ralvilia.baidu.map.R.attr.logoDescription;
        public static final int maxButtonHeight = com.ralvilia.baidu.map.R.attr.maxButtonHeight;
        public static final int measureWithLargestChild = com.ralvilia.baidu.map.R.attr.measureWithLargestChild;
        public static final int multiChoiceItemLayout = com.ralvilia.baidu.map.R.attr.multiChoiceItemLayout;
        public static final int navigationContentDescription = com.ralvilia.baidu.map.R.attr.navigationContentDescription;
        public static final int navigationIcon = com.ralvilia.baidu.map.R.attr.navigationIcon;
        public static final int navigationMode = com.ralvilia.baidu.map.R.attr.navigationMode;
        public static final int npc_draw_progress_text = com.ralvilia.baidu.map.R.attr.npc_draw_progress_text;
        public static final int npc_line_count = com.ralvilia.baidu.map.R.attr.npc_line_count;
        public static final int npc_line_width = com.ralvilia.baidu.map.R.attr.npc_line_width;
        public static final int npc_progress_background_color = com.ralvilia.baidu.map.R.attr.npc_progress_background_color;
        public static final int npc_progress_end_color = com.ralvilia.baidu.map.R.attr.npc_progress_end_color;
        public static final int npc_progress_shader = com.ralvilia.baidu.map.R.attr.npc_progress_shader;
        public static final int npc_progress_start_color = com.ralvilia.baidu.map.R.attr.npc_progress_start_color;
        public static final int npc_progress_stroke_cap = com.ralvilia.baidu.map.R.attr.npc_progress_stroke_cap;
        public static final int npc_progress_stroke_width = com.ralvilia.baidu.map.R.attr.npc_progress_stroke_width;
        public static final int npc_progress_text_color = com.ralvilia.baidu.map.R.attr.npc_progress_text_color;
        public static final int npc_progress_text_format_pattern = com.ralvilia.baidu.map.R.attr.npc_progress_text_format_pattern;
        public static final int npc_progress_text_size = com.ralvilia.baidu.map.R.attr.npc_progress_text_size;
        public static final int npc_style = com.ralvilia.baidu.map.R.attr.npc_style;
        public static final int numericModifiers = com.ralvilia.baidu.map.R.attr.numericModifiers;
        public static final int overlapAnchor = com.ralvilia.baidu.map.R.attr.overlapAnchor;
        public static final int paddingBottomNoButtons = com.ralvilia.baidu.map.R.attr.paddingBottomNoButtons;
        public static final int paddingEnd = com.ralvilia.baidu.map.R.attr.paddingEnd;
        public static final int paddingStart = com.ralvilia.baidu.map.R.attr.paddingStart;
        public static final int paddingTopNoTitle = com.ralvilia.baidu.map.R.attr.paddingTopNoTitle;
        public static final int panelBackground = com.ralvilia.baidu.map.R.attr.panelBackground;
        public static final int panelMenuListTheme = com.ralvilia.baidu.map.R.attr.panelMenuListTheme;
        public static final int panelMenuListWidth = com.ralvilia.baidu.map.R.attr.panelMenuListWidth;
        public static final int popupMenuStyle = com.ralvilia.baidu.map.R.attr.popupMenuStyle;
        public static final int popupTheme = com.ralvilia.baidu.map.R.attr.popupTheme;
        public static final int popupWindowStyle = com.ralvilia.baidu.map.R.attr.popupWindowStyle;
        public static final int preserveIconSpacing = com.ralvilia.baidu.map.R.attr.preserveIconSpacing;
        public static final int progressBarPadding = com.ralvilia.baidu.map.R.attr.progressBarPadding;
        public static final int progressBarStyle = com.ralvilia.baidu.map.R.attr.progressBarStyle;
        public static final int queryBackground = com.ralvilia.baidu.map.R.attr.queryBackground;
        public static final int queryHint = com.ralvilia.baidu.map.R.attr.queryHint;
        public static final int radioButtonStyle = com.ralvilia.baidu.map.R.attr.radioButtonStyle;
        public static final int ratingBarStyle = com.ralvilia.baidu.map.R.attr.ratingBarStyle;
        public static final int ratingBarStyleIndicator = com.ralvilia.baidu.map.R.attr.ratingBarStyleIndicator;
        public static final int ratingBarStyleSmall = com.ralvilia.baidu.map.R.attr.ratingBarStyleSmall;
        public static final int searchHintIcon = com.ralvilia.baidu.map.R.attr.searchHintIcon;
        public static final int searchIcon = com.ralvilia.baidu.map.R.attr.searchIcon;
        public static final int searchViewStyle = com.ralvilia.baidu.map.R.attr.searchViewStyle;
        public static final int seekBarStyle = com.ralvilia.baidu.map.R.attr.seekBarStyle;
        public static final int selectableItemBackground = com.ralvilia.baidu.map.R.attr.selectableItemBackground;
        public static final int selectableItemBackgroundBorderless = com.ralvilia.baidu.map.R.attr.selectableItemBackgroundBorderless;
        public static final int showAsAction = com.ralvilia.baidu.map.R.attr.showAsAction;
        public static final int showDividers = com.ralvilia.baidu.map.R.attr.showDividers;
        public static final int showText = com.ralvilia.baidu.map.R.attr.showText;
        public static final int showTitle = com.ralvilia.baidu.map.R.attr.showTitle;
        public static final int singleChoiceItemLayout = com.ralvilia.baidu.map.R.attr.singleChoiceItemLayout;
        public static final int spinBars = com.ralvilia.baidu.map.R.attr.spinBars;
        public static final int spinnerDropDownItemStyle = com.ralvilia.baidu.map.R.attr.spinnerDropDownItemStyle;
        public static final int spinnerStyle = com.ralvilia.baidu.map.R.attr.spinnerStyle;
        public static final int splitTrack = com.ralvilia.baidu.map.R.attr.splitTrack;
        public static final int srcCompat = com.ralvilia.baidu.map.R.attr.srcCompat;
        public static final int state_above_anchor = com.ralvilia.baidu.map.R.attr.state_above_anchor;
        public static final int statusBarBackground = com.ralvilia.baidu.map.R.attr.statusBarBackground;
        public static final int subMenuArrow = com.ralvilia.baidu.map.R.attr.subMenuArrow;
        public static final int submitBackground = com.ralvilia.baidu.map.R.attr.submitBackground;
        public static final int subtitle = com.ralvilia.baidu.map.R.attr.subtitle;
        public static final int subtitleTextAppearance = com.ralvilia.baidu.map.R.attr.subtitleTextAppearance;
        public static final int subtitleTextColor = com.ralvilia.baidu.map.R.attr.subtitleTextColor;
        public static final int subtitleTextStyle = com.ralvilia.baidu.map.R.attr.subtitleTextStyle;
        public static final int suggestionRowLayout = com.ralvilia.baidu.map.R.attr.suggestionRowLayout;
        public static final int switchMinWidth = com.ralvilia.baidu.map.R.attr.switchMinWidth;
        public static final int switchPadding = com.ralvilia.baidu.map.R.attr.switchPadding;
        public static final int switchStyle = com.ralvilia.baidu.map.R.attr.switchStyle;
        public static final int switchTextAppearance = com.ralvilia.baidu.map.R.attr.switchTextAppearance;
        public static final int textAllCaps = com.ralvilia.baidu.map.R.attr.textAllCaps;
        public static final int textAppearanceLargePopupMenu = com.ralvilia.baidu.map.R.attr.textAppearanceLargePopupMenu;
        public static final int textAppearanceListItem = com.ralvilia.baidu.map.R.attr.textAppearanceListItem;
        public static final int textAppearanceListItemSecondary = com.ralvilia.baidu.map.R.attr.textAppearanceListItemSecondary;
        public static final int textAppearanceListItemSmall = com.ralvilia.baidu.map.R.attr.textAppearanceListItemSmall;
        public static final int textAppearancePopupMenuHeader = com.ralvilia.baidu.map.R.attr.textAppearancePopupMenuHeader;
        public static final int textAppearanceSearchResultSubtitle = com.ralvilia.baidu.map.R.attr.textAppearanceSearchResultSubtitle;
        public static final int textAppearanceSearchResultTitle = com.ralvilia.baidu.map.R.attr.textAppearanceSearchResultTitle;
        public static final int textAppearanceSmallPopupMenu = com.ralvilia.baidu.map.R.attr.textAppearanceSmallPopupMenu;
        public static final int textColorAlertDialogListItem = com.ralvilia.baidu.map.R.attr.textColorAlertDialogListItem;
        public static final int textColorSearchUrl = com.ralvilia.baidu.map.R.attr.textColorSearchUrl;
        public static final int theme = com.ralvilia.baidu.map.R.attr.theme;
        public static final int thickness = com.ralvilia.baidu.map.R.attr.thickness;
        public static final int thumbTextPadding = com.ralvilia.baidu.map.R.attr.thumbTextPadding;
        public static final int thumbTint = com.ralvilia.baidu.map.R.attr.thumbTint;
        public static final int thumbTintMode = com.ralvilia.baidu.map.R.attr.thumbTintMode;
        public static final int tickMark = com.ralvilia.baidu.map.R.attr.tickMark;
        public static final int tickMarkTint = com.ralvilia.baidu.map.R.attr.tickMarkTint;
        public static final int tickMarkTintMode = com.ralvilia.baidu.map.R.attr.tickMarkTintMode;
        public static final int tint = com.ralvilia.baidu.map.R.attr.tint;
        public static final int tintMode = com.ralvilia.baidu.map.R.attr.tintMode;
        public static final int title = com.ralvilia.baidu.map.R.attr.title;
        public static final int titleMargin = com.ralvilia.baidu.map.R.attr.titleMargin;
        public static final int titleMarginBottom = com.ralvilia.baidu.map.R.attr.titleMarginBottom;
        public static final int titleMarginEnd = com.ralvilia.baidu.map.R.attr.titleMarginEnd;
        public static final int titleMarginStart = com.ralvilia.baidu.map.R.attr.titleMarginStart;
        public static final int titleMarginTop = com.ralvilia.baidu.map.R.attr.titleMarginTop;
        public static final int titleMargins = com.ralvilia.baidu.map.R.attr.titleMargins;
        public static final int titleTextAppearance = com.ralvilia.baidu.map.R.attr.titleTextAppearance;
        public static final int titleTextColor = com.ralvilia.baidu.map.R.attr.titleTextColor;
        public static final int titleTextStyle = com.ralvilia.baidu.map.R.attr.titleTextStyle;
        public static final int toolbarNavigationButtonStyle = com.ralvilia.baidu.map.R.attr.toolbarNavigationButtonStyle;
        public static final int toolbarStyle = com.ralvilia.baidu.map.R.attr.toolbarStyle;
        public static final int tooltipForegroundColor = com.ralvilia.baidu.map.R.attr.tooltipForegroundColor;
        public static final int tooltipFrameBackground = com.ralvilia.baidu.map.R.attr.tooltipFrameBackground;
        public static final int tooltipText = com.ralvilia.baidu.map.R.attr.tooltipText;
        public static final int track = com.ralvilia.baidu.map.R.attr.track;
        public static final int trackTint = com.ralvilia.baidu.map.R.attr.trackTint;
        public static final int trackTintMode = com.ralvilia.baidu.map.R.attr.trackTintMode;
        public static final int ttcIndex = com.ralvilia.baidu.map.R.attr.ttcIndex;
        public static final int viewInflaterClass = com.ralvilia.baidu.map.R.attr.viewInflaterClass;
        public static final int voiceIcon = com.ralvilia.baidu.map.R.attr.voiceIcon;
        public static final int windowActionBar = com.ralvilia.baidu.map.R.attr.windowActionBar;
        public static final int windowActionBarOverlay = com.ralvilia.baidu.map.R.attr.windowActionBarOverlay;
        public static final int windowActionModeOverlay = com.ralvilia.baidu.map.R.attr.windowActionModeOverlay;
        public static final int windowFixedHeightMajor = com.ralvilia.baidu.map.R.attr.windowFixedHeightMajor;
        public static final int windowFixedHeightMinor = com.ralvilia.baidu.map.R.attr.windowFixedHeightMinor;
        public static final int windowFixedWidthMajor = com.ralvilia.baidu.map.R.attr.windowFixedWidthMajor;
        public static final int windowFixedWidthMinor = com.ralvilia.baidu.map.R.attr.windowFixedWidthMinor;
        public static final int windowMinWidthMajor = com.ralvilia.baidu.map.R.attr.windowMinWidthMajor;
        public static final int windowMinWidthMinor = com.ralvilia.baidu.map.R.attr.windowMinWidthMinor;
        public static final int windowNoTitle = com.ralvilia.baidu.map.R.attr.windowNoTitle;
    }

    public static final class anim {
        public static final int abc_fade_in = com.ralvilia.baidu.map.R.anim.abc_fade_in;
        public static final int abc_fade_out = com.ralvilia.baidu.map.R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = com.ralvilia.baidu.map.R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = com.ralvilia.baidu.map.R.anim.abc_popup_enter;
        public static final int abc_popup_exit = com.ralvilia.baidu.map.R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = com.ralvilia.baidu.map.R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = com.ralvilia.baidu.map.R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = com.ralvilia.baidu.map.R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = com.ralvilia.baidu.map.R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = com.ralvilia.baidu.map.R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = com.ralvilia.baidu.map.R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = com.ralvilia.baidu.map.R.anim.abc_tooltip_exit;
        public static final int ar_loading_rotate = com.ralvilia.baidu.map.R.anim.ar_loading_rotate;
        public static final int bdar_wsdk_anim_rg_scan = com.ralvilia.baidu.map.R.anim.bdar_wsdk_anim_rg_scan;
        public static final int bdar_wsdk_scan_round_anim_set = com.ralvilia.baidu.map.R.anim.bdar_wsdk_scan_round_anim_set;
        public static final int slide_in_bottom = com.ralvilia.baidu.map.R.anim.slide_in_bottom;
        public static final int walk_loading_rotate = com.ralvilia.baidu.map.R.anim.walk_loading_rotate;
        public static final int wsdk_anim_bike_top_panel_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_bike_top_panel_in;
        public static final int wsdk_anim_bike_top_panel_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_bike_top_panel_out;
        public static final int wsdk_anim_comeout = com.ralvilia.baidu.map.R.anim.wsdk_anim_comeout;
        public static final int wsdk_anim_cycle_interpolator = com.ralvilia.baidu.map.R.anim.wsdk_anim_cycle_interpolator;
        public static final int wsdk_anim_fadeaway = com.ralvilia.baidu.map.R.anim.wsdk_anim_fadeaway;
        public static final int wsdk_anim_rg_ar_entry_alpha_1 = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_ar_entry_alpha_1;
        public static final int wsdk_anim_rg_ar_entry_alpha_2 = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_ar_entry_alpha_2;
        public static final int wsdk_anim_rg_down_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_down_in;
        public static final int wsdk_anim_rg_down_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_down_out;
        public static final int wsdk_anim_rg_down_out_ar = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_down_out_ar;
        public static final int wsdk_anim_rg_menu_enter = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_menu_enter;
        public static final int wsdk_anim_rg_menu_exit = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_menu_exit;
        public static final int wsdk_anim_rg_right_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_right_in;
        public static final int wsdk_anim_rg_right_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_right_out;
        public static final int wsdk_anim_rg_rightside_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_rightside_in;
        public static final int wsdk_anim_rg_rightside_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_rightside_out;
        public static final int wsdk_anim_rg_scan = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_scan;
        public static final int wsdk_anim_rg_up_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_up_in;
        public static final int wsdk_anim_rg_up_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_rg_up_out;
        public static final int wsdk_anim_small_map_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_small_map_in;
        public static final int wsdk_anim_small_map_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_small_map_out;
        public static final int wsdk_anim_trans_right_in = com.ralvilia.baidu.map.R.anim.wsdk_anim_trans_right_in;
        public static final int wsdk_anim_trans_right_out = com.ralvilia.baidu.map.R.anim.wsdk_anim_trans_right_out;
        public static final int wsdk_flowlayer_fade_out = com.ralvilia.baidu.map.R.anim.wsdk_flowlayer_fade_out;
        public static final int wsdk_lightnav_bottom_in = com.ralvilia.baidu.map.R.anim.wsdk_lightnav_bottom_in;
        public static final int wsdk_lightnav_bottom_out = com.ralvilia.baidu.map.R.anim.wsdk_lightnav_bottom_out;
        public static final int wsdk_lightnav_top_in = com.ralvilia.baidu.map.R.anim.wsdk_lightnav_top_in;
        public static final int wsdk_lightnav_top_out = com.ralvilia.baidu.map.R.anim.wsdk_lightnav_top_out;
        public static final int wsdk_scan_round_anim_set = com.ralvilia.baidu.map.R.anim.wsdk_scan_round_anim_set;
    }
}
