/*
 * Plain data holder with three levels: the outer object carries an order record, a temporary id
 * string and a boolean flag; the order record carries listing fields plus one picture-info record;
 * the picture-info record carries image metadata. Every member is a field behind a getter and
 * setter that store and return values unchanged, with no validation, copying or computed values.
 * Unset fields keep Java defaults: null for strings and nested records, 0 or 0.0 for numbers, and
 * false for booleans. Readers must check nested records for null before walking into them.
 */
package com.braledex.network.service.response;

public class PublishStep1Response {

	/**
	 * The field shares its name with its nested type. Java resolves the name as the type in
	 * declarations and as the field in expressions, so both uses compile side by side.
	 */
	private houseOrder houseOrder;
	private String house_order_temp_id;
	/**
	 * Primitive, so a response that never sets it reads as false rather than null.
	 */
	private boolean repeat;

	/**
	 * Returns the stored instance itself, so changes made through it show up in this response.
	 */
	public houseOrder getHouseOrder() {
		return houseOrder;
	}

	public String getHouse_order_temp_id() {
		return house_order_temp_id;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setHouseOrder(houseOrder houseOrder) {
		this.houseOrder = houseOrder;
	}

	public void setHouse_order_temp_id(String house_order_temp_id) {
		this.house_order_temp_id = house_order_temp_id;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	/**
	 * Static nested class, so it can be created as new PublishStep1Response.houseOrder() without
	 * an outer instance.
	 */
	public static class houseOrder {
		private String order_address;
		/**
		 * Area and price are doubles, so decimal values are kept, but arithmetic on them is
		 * subject to binary floating-point rounding.
		 */
		private double order_area;
		private String order_district_name;
		private String order_main_pic;
		private String order_id;
		private int order_business_type;
		private String order_metro_numbers;
		private String order_owner_phone;
		/**
		 * Stored as a long; this class does not fix its unit.
		 */
		private long order_time;
		private int order_toilet_num;
		private int order_bedroom_num;
		private int order_parlor_num;
		private double order_price;
		private int order_status;
		private String order_type;
		private String order_plate_name;
		private String order_short_link;
		/**
		 * Nested picture record, null unless set and independent of the order_main_pic string
		 * above.
		 */
		private order_main_pic_info order_main_pic_info;

		public String getOrder_address() {
			return order_address;
		}

		public double getOrder_area() {
			return order_area;
		}

		public String getOrder_district_name() {
			return order_district_name;
		}

		public String getOrder_main_pic() {
			return order_main_pic;
		}

		public String getOrder_id() {
			return order_id;
		}

		public int getOrder_business_type() {
			return order_business_type;
		}

		public String getOrder_metro_numbers() {
			return order_metro_numbers;
		}

		public String getOrder_owner_phone() {
			return order_owner_phone;
		}

		public long getOrder_time() {
			return order_time;
		}

		public int getOrder_toilet_num() {
			return order_toilet_num;
		}

		public int getOrder_bedroom_num() {
			return order_bedroom_num;
		}

		public int getOrder_parlor_num() {
			return order_parlor_num;
		}

		public double getOrder_price() {
			return order_price;
		}

		public int getOrder_status() {
			return order_status;
		}

		public String getOrder_type() {
			return order_type;
		}

		public String getOrder_plate_name() {
			return order_plate_name;
		}

		public String getOrder_short_link() {
			return order_short_link;
		}

		public order_main_pic_info getOrder_main_pic_info() {
			return order_main_pic_info;
		}

		public void setOrder_address(String order_address) {
			this.order_address = order_address;
		}

		public void setOrder_area(double order_area) {
			this.order_area = order_area;
		}

		public void setOrder_district_name(String order_district_name) {
			this.order_district_name = order_district_name;
		}

		public void setOrder_main_pic(String order_main_pic) {
			this.order_main_pic = order_main_pic;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public void setOrder_business_type(int order_business_type) {
			this.order_business_type = order_business_type;
		}

		public void setOrder_metro_numbers(String order_metro_numbers) {
			this.order_metro_numbers = order_metro_numbers;
		}

		public void setOrder_owner_phone(String order_owner_phone) {
			this.order_owner_phone = order_owner_phone;
		}

		public void setOrder_time(long order_time) {
			this.order_time = order_time;
		}

		public void setOrder_toilet_num(int order_toilet_num) {
			this.order_toilet_num = order_toilet_num;
		}

		public void setOrder_bedroom_num(int order_bedroom_num) {
			this.order_bedroom_num = order_bedroom_num;
		}

		public void setOrder_parlor_num(int order_parlor_num) {
			this.order_parlor_num = order_parlor_num;
		}

		public void setOrder_price(double order_price) {
			this.order_price = order_price;
		}

		public void setOrder_status(int order_status) {
			this.order_status = order_status;
		}

		public void setOrder_type(String order_type) {
			this.order_type = order_type;
		}

		public void setOrder_plate_name(String order_plate_name) {
			this.order_plate_name = order_plate_name;
		}

		public void setOrder_short_link(String order_short_link) {
			this.order_short_link = order_short_link;
		}

		public void setOrder_main_pic_info(order_main_pic_info order_main_pic_info) {
			this.order_main_pic_info = order_main_pic_info;
		}
	}

	/**
	 * Declared beside houseOrder rather than inside it, but in this class only houseOrder holds a
	 * reference to it.
	 */
	public static class order_main_pic_info {

		private String upload_user;
		private String format;
		/**
		 * The field is named isCertificate, but the accessor pair is
		 * isCertificate()/setCertificate(), so bean-style tools see a property called certificate.
		 */
		private boolean isCertificate;
		private int sequence;
		private int width;
		private int height;
		/**
		 * An int, so sizes above 2147483647 cannot be held.
		 */
		private int size;
		private String pic;
		private String picName;
		private String id;
		/**
		 * Kept apart from pic; setting one never updates the other.
		 */
		private String picWithoutWaterMask;

		public String getUpload_user() {
			return upload_user;
		}

		public String getFormat() {
			return format;
		}

		public boolean isCertificate() {
			return isCertificate;
		}

		public int getSequence() {
			return sequence;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getSize() {
			return size;
		}

		public String getPic() {
			return pic;
		}

		public String getPicName() {
			return picName;
		}

		public String getId() {
			return id;
		}

		public String getPicWithoutWaterMask() {
			return picWithoutWaterMask;
		}

		public void setUpload_user(String upload_user) {
			this.upload_user = upload_user;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		public void setCertificate(boolean certificate) {
			isCertificate = certificate;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPicWithoutWaterMask(String picWithoutWaterMask) {
			this.picWithoutWaterMask = picWithoutWaterMask;
		}
	}
}
