/*
 * Holds one set of sale filter choices: price and area ranges, room and floor strings in "a|b"
 * form, int codes for the rest, and a tag-to-state map for the filter items' expand state.
 * getFilterCount reports how many of the non-range filters are active, using unEmptyByPosition to
 * decide whether a string filter is set. copySelf gives an independent copy of ranges and map,
 * while clone shares them with the original.
 */
package com.braledex.net.comment.modle;

import android.text.TextUtils;
import com.alsavia.littlebusiness.module.filter.SeekBarData;

import com.zenmetor.ui.helper.CheckUtil;

import java.util.LinkedHashMap;

 public class SellFilterData implements Cloneable{
    
    /** 总价 */
    private SeekBarData price;
    
    /** 面积 */
    private SeekBarData areaSize;
    
    /** 户型：室+厅+卫 */
    private String rooms;
    
    /** 房源类型 */
    private int category;
    
    /** 楼层 */
    private int level;
    
    /** 楼层范围 */
    private String floor;
    
    /** 楼龄 */
    private int age;
    
    /** 发布时间：最多t天内发布 */
    private int ptime;
    
    /** 标签 */
    private int property;
    
    /** 近邻地铁 */
    private int loopLine;
    
    /** 电梯 */
    private int elevator;
    
    /**
     * Kept and copied like the other codes, but getFilterCount does not count it.
     */
    private int onlyDfySource;
    
    /**
     * item 间的状态维护
     */
    private LinkedHashMap<String, Integer> itemsExpandState 
            = new LinkedHashMap<String, Integer>();
    
    /**
     * Objects are stored by reference; itemsExpandState starts as a new empty map and is not a
     * constructor argument.
     */
    public SellFilterData(SeekBarData price, SeekBarData areaSize, String rooms, int category, int level,
            String floor, int age, int ptime, int property,
            int loopLine, int elevator, int onlyDfySource) {
        this.price = price;
        this.areaSize = areaSize;
        this.rooms = rooms;
        this.category = category;
        this.level = level;
        this.floor = floor;
        this.age = age;
        this.ptime = ptime;
        this.property = property;
        this.loopLine = loopLine;
        this.elevator = elevator;
        this.onlyDfySource = onlyDfySource;
    }

    /**
     * 复制对象
     */
    public SellFilterData copySelf() {
	// New SeekBarData objects are built from start, end and total, so editing the copy's ranges
	// leaves this object untouched; a null price or areaSize throws here.
	SeekBarData price = new SeekBarData(this.price.getStart(), this.price.getEnd(), this.price.getTotal());
	SeekBarData areaSize = new SeekBarData(this.areaSize.getStart(), this.areaSize.getEnd(), this.areaSize.getTotal());
	    
	SellFilterData cloneDate = new SellFilterData(price, areaSize, this.rooms, this.category, this.level,this.floor, this.age, 
		this.ptime, this.property, this.loopLine, this.elevator, this.onlyDfySource);
	// LinkedHashMap.clone is shallow, but String keys and Integer values are immutable, so the
	// copy can be changed freely, and insertion order is kept.
	@SuppressWarnings("unchecked")
	LinkedHashMap<String, Integer> clone = (LinkedHashMap<String, Integer>)this.itemsExpandState.clone();
	// Replaces the empty map the new object got from its field initializer.
	cloneDate.setItemsExpandState(clone);
	
	return cloneDate;
    }
    
    public int getAge() {
        return age;
    }

    public SeekBarData getAreaSize() {
        return areaSize;
    }

    public int getElevator() {
        return elevator;
    }
    
    /**
     * 过滤个数统计
     */
    public int getFilterCount() {
	// Only property, loopLine, rooms, floor, elevator, age and ptime are counted; price, areaSize,
	// category, level and onlyDfySource are not. Example: property 2, rooms "2|2", floor "-1|-1"
	// and the rest 0 gives 2.
	int result = 0;
	if ((this.property) != 0) {
	    result++;
	}
	
	if ((this.loopLine) != 0) {
	    result++;
	}
	
	// String filters go through unEmptyByPosition, so values like "0|0" or "-1|-1" count as unset.
	if (unEmptyByPosition(this.rooms)) {
	    result++;
	}
	
	if (unEmptyByPosition(this.floor)) {
	    result++;
	}
	
	if (this.elevator != 0) {
	    result++;
	}

	if (this.age != 0) {
	    result++;
	}
	
	if (this.ptime != 0) {
	    result++;
	}
	
	return result;
    }

    public String getFloor() {
        return floor;
    }

    public int getLoopLine() {
        return loopLine;
    }

    public LinkedHashMap<String, Integer> getItemsExpandState() {
        return itemsExpandState;
    }

    public int getOnlyDfySource() {
        return onlyDfySource;
    }

    public SeekBarData getPrice() {
        return price;
    }

    public int getProperty() {
        return property;
    }

    public int getPtime() {
        return ptime;
    }

    public String getRooms() {
        return rooms;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAreaSize(SeekBarData areaSize) {
        this.areaSize = areaSize;
    }

    public void setElevator(int elevator) {
        this.elevator = elevator;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
    
    /**
     * Tags that CheckUtil.isEmpty rejects are ignored.
     */
    public void setItemExpandStateByTag(String tag, int expandState) {
	if (CheckUtil.isEmpty(tag)) {
	    return;
	}
	
	if (itemsExpandState.containsKey(tag)) {
	    // put alone keeps an existing key in its old place, so removing first moves the tag to the
	    // end of the insertion order: with keys a then b, setting a leaves b then a.
	    itemsExpandState.remove(tag);
	}
	
	itemsExpandState.put(tag, expandState);
    }

    public void setItemsExpandState(LinkedHashMap<String, Integer> itemsExpandState) {
        // The given map itself is kept, so later changes by the caller show up here.
        this.itemsExpandState = itemsExpandState;
    }

    public void setLoopLine(int loopLine) {
        this.loopLine = loopLine;
    }

    public void setOnlyDfySource(int onlyDfySource) {
        this.onlyDfySource = onlyDfySource;
    }
    
    public void setPrice(SeekBarData price) {
        this.price = price;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }
    
    /**
     * 是否非空（去掉 0、| 和 -1 后仍有内容）
     * @param value
     * @return
     */
    public boolean unEmptyByPosition(String value) {
	// A null or empty value counts as unset.
	if (TextUtils.isEmpty(value)) {
	    return false;
	}
	
	// Zeros are stripped first, then bars, then "-1". "10|20" becomes "1|2", then "12", which
	// stays and gives true; "-1|-1" becomes "-1-1", then "", which gives false.
	String tempResultContent = value.replaceAll("0", "");
	if (TextUtils.isEmpty(tempResultContent)) {
	    return false;
	}
	
	// The bar is escaped because replaceAll takes a regex, where a bare | is alternation of two
	// empty patterns.
	tempResultContent = tempResultContent.replaceAll("\\|","");
	if (TextUtils.isEmpty(tempResultContent)) {
	    return false;
	}
	
	tempResultContent = tempResultContent.replaceAll("-1","");
	if (TextUtils.isEmpty(tempResultContent)) {
	    return false;
	}
	
	return true;
    }
    
    @Override
    public SellFilterData clone() throws CloneNotSupportedException {
        return (SellFilterData) super.clone();
    }
}
