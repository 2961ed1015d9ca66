/*
 * Turns the string flags of a SellBaseCardInfo into yes/no tests that decide which tag views a
 * house card shows, and finds where a formal card goes in a paged list. The tests build on each
 * other: getStatusCodes parses status and tag2_type into one array, the formal tests add a type
 * check on top, and shouldShowTag1 and updateCardVisibility combine them. Each card test returns
 * false for a null card, either through an explicit null check or because the -1 codes and a null
 * type match nothing.
 */
package com.alsavia.sell.helper;

import android.view.View;

import com.android.lib.utils.Numb;
import com.alsavia.sell.model.SellBaseCardInfo;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.List;

public class SellHouseCardUtil {
    /**
     * The constant is compared first, so a null flag gives false instead of throwing, and only the
     * exact text "1" counts, not " 1" or "01".
     */
    public static boolean isOneFlag(String flag) {
        return "1".equals(flag);
    }

    /**
     * 是否已收藏
     */
    public static <T extends SellBaseCardInfo> boolean isCollected(T cardInfo) {
        // Any collect_status other than "1", including null, counts as not collected.
        return cardInfo != null && isOneFlag(cardInfo.getCollect_status());
    }

    /**
     * tag0_type 为 1
     */
    public static <T extends SellBaseCardInfo> boolean isTag0Set(T cardInfo) {
        return cardInfo != null && isOneFlag(cardInfo.getTag0_type());
    }

    /**
     * tag0_type 为 0
     */
    public static <T extends SellBaseCardInfo> boolean isTag0Unset(T cardInfo) {
        // This is not the negation of isTag0Set: with a null or other tag0_type such as "2", both
        // return false.
        return cardInfo != null && "0".equals(cardInfo.getTag0_type());
    }

    /**
     * Returns {status, tag2_type} as ints, with -1 for both when the card is null, so callers can
     * index the array without a null check. The -1 never equals the 0 or 1 the callers test for.
     */
    public static <T extends SellBaseCardInfo> int[] getStatusCodes(T cardInfo) {
        int status = cardInfo == null ? -1 : Numb.toInt(cardInfo.getStatus()), tab2Type = cardInfo == null ? -1 : Numb.toInt(cardInfo.getTag2_type());
        return new int[]{status, tab2Type};
    }

    /**
     * formal，status=0 且 tag2_type=0
     */
    public static <T extends SellBaseCardInfo> boolean isFormalIdle(T cardInfo) {
        int[] codes = getStatusCodes(cardInfo);
        return "formal".equals(cardInfo == null ? null : cardInfo.getType()) && codes[0] == 0 && codes[1] == 0;
    }

    /**
     * formal，status=0
     */
    public static <T extends SellBaseCardInfo> boolean isFormalStatusZero(T cardInfo) {
        int[] codes = getStatusCodes(cardInfo);
        return "formal".equals(cardInfo == null ? null : cardInfo.getType()) && codes[0] == 0;
    }

    /**
     * formal，status=1
     */
    public static <T extends SellBaseCardInfo> boolean isFormalStatusOne(T cardInfo) {
        int[] codes = getStatusCodes(cardInfo);
        return "formal".equals(cardInfo == null ? null : cardInfo.getType()) && codes[0] == 1;
    }

    /**
     * status=0 且 tag2_type=1
     */
    public static <T extends SellBaseCardInfo> boolean isStatusZeroTag2One(T cardInfo) {
        int[] codes = getStatusCodes(cardInfo);
        // Unlike the formal tests, this has no type check, so a card of any type with status 0 and
        // tag2_type 1 passes.
        return codes[0] == 0 && codes[1] == 1;
    }

    /**
     * 是否显示 tag1 文本
     */
    public static <T extends SellBaseCardInfo> boolean shouldShowTag1(T cardInfo) {
        // Needs non-empty tag1 text, and then either a formal card with status 1 whose tag0_type
        // is not "0", or any card with tag0_type "1". && binds tighter than ||, so a non-formal
        // card with tag0_type "1" shows tag1, while a formal status-1 card with tag0_type "0" does
        // not.
        return cardInfo != null && CheckUtil.isNotEmpty(cardInfo.getTag1_text())
                && (isFormalStatusOne(cardInfo) && !isTag0Unset(cardInfo) || isTag0Set(cardInfo));
    }

    /**
     * 根据卡片状态切换各 tag 视图的显示
     */
    public static <T extends SellBaseCardInfo> void updateCardVisibility(T cardInfo, View layoutTag1, View tag0, View tag2) {
        // The branches are tried in order, so a formal status-0 card shows only tag2 whatever its
        // tag0_type, and tag0_type "0" comes next and shows only tag0. tag2 is used unchecked on
        // every branch and layoutTag1 on the first two, so those views must be non-null there,
        // while tag0 may be null on every branch.
        if (isFormalStatusZero(cardInfo)) {
            tag2.setVisibility(View.VISIBLE);
            if (tag0 != null) {
                tag0.setVisibility(View.GONE);
            }
            layoutTag1.setVisibility(View.GONE);
        } else if (isTag0Unset(cardInfo)) {
            tag2.setVisibility(View.GONE);
            if (tag0 != null) {
                tag0.setVisibility(View.VISIBLE);
            }
            layoutTag1.setVisibility(View.GONE);
        } else {
            // In the remaining cases tag0 and tag1 each follow their own test; for example, a
            // formal status-1 card with tag0_type "1" and tag1 text shows both.
            tag2.setVisibility(View.GONE);
            if (tag0 != null) {
                tag0.setVisibility(SellHouseCardUtil.isTag0Set(cardInfo) ? View.VISIBLE : View.GONE);
            }
            if (layoutTag1 != null) {
                layoutTag1.setVisibility(SellHouseCardUtil.shouldShowTag1(cardInfo) ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * 获取卡片位置
     */
    public static int findFormalCardIndex(int loadMoreCount,
                                          int maxCountPerPage,
                                          int pageIndex,
                                          int totalCount,
                                          List<? extends SellBaseCardInfo> dataList) {
        // 是否是最后一页数据
        boolean isLastPage = pageIndex * maxCountPerPage < totalCount && (pageIndex + 1) * maxCountPerPage >= totalCount;
        // It is the last page when it holds the last of totalCount. With 20 per page, page 1 is
        // the last page for both 40 and 35 in total, page 2 is not. The last
        // page starts at the list end, otherwise at -1.
        int insertPosition = isLastPage ? dataList.size() : -1;
        // The list is scanned only on the first load (loadMoreCount 1). The first formal status-0
        // card's index then replaces the last-page default, so such a card at index 3 gives 3 even
        // on the last page. Later loads keep the default, which is the list size or -1.
        if (loadMoreCount == 1) {
            for (int i = 0; i < dataList.size(); i++) {
                if (SellHouseCardUtil.isFormalStatusZero(dataList.get(i))) {
                    insertPosition = i;
                    break;
                }
            }
        }
        // -1 comes back only when it is not the last page and no formal status-0 card set a
        // position.
        return insertPosition;
    }
}
