/*
 * Static checks that classify a BaseCardInfo listing card from its type string ("formal" or
 * "temp"), its numeric status and tag2_type, and its string tag0, tag1, collect, business and role
 * flags, plus helpers that set card views from those checks. The status checks go through
 * getStatusCodes, which parses status and tag2_type into a two-slot array, and most of them add a
 * type test. bindVisibility and showsTag1Text combine the pending, tag0 and active checks in a
 * fixed priority, and findCardIndex uses the pending check to pick a position in a paged list.
 * Nothing is stored between calls.
 */
package com.android.app.presenter;

import android.view.View;

import com.android.app.provider.modelv3.BaseCardInfo;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.view.ShadowTextView;

import java.util.List;

/**
 * 只是一些用于项目简化代码，简化逻辑的工具类
 */
public class HouseCardUtil {
	/**
	 * 正式房源空闲中
	 */
	public static <T extends BaseCardInfo> boolean isFormalIdle(T data){
		// Null data gives codes -1, -1 and a null type, so the result is false; otherwise it needs
		// type formal, status 0 and tag2_type 0, which is a narrower case of isFormalPending.
		int[] typCode = getStatusCodes(data);
		String dataType = data==null?null:data.getType();
		return "formal".equals(dataType)&&
				typCode[0]==0&&typCode[1]==0;
	}

	/**
	 * Unlike the formal checks this ignores type, so a temp card with status 0 and tag2_type 1
	 * also matches; null data yields -1, -1 and false.
	 */
	public static <T extends BaseCardInfo> boolean isStatusZeroTagOne(T data){
		int[] typCode = getStatusCodes(data);
		return typCode[0]==0&&typCode[1]==1;
	}

	/**
	 * 正式房源已上架
	 */
	public static <T extends BaseCardInfo> boolean isFormalActive(T data){
		// True for a formal card with status 1 whatever its tag2_type; null data gives status -1
		// and so false.
		int[] typCode = getStatusCodes(data);
		String dataType = data==null?null:data.getType();
		return "formal".equals(dataType)&&typCode[0]==1;
	}

	/**
	 * 正式房源待审核
	 */
	public static <T extends BaseCardInfo> boolean isFormalPending(T data){
		// Any tag2_type passes here; bindVisibility tests this first, so a pending formal card
		// wins over tag0 labels.
		int[] typCode = getStatusCodes(data);
		String dataType = data==null?null:data.getType();
		return "formal".equals(dataType)&&typCode[0]==0;
	}

	/**
	 * 临时房源待审核
	 */
	public static <T extends BaseCardInfo> boolean isTempPending(T data){
		int[] typCode = getStatusCodes(data);
		String dataType = data==null?null:data.getType();
		return "temp".equals(dataType)&&typCode[0]==0;
	}

	/**
	 * 封装一次status/tag2_type，避免多次计算
	 */
	public static <T extends BaseCardInfo> int[] getStatusCodes(T data) {
		// Slot 0 holds status and slot 1 holds tag2_type, both converted by Numb.toInt; a null
		// card gives {-1, -1}, which matches none of the 0 or 1 comparisons made in this class.
		return new int[]{data==null?-1:Numb.toInt(data.getStatus()),data==null?-1:Numb.toInt(data.getTag2_type())};
	}


	/**绑定标签文本展示**/
	public static void bindTagText(ShadowTextView key, String tagText) {
		// Returns before touching the view when it is null or the text is empty, leaving any
		// earlier text and shadow in place.
		if(key == null || CheckUtil.isEmpty(tagText)) return;
		key.setText(tagText);
		key.applyShadow(0.01f, 0, 1, "#ffb3b3b3");
		key.setGradientShadow("#ffb3b3af", "#ffffff", "#ffffff", 1.0f, 15);
	}


	/**
	 * 标签0类型为0
	 */
	public static <T extends BaseCardInfo> boolean isTag0Zero(T data){
		return data!=null&&"0".equals(data.getTag0_type());
	}

	/**标签0类型为1*/
	public static <T extends BaseCardInfo> boolean isTag0One(T data){
		return data!=null&&"1".equals(data.getTag0_type());
	}

	/**是否收藏*/
	public static <T extends BaseCardInfo> boolean isCollected(T data){
		return data!=null&&"1".equals(data.getCollect_status());
	}

	/**业务类型是否为1*/
	public static <T extends BaseCardInfo> boolean isBusinessType(T data){
		return data!=null&&"1".equals(data.getBusiness_type());
	}

	/**
	 * 显示隐藏
	 * @param tag1View 标签1
	 * @param tag0View 标签0
	 * @param idleView 空闲中
	 */
	public static <T extends BaseCardInfo> void bindVisibility(T data, View tag1View, View tag0View, View idleView) {
		// Branch order sets priority: type formal, status 0, tag0_type "1" shows idleView and
		// hides tag0View. idleView and tag1View are used without a null test; only tag0View may be
		// null.
		if(isFormalPending(data)){
			idleView.setVisibility(View.VISIBLE);
			if(tag0View!=null)tag0View.setVisibility(View.GONE);
			tag1View.setVisibility(View.GONE);
		}else if(isTag0One(data)||isTag0Zero(data)){
			idleView.setVisibility(View.GONE);
			if(tag0View!=null)tag0View.setVisibility(View.VISIBLE);
			tag1View.setVisibility(View.GONE);
		}else{
			idleView.setVisibility(View.GONE);
			if(tag0View!=null)tag0View.setVisibility(View.GONE);
			// Reaching here means no tag0 label, so tag1View shows only for a formal card with
			// status 1 and non-empty tag1 text.
			tag1View.setVisibility(showsTag1Text(data) ?View.VISIBLE :View.GONE);
		}
	}

	public static <T extends BaseCardInfo> boolean showsTag1Text(T data) {
		// Repeats the tag0 checks so callers outside bindVisibility get the same rule; null data
		// returns false before any getter runs.
		return data != null && CheckUtil.isNotEmpty(data.getTag1_text()) && isFormalActive(data) && !isTag0Zero(data) && !isTag0One(data);
	}


	public static int findCardIndex(int type, int pageSize, int pageNo, int itemCount, List<? extends BaseCardInfo> datas) {
		// Default is datas.size() when itemCount equals pageSize*(pageNo+1), else -1; e.g.
		// pageSize 20, pageNo 1 and itemCount 40 gives datas.size(), while itemCount 35 gives -1.
		int index = (pageSize * (pageNo + 1)) == itemCount ? datas.size() : -1;
		// For type 1 the position of the first formal pending card overrides the default; other
		// types keep the default.
		if(type == 1) {
			for (int i = 0; i < datas.size(); i++) {
				BaseCardInfo data = datas.get(i);
				if(isFormalPending(data)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**已上架: a formal card with status 1*/
	public static <T extends BaseCardInfo> boolean isOnSale(T data){
		return isFormalActive(data);
	}

	/**已下架: the card carries a tag0 label (0 offline, 1 sold)*/
	public static <T extends BaseCardInfo> boolean isOffShelf(T data){
		return isTag0Zero(data) || isTag0One(data);
	}

	/**下线 (rather than sold)*/
	public static <T extends BaseCardInfo> boolean isOffline(T data){
		return isTag0Zero(data);
	}

	/**临时房源: not a formal listing*/
	public static <T extends BaseCardInfo> boolean isSpecialSource(T data){
		// Matches only "temp"; a null card or any other type, including "formal", gives false.
		return data != null && "temp".equals(data.getType());
	}

	/**实拍认证: tag1 type 1*/
	public static <T extends BaseCardInfo> boolean isPhotoVerified(T data){
		return data != null && "1".equals(data.getTag1_type());
	}

	/**是否是业主*/
	public static <T extends BaseCardInfo> boolean isOwner(T data){
		// These role checks read data without a null test, so callers must pass a non-null card.
		return "1".equals(data.getIs_owner());
	}

	/**是否是代理人*/
	public static <T extends BaseCardInfo> boolean isProxy(T data){
		return "1".equals(data.getIs_proxy());
	}

	/**是否是经纪人*/
	public static <T extends BaseCardInfo> boolean isAgent(T data){
		return "1".equals(data.getIs_agent());
	}
}
