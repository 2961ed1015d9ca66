/*
 * Works out the display roles of a message board entry's author and addressee, then renders HTML
 * name labels for them. The constructor fixes both roles once from a MsgResponse.Board.
 * buildCrtUserLabel and buildToUserLabel combine a role with a name, an adviser level and a
 * maintenance flag that the caller passes in. The two parse methods supply those adviser levels
 * and return -1 when the user is not an adviser or no icon exists for the level.
 */
package com.android.app.activity.messageboard;

import com.android.app.util.Utils;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.alsavia.littlebusiness.helper.AdviserIconTools;
import com.braledex.network.service.response.MsgResponse;
import com.melnera.htmltext.HtmlButter;

public class MessageSender {

	private static int ownerType=2;

	private static int vipType=3;

	private static int depositFreeType=4;

	private final AdviserIconTools adviserIconTools = AdviserIconTools.Companion.getInstance();

	public MessageSender(MsgResponse.Board message) {
		// A null message leaves both roles at 0, which matches no role constant, so those labels
		// get no role suffix.
		if(message==null){
			return;
		}
		// Author role: 2 if crtBy equals the owner's user id; otherwise 3 when publishUserType is
		// 1 or vipLevel is above 0; otherwise 4 if publishUserType is 2, else -1.
		String ownerUserid = message.getRelationMap().getRelationOwnerUserid();
		//回复者的身份
		int crtUserRole=(message.getCrtBy()!=null&&message.getCrtBy().equals(ownerUserid))?
				ownerType:((message.getPublishUserType() !=1 && message.getVipLevel()<=0)?
				(message.getPublishUserType()==2?depositFreeType:-1):vipType);
		// A non-null user_type overrides this with the first of 2, 3 or 4 it contains as a
		// substring. For example, "3,4" gives 3 and "12" gives 2. If none match, the earlier role
		// is kept.
		if(message.getUser_type()!=null){
			crtUserRole=message.getUser_type().contains(String.valueOf(ownerType))?ownerType:
					message.getUser_type().contains(String.valueOf(vipType))?vipType
							:message.getUser_type().contains(String.valueOf(depositFreeType))?depositFreeType:crtUserRole;

		}
		this.crtUserRole=crtUserRole;

		//被回复者的身份
		int toUserRole=(message.getToUserId()!=null&&message.getToUserId().equals(ownerUserid))?
				ownerType:-1;

		// The addressee role starts as 2 or -1, based on the owner id alone, and then to_user_type
		// can override it by the same substring rule.
		if(message.getTo_user_type()!=null){
			toUserRole=message.getTo_user_type().contains(String.valueOf(ownerType))?ownerType:
					message.getTo_user_type().contains(String.valueOf(vipType))?vipType
							:message.getTo_user_type().contains(String.valueOf(depositFreeType))? depositFreeType:toUserRole;

		}
		this.toUserRole=toUserRole;
	}

	private int crtUserRole;
	private int toUserRole;

	public String buildToUserLabel(String toUserName,int toUserAdviserLevel,boolean toUserIsMaintenance){
		return buildLabel(toUserRole,toUserName,toUserAdviserLevel,toUserIsMaintenance);
	}
	public String buildCrtUserLabel(String crtUserName,int crtUserAdviserLevel,boolean crtUserIsMaintenance) {
		return  buildLabel(crtUserRole,crtUserName,crtUserAdviserLevel,crtUserIsMaintenance);
	}
	private String buildLabel(int type,String name,int adviserLevel,boolean isMaintenance) {
		// An adviser's name (level above 0) goes through HtmlButter.highlight before wrapBold. An
		// empty name gives no name text, but the tags and role suffix are still appended.
		String text1=CheckUtil.isNotEmpty(name)?"<b>"+wrapBold(adviserLevel>0?HtmlButter.highlight(name):name)+"</b>":"";
		if (adviserLevel > 0) {
			text1 += "<img src='tag_adviser," + adviserLevel +  "'/>";
		}
		if (isMaintenance) {
			text1 += "<img src='tag_maintainer," + null +  "'/>";
		}
		// Any role other than 2, 3 or 4, such as -1 or 0, adds no suffix.
		if(type==ownerType){
			text1+=wrapInParens("业主");
		}else if(type==vipType){
			text1+=wrapInParens(HtmlButter.highlight("VIP"));
		} else if (type==depositFreeType) {
			text1+=wrapInParens(HtmlButter.highlight("免押金"));

		}

		return text1;
	}
	private String wrapBold(String content){
		return "<b>"+Utils.toHtmlText(content)+"</b>";
	}
	private String wrapInParens(String content){
		return   "(" + content + ")";
	}

	public int parseToUserAdviserLevel(MsgResponse.Board message) {
		String level = message.getToUserAdviserLevel();
		// Returns the level only when the is-adviser flag is the string "1" and adviserIconTools
		// has an icon for it. For example, flag "1" with level "3" gives 3 if level 3 has an icon;
		// flag "0" gives -1.
		if (!"1".equals(message.getToUserIsAdviser()) || !adviserIconTools.hasIcon(Numb.toInt(level))) {
			return -1;
		} else {
			return Numb.toInt(level);
		}
	}
	public int parseCrtUserAdviserLevel(MsgResponse.Board message) {
		String level = message.getCrtUserAdviserLevel();
		if (!"1".equals(message.getCrtUserIsAdviser()) || !adviserIconTools.hasIcon(Numb.toInt(level))) {
			return -1;
		} else {
			return Integer.valueOf(level);
		}
	}

}
