/*
 * Holds the inputs of a property tax calculation and turns them into a request address: toString
 * joins host, url and each field as a query string, while equals and hashCode compare the same
 * fourteen fields. Lombok generates every getter and setter. For the boolean fields whose names
 * start with is, Lombok keeps the getter name, such as isOnlyHouse(), but drops the prefix from
 * the setter, giving setOnlyHouse; isFirstSet and isInvoice follow the same rule.
 */
package com.android.app.provider.modelv3;

import lombok.Getter;
import lombok.Setter;

public class H5TaxModel {
	@Getter
	@Setter
	private String host;
	/**
	 * Starts with a default path that toString places directly after host. The two are joined with
	 * no separator, so a trailing slash on host would give a doubled slash.
	 */
	@Getter
	@Setter
	private String url = "/v2/calc/tax/taxpage";
	@Getter
	@Setter
	private String feature;
	@Getter
	@Setter
	private boolean isOnlyHouse;
	@Getter
	@Setter
	private String buyInPrice;//购买信息
	@Getter
	@Setter
	private String useType;//用途
	@Getter
	@Setter
	private String totalArea;//面积
	/**
	 * The only int field: equals compares it with != and hashCode adds it directly. toString
	 * prints it as a decimal number, which is 0 when it was never set.
	 */
	@Getter
	@Setter
	private int houseAge;//房屋年龄
	@Getter
	@Setter
	private String dfyMoney;
	@Getter
	@Setter
	private String completionTime;
	@Getter
	@Setter
	private boolean isFirstSet;
	@Getter
	@Setter
	private String totalPrice;
	@Getter
	@Setter
	private String loopLine;
	@Getter
	@Setter
	private boolean isInvoice;//发票

	/**
	 * Lets a subclass refuse equality with this class. equals calls it on the other object, so
	 * that a.equals(b) and b.equals(a) give the same answer.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof H5TaxModel;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof H5TaxModel)) {
			return false;
		}
		H5TaxModel model = (H5TaxModel) other;
		if (!model.canEqual(this)) {
			return false;
		}
		// Each String field is matched null-safely: two nulls count as equal, but a null against a
		// non-null value does not.
		if (getHost() == null ? model.getHost() != null : !getHost().equals(model.getHost())) {
			return false;
		}
		if (getUrl() == null ? model.getUrl() != null : !getUrl().equals(model.getUrl())) {
			return false;
		}
		if (getFeature() == null ? model.getFeature() != null : !getFeature().equals(model.getFeature())) {
			return false;
		}
		if (getUseType() == null ? model.getUseType() != null : !getUseType().equals(model.getUseType())) {
			return false;
		}
		if (getTotalArea() == null ? model.getTotalArea() != null : !getTotalArea().equals(model.getTotalArea())) {
			return false;
		}
		if (getTotalPrice() == null ? model.getTotalPrice() != null : !getTotalPrice().equals(model.getTotalPrice())) {
			return false;
		}
		if (getLoopLine() == null ? model.getLoopLine() != null : !getLoopLine().equals(model.getLoopLine())) {
			return false;
		}
		if (getBuyInPrice() == null ? model.getBuyInPrice() != null : !getBuyInPrice().equals(model.getBuyInPrice())) {
			return false;
		}
		if (isOnlyHouse() != model.isOnlyHouse()) {
			return false;
		}
		if (isFirstSet() != model.isFirstSet()) {
			return false;
		}
		if (isInvoice() != model.isInvoice()) {
			return false;
		}
		if (getHouseAge() != model.getHouseAge()) {
			return false;
		}
		if (getDfyMoney() == null ? model.getDfyMoney() != null : !getDfyMoney().equals(model.getDfyMoney())) {
			return false;
		}
		if (getCompletionTime() == null ? model.getCompletionTime() != null : !getCompletionTime().equals(model.getCompletionTime())) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes in the same fields that equals compares, using multiplier 59, so equal objects get
		// equal hashes. A null string adds 43, a true flag 79 and a false flag 97. For example, a
		// null host makes the first step 1 * 59 + 43 = 102. Overflow simply wraps, as int
		// arithmetic does.
		int result = 1;
		result = result * 59 + (getHost() == null ? 43 : getHost().hashCode());
		result = result * 59 + (getUrl() == null ? 43 : getUrl().hashCode());
		result = result * 59 + (getFeature() == null ? 43 : getFeature().hashCode());
		result = result * 59 + (getUseType() == null ? 43 : getUseType().hashCode());
		result = result * 59 + (getTotalArea() == null ? 43 : getTotalArea().hashCode());
		result = result * 59 + (getTotalPrice() == null ? 43 : getTotalPrice().hashCode());
		result = result * 59 + (getLoopLine() == null ? 43 : getLoopLine().hashCode());
		result = result * 59 + (getBuyInPrice() == null ? 43 : getBuyInPrice().hashCode());
		result = result * 59 + (isOnlyHouse() ? 79 : 97);
		result = result * 59 + (isFirstSet() ? 79 : 97);
		result = result * 59 + (isInvoice() ? 79 : 97);
		result = result * 59 + getHouseAge();
		result = result * 59 + (getDfyMoney() == null ? 43 : getDfyMoney().hashCode());
		result = result * 59 + (getCompletionTime() == null ? 43 : getCompletionTime().hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Values are appended as their plain string forms in this fixed order, so a null field
		// shows up as the text null. For example, isOnlyHouse true with the other flags at their
		// defaults ends the string with &isOnlyHouse=1&isFirstSet=0&isInvoice=0.
		return host+url
				+"?feature="+feature
				+"&useType="+useType
				+"&totalArea="+totalArea
				+"&totalPrice="+totalPrice
				+"&loopLine="+loopLine
				+"&buyInPrice="+buyInPrice
				+"&completionTime="+completionTime
				+"&houseAge="+houseAge
				+"&dfyMoney="+dfyMoney
				+"&isOnlyHouse="+getIntFlag(isOnlyHouse)
				+"&isFirstSet="+getIntFlag(isFirstSet)
				+"&isInvoice="+getIntFlag(isInvoice)
				;
	}

	/**
	 * Maps true to 1 and false to 0 for the query string.
	 */
	private int getIntFlag(boolean isFlag){
		return isFlag?1:0;
	}
}
