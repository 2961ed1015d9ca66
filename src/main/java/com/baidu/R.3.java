package com.baidu;

/**
 * Resource constants that forward to the values of the map library's R class.
 */
public final class R {
	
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

    }

    public static final class styleable {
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
	
	
}
