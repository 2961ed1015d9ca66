/*
 * Reads the string-coded fields of a BaseCardInfo to classify a house listing, moves listings
 * between a few status states, sets badge visibility and formats counters. Most state checks
 * combine type ("temp" or "formal") with the [status, tag2Type] pair from getStatusCodes, so the
 * to* mutators and the is* checks work on the same fields. A null card gives false, except in
 * isAgent, isOwner and isProxy, which need a non-null card.
 */
package com.alsavia.main.component.helper

import android.text.Html
import android.text.Spanned
import android.view.View
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

object HouseCardUtil {

    /**
     * A null card reads as 0 for both flags, so the result is false.
     */
    fun <T : BaseCardInfo?> isAgentOrOwner(cardInfo: T): Boolean {
        val siAgent = if (cardInfo == null) 0 else Numb.toInt(cardInfo.siAgent)
        val siOwner = if (cardInfo == null) 0 else Numb.toInt(cardInfo.siOwner)
        return siAgent == 1 || siOwner == 1
    }

    /**
     * The array index is rentType plus one, falling back to index 1 when that runs past the end.
     * With three entries, "0" picks arr[1], "1" picks arr[2] and "5" falls back to arr[1].
     */
    fun getRentTypeDescription(rentType: String?): String {
        val rt = Numb.toInt(rentType)
        val arr = ResUtil.getStringArray2(R.array.rent_type_description)
        return if (rt + 1 >= arr.size) arr[1] else arr[rt + 1]
    }

    fun isFlagOn(flagValue: String?): Boolean {
        return "1" == flagValue
    }

    /**
     * The !! throws on a null card, so callers must pass one; isOwner and isProxy follow the same
     * rule.
     */
    fun <T : BaseCardInfo?> isAgent(cardInfo: T?): Boolean {
        return "1" == cardInfo!!.siAgent
    }

    fun <T : BaseCardInfo?> isTempPending(cardInfo: T?): Boolean {
        val intArray = getStatusCodes(cardInfo)
        return "temp" == cardInfo?.type && intArray?.get(0) == 0
    }

    /**
     * Besides status 0, also accepts status 1, the state isTempActive checks.
     */
    fun <T : BaseCardInfo?> isTempPendingOrReady(cardInfo: T?): Boolean {
        val intArray = getStatusCodes(cardInfo)
        return "temp" == cardInfo?.type && (intArray?.get(0) == 0 || intArray?.get(0) == 1)
    }

    fun <T : BaseCardInfo?> isCollected(cardInfo: T?): Boolean {
        return cardInfo != null && "1" == cardInfo?.collectStatus
    }

    fun <T : BaseCardInfo?> isSubclassZero(cardInfo: T?): Boolean {
        return cardInfo != null && cardInfo?.businessTypeSubclass == 0
    }

    fun <T : BaseCardInfo?> isTag0One(cardInfo: T?): Boolean {
        return cardInfo != null && "1" == cardInfo?.tag0Type
    }

    fun <T : BaseCardInfo?> isTag0Zero(cardInfo: T?): Boolean {
        return cardInfo != null && "0" == cardInfo?.tag0Type
    }

    /**
     * The stricter case of isFormalPending: tag2Type must also be 0.
     */
    fun <T : BaseCardInfo?> isFormalDraft(cardInfo: T?): Boolean {
        val nArray = getStatusCodes(cardInfo)
        return "formal" == cardInfo?.type && nArray?.get(0) == 0 && nArray?.get(1) == 0
    }

    /**
     * Any tag2Type matches, so both drafts and the state set by toFormalPendingAgent count.
     */
    fun <T : BaseCardInfo?> isFormalPending(cardInfo: T?): Boolean {
        val nArray = getStatusCodes(cardInfo)
        return "formal" == cardInfo?.type && nArray?.get(0) == 0
    }

    fun <T : BaseCardInfo?> isOwner(cardInfo: T): Boolean {
        return "1" == cardInfo!!.siOwner
    }

    fun <T : BaseCardInfo?> isProxy(cardInfo: T): Boolean {
        return "1" == cardInfo!!.siProxy
    }

    fun <T : BaseCardInfo?> isRecommended(cardInfo: T?): Boolean {
        return "1" == cardInfo?.recommendLabel
    }

    fun <T : BaseCardInfo?> isBusinessTypeOne(cardInfo: T?): Boolean {
        return cardInfo != null && "1" == cardInfo?.businessType
    }

    fun <T : BaseCardInfo?> isBusinessTypeZero(cardInfo: T?): Boolean {
        return cardInfo != null && "0" == cardInfo?.businessType
    }

    fun <T : BaseCardInfo?> isFormalActive(cardInfo: T?): Boolean {
        val nArray = getStatusCodes(cardInfo)
        return "formal" == cardInfo?.type && nArray?.get(0) == 1
    }

    /**
     * Type is not checked, so a temp card with status 0 and tag2Type 1 also matches.
     */
    fun <T : BaseCardInfo?> isPendingTag2(cardInfo: T?): Boolean {
        val iArray = getStatusCodes(cardInfo)
        return iArray?.get(0) == 0 && iArray?.get(1) == 1
    }

    fun <T : BaseCardInfo?> isTemp(cardInfo: T?): Boolean {
        return cardInfo != null && "temp" == cardInfo?.type
    }

    fun <T : BaseCardInfo?> isTempActive(cardInfo: T?): Boolean {
        val nArray = getStatusCodes(cardInfo)
        return "temp" == cardInfo?.type && nArray?.get(0) == 1
    }

    fun <T : BaseCardInfo?> isTempClosed(cardInfo: T?): Boolean {
        val nArray = getStatusCodes(cardInfo)
        return "temp" == cardInfo?.type && nArray?.get(0) == 2
    }

    /**
     * Each to* method changes the card in place and returns the same reference; a null card comes
     * back untouched.
     */
    fun <T : BaseCardInfo?> toFormalDraft(cardInfo: T?): T? {
        cardInfo?.type = "formal"
        cardInfo?.status = "0"
        cardInfo?.tag2Type = "0"
        return cardInfo
    }

    /**
     * tag2Type keeps its previous value.
     */
    fun <T : BaseCardInfo?> toFormalActive(cardInfo: T?): T? {
        cardInfo?.type = "formal"
        cardInfo?.status = "1"
        return cardInfo
    }

    fun <T : BaseCardInfo?> toFormalPendingAgent(cardInfo: T?): T? {
        cardInfo?.type = "formal"
        cardInfo?.status = "0"
        cardInfo?.tag2Type = "1"
        return cardInfo
    }

    /**
     * Always returns two elements: [status, tag2Type] as ints, or [-1, -1] for a null card, which
     * none of the 0/1/2 checks match.
     */
    fun <T : BaseCardInfo?> getStatusCodes(cardInfo: T?): IntArray? {
        val statusInt = if (cardInfo == null) -1 else Numb.toInt(cardInfo.status)
        val tag2Int = if (cardInfo == null) -1 else Numb.toInt(cardInfo.tag2Type)
        return intArrayOf(statusInt, tag2Int)
    }

    /**
     * The branches run in priority order. A formal pending card shows only bizIV; otherwise
     * tag0Type "0" shows only textTV. In every other case textTV follows tag0Type "1" and tagTV
     * follows isTag1Visible. Null views are skipped.
     */
    fun <T : BaseCardInfo?> bindVisibility(cardInfo: T?, tagTV: View?, textTV: View?, bizIV: View?) {
        val formalPending = isFormalPending(cardInfo)
        if (formalPending) {
            bizIV?.visibility = View.VISIBLE
            textTV?.visibility = View.GONE
            tagTV?.visibility = View.GONE
        } else if (isTag0Zero(cardInfo)) {
            bizIV?.visibility = View.GONE
            textTV?.visibility = View.VISIBLE
            tagTV?.visibility = View.GONE
        } else {
            bizIV?.visibility = View.GONE
            textTV?.visibility = if (isTag0One(cardInfo)) View.VISIBLE else View.GONE
            tagTV?.visibility = if (isTag1Visible(cardInfo)) View.VISIBLE else View.GONE
        }
    }

    /**
     * && binds tighter than ||. With non-empty tag1Text, the tag shows for a formal active card
     * whose tag0Type is not "0", or whenever tag0Type is "1".
     */
    fun <T : BaseCardInfo?> isTag1Visible(cardInfo: T?): Boolean {
        return cardInfo != null &&
                CheckUtil.isNotEmpty(cardInfo?.tag1Text) &&
                (isFormalActive(cardInfo) && !isTag0Zero(cardInfo) || isTag0One(cardInfo))
    }

    /**
     * The start value is dataSet.size only when this page ends exactly at totalCount (pageNo 1,
     * pageSize 10, totalCount 20 gives size), else -1. Type 1 replaces it with the first formal
     * pending index.
     */
    fun findSwitchIndex(type: Int, pageSize: Int, pageNo: Int, totalCount: Int, dataSet: List<BaseCardInfo?>): Int {
        var switchIndex = if ((pageNo + 1) * pageSize == totalCount) dataSet.size else -1
        when (type) {
            1 -> {
                for (index in dataSet.indices) {
                    if (isFormalPending(dataSet[index])) {
                        switchIndex = index
                        break
                    }
                }
            }
        }
        return switchIndex
    }

    fun formatOrDash(text: String?): String? {
        return NetUtil.choose(NetUtil.isBlankText(text), "--", text.toString())
    }

    /**
     * Counts above 99 render as a small "99+".
     */
    fun formatBadgeCount(count: Int): Spanned {
        return Html.fromHtml(NetUtil.choose(count > 99, "<small>99+</small>", count.toString()))
    }

    /** Browsing-history card readings (BrowserHistoryAdapter): value-added service 1 is the ensure-pay service. */
    fun <T : BaseCardInfo?> isEnsurePay(cardInfo: T?): Boolean = "1" == cardInfo?.valueAddedServiceType

    /** Business type 2 is a trade listing; any other type but sale (0), rent (1) and trade is "other". */
    fun <T : BaseCardInfo?> isTradeHouse(cardInfo: T?): Boolean = "2" == cardInfo?.businessType

    /**
     * A null businessType does not count as "other".
     */
    fun <T : BaseCardInfo?> isOtherHouse(cardInfo: T?): Boolean =
        cardInfo?.businessType != null && cardInfo.businessType !in listOf("0", "1", "2")

    /** Status 3 is a deposit taken, 4 a house sold. */
    fun <T : BaseCardInfo?> isDeposited(cardInfo: T?): Boolean = "3" == cardInfo?.status

    fun <T : BaseCardInfo?> isSold(cardInfo: T?): Boolean = "4" == cardInfo?.status

    /** Subclass 2 is a quick sale; its badge shows while the listing is formal and active. */
    fun <T : BaseCardInfo?> isQuickSell(cardInfo: T?): Boolean = cardInfo?.businessTypeSubclass == 2

    /**
     * Only the listing state is checked; the subclass needs isQuickSell.
     */
    fun <T : BaseCardInfo?> isQuickSellOpen(cardInfo: T?): Boolean = isFormalActive(cardInfo)

    /** True when the detail card has a head label text (tag1) to show over the photos. */
    fun hasHeadLabel(cardInfo: com.alsavia.main.component.model.BaseCardInfo?): Boolean =
        !cardInfo?.tag1Text.isNullOrEmpty()
}
