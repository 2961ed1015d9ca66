package com.baidu;

public final class R {
    public static final class style {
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
    }
}
