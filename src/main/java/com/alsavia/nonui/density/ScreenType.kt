package com.alsavia.nonui.density

/**
 * 屏幕类型枚举。
 *
 * 用于标识不同屏幕配置，结合显示器 id 可在多屏异显场景下区分密度缓存。
 * 每个 ScreenType 由 Configuration + isInMultiWindowMode 共同判断。
 */
enum class ScreenType(val key: String) {
    // 全面屏
    FULL_PORTRAIT("full_portrait"),
    FULL_LANDSCAPE("full_landscape"),
    // 分屏（并屏）
    SPLIT_PORTRAIT("split_portrait"),
    SPLIT_LANDSCAPE("split_landscape"),
    // 折叠屏折叠状态：屏幕宽度不超过 600dp
    FOLDED_PORTRAIT("folded_portrait"),
    FOLDED_LANDSCAPE("folded_landscape"),
    // 折叠屏展开状态：屏幕宽度大于 600dp
    UNFOLDED_PORTRAIT("unfolded_portrait"),
    UNFOLDED_LANDSCAPE("unfolded_landscape"),
    UNKNOWN("unknown")
}
