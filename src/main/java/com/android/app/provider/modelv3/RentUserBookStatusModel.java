/*
 * Booking-status data that Android can pass in a Parcel. The outer model wraps one DataEntity,
 * which holds a list of AdviserPerfItem and a buttonType. Each AdviserPerfItem carries a typed
 * list of AdviserHtmlLabel, and each label has an optional AdviserItemAddition holding three url
 * strings. Every writeToParcel has a matching Parcel constructor that reads the same values in the
 * same order, because a Parcel is read back by position, not by name. AdviserItem is a separate
 * deprecated Parcelable with the same pattern.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:客户预约状态
 */
public class RentUserBookStatusModel extends BaseModelV3 implements Parcelable {

	/**
	 * Null unless set or read from a parcel that carried a DataEntity.
	 */
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public RentUserBookStatusModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only data goes into the parcel. writeParcelable stores the object's class name before
		// its contents, and a null data is written as a null marker that readParcelable turns back
		// into null.
		dest.writeParcelable(this.data, flags);
	}

	/**
	 * Must read exactly what writeToParcel wrote. The DataEntity class loader is passed so that
	 * readParcelable can resolve DataEntity and its CREATOR from the class name in the stream.
	 */
	protected RentUserBookStatusModel(Parcel in) {
		this.data = in.readParcelable(DataEntity.class.getClassLoader());
	}

	/**
	 * The Parcelable contract requires this public static CREATOR. createFromParcel delegates to
	 * the protected constructor, and newArray only allocates an empty array of the requested size.
	 */
	public static final Creator<RentUserBookStatusModel> CREATOR = new Creator<RentUserBookStatusModel>() {
		@Override
		public RentUserBookStatusModel createFromParcel(Parcel source) {
			return new RentUserBookStatusModel(source);
		}

		@Override
		public RentUserBookStatusModel[] newArray(int size) {
			return new RentUserBookStatusModel[size];
		}
	};

	/**
	 * Parcel order is adviser_list then buttonType, and writeToParcel, readFromParcel and the
	 * Parcel constructor all keep that order. For example, two advisers and buttonType 3 are
	 * written as size 2, two tagged items, then 3.
	 */
	public static class DataEntity implements Parcelable {

		private List<AdviserPerfItem> adviser_list;
		private int buttonType;

		public void setAdviser_list(List<AdviserPerfItem> adviser_list) {
			this.adviser_list = adviser_list;
		}

		public void setButtonType(int buttonType) {
			this.buttonType = buttonType;
		}

		public List<AdviserPerfItem> getAdviser_list() {
			return adviser_list;
		}

		public int getButtonType() {
			return buttonType;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeList writes the list size and then each element tagged with its type, so each
			// AdviserPerfItem goes out through its own writeToParcel. A null list is written as
			// size -1.
			dest.writeList(this.adviser_list);
			dest.writeInt(this.buttonType);
		}

		/**
		 * Replaces the current list with a fresh ArrayList before readList fills it, so earlier
		 * contents are dropped, not merged. A list written as null (size -1) comes back here as an
		 * empty list, not null.
		 */
		public void readFromParcel(Parcel source) {
			this.adviser_list = new ArrayList<AdviserPerfItem>();
			source.readList(this.adviser_list, AdviserPerfItem.class.getClassLoader());
			this.buttonType = source.readInt();
		}

		public DataEntity() {
		}

		/**
		 * Same steps and order as readFromParcel, but it builds a new object for CREATOR.
		 */
		protected DataEntity(Parcel in) {
			this.adviser_list = new ArrayList<AdviserPerfItem>();
			in.readList(this.adviser_list, AdviserPerfItem.class.getClassLoader());
			this.buttonType = in.readInt();
		}

		/**
		 * Used by readParcelable in the outer model's Parcel constructor to rebuild the nested
		 * DataEntity.
		 */
		public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
			@Override
			public DataEntity createFromParcel(Parcel source) {
				return new DataEntity(source);
			}

			@Override
			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};
	}

	/**
	 * Parcelled in declaration order. content_html_label_list has package access, while the
	 * other fields are private.
	 */
	public static class AdviserPerfItem implements Parcelable {

		/**
		 * adviser_lock_status is written and read first, and siHouseMaintainer is written and read
		 * last. Any new field must be added at the same position in both writeToParcel and the
		 * Parcel constructor.
		 */
		private int adviser_lock_status;
		private String adviser_name;
		private String adviser_id;
		private String content;
		List<AdviserHtmlLabel> content_html_label_list;
		/** 1 marks a private-order (house maintainer) adviser on the picker. */
		private int siHouseMaintainer;

		public int getSiHouseMaintainer() {
			return siHouseMaintainer;
		}

		public void setSiHouseMaintainer(int siHouseMaintainer) {
			this.siHouseMaintainer = siHouseMaintainer;
		}

		public void setAdviser_id(String adviser_id) {
			this.adviser_id = adviser_id;
		}

		public void setAdviser_lock_status(int adviser_lock_status) {
			this.adviser_lock_status = adviser_lock_status;
		}

		public void setAdviser_name(String adviser_name) {
			this.adviser_name = adviser_name;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setContent_html_label_list(List<AdviserHtmlLabel> content_html_label_list) {
			this.content_html_label_list = content_html_label_list;
		}

		public String getContent() {
			return content;
		}

		public String getAdviser_name() {
			return adviser_name;
		}

		public String getAdviser_id() {
			return adviser_id;
		}

		public int getAdviser_lock_status() {
			return adviser_lock_status;
		}

		public List<AdviserHtmlLabel> getContent_html_label_list() {
			return content_html_label_list;
		}

		public AdviserPerfItem() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.adviser_lock_status);
			dest.writeString(this.adviser_name);
			dest.writeString(this.adviser_id);
			dest.writeString(this.content);
			// writeTypedList writes the size and then each label's own writeToParcel output
			// without class names, so the reader must already know the element type. A null list
			// is written as -1.
			dest.writeTypedList(this.content_html_label_list);
			dest.writeInt(this.siHouseMaintainer);
		}

		protected AdviserPerfItem(Parcel in) {
			this.adviser_lock_status = in.readInt();
			this.adviser_name = in.readString();
			this.adviser_id = in.readString();
			this.content = in.readString();
			// createTypedArrayList rebuilds each label with AdviserHtmlLabel.CREATOR and returns
			// null when -1 was written. A null list therefore stays null after the round trip,
			// unlike DataEntity's adviser_list, which becomes empty.
			this.content_html_label_list = in.createTypedArrayList(AdviserHtmlLabel.CREATOR);
			// Read last because it was written last. Reading it earlier would shift every later
			// value by one slot.
			this.siHouseMaintainer = in.readInt();
		}

		public static final Creator<AdviserPerfItem> CREATOR = new Creator<AdviserPerfItem>() {
			@Override
			public AdviserPerfItem createFromParcel(Parcel source) {
				return new AdviserPerfItem(source);
			}

			@Override
			public AdviserPerfItem[] newArray(int size) {
				return new AdviserPerfItem[size];
			}
		};

	}

	/**
	 * Parcels its ten fields as ints and strings in declaration order, and the Parcel constructor
	 * reads them back in that same order. The three ints, serviceType, lockStatus and
	 * successCount, sit first, second and fourth in the stream.
	 */
	@Deprecated
	public static class AdviserItem implements Parcelable {

		private int serviceType;
		private int lockStatus;
		private String phone;
		private int successCount;
		private String id;
		private String neighborhoodName;
		private String content;
		private String username;
		private String finalTime;
		private String finalTimeDesc;

		public void setContent(String content) {
			this.content = content;
		}

		public void setFinalTime(String finalTime) {
			this.finalTime = finalTime;
		}

		public void setFinalTimeDesc(String finalTimeDesc) {
			this.finalTimeDesc = finalTimeDesc;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLockStatus(int lockStatus) {
			this.lockStatus = lockStatus;
		}

		public void setNeighborhoodName(String neighborhoodName) {
			this.neighborhoodName = neighborhoodName;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setServiceType(int serviceType) {
			this.serviceType = serviceType;
		}

		public void setSuccessCount(int successCount) {
			this.successCount = successCount;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public int getServiceType() {
			return serviceType;
		}

		public int getLockStatus() {
			return lockStatus;
		}

		public String getPhone() {
			return phone;
		}

		public int getSuccessCount() {
			return successCount;
		}

		public String getId() {
			return id;
		}

		public String getNeighborhoodName() {
			return neighborhoodName;
		}

		public String getContent() {
			return content;
		}

		public String getUsername() {
			return username;
		}

		public String getFinalTime() {
			return finalTime;
		}

		public String getFinalTimeDesc() {
			return finalTimeDesc;
		}

		public AdviserItem() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.serviceType);
			dest.writeInt(this.lockStatus);
			dest.writeString(this.phone);
			dest.writeInt(this.successCount);
			dest.writeString(this.id);
			dest.writeString(this.neighborhoodName);
			dest.writeString(this.content);
			dest.writeString(this.username);
			dest.writeString(this.finalTime);
			dest.writeString(this.finalTimeDesc);
		}

		protected AdviserItem(Parcel in) {
			this.serviceType = in.readInt();
			this.lockStatus = in.readInt();
			this.phone = in.readString();
			this.successCount = in.readInt();
			this.id = in.readString();
			this.neighborhoodName = in.readString();
			this.content = in.readString();
			this.username = in.readString();
			this.finalTime = in.readString();
			this.finalTimeDesc = in.readString();
		}

		public static final Creator<AdviserItem> CREATOR = new Creator<AdviserItem>() {
			@Override
			public AdviserItem createFromParcel(Parcel source) {
				return new AdviserItem(source);
			}

			@Override
			public AdviserItem[] newArray(int size) {
				return new AdviserItem[size];
			}
		};
	}

	/**
	 * One label in an adviser's content list: three strings plus an optional nested addition.
	 * Parcel order follows declaration order: replace_text, replace_target, type, then addition.
	 */
	public static class AdviserHtmlLabel implements Parcelable {

		private String replace_text;
		private String replace_target;
		private String type;
		/**
		 * The JSONField annotation binds this field to the JSON key additional_information, so
		 * renaming the Java field does not change the key that is read or written.
		 */
		@JSONField(name = "additional_information")
		private AdviserItemAddition addition;

		public void setAddition(AdviserItemAddition addition) {
			this.addition = addition;
		}

		public void setReplace_target(String replace_target) {
			this.replace_target = replace_target;
		}

		public void setReplace_text(String replace_text) {
			this.replace_text = replace_text;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getReplace_text() {
			return replace_text;
		}

		public String getReplace_target() {
			return replace_target;
		}

		public String getType() {
			return type;
		}

		public AdviserItemAddition getAddition() {
			return addition;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.replace_text);
			dest.writeString(this.replace_target);
			dest.writeString(this.type);
			// Written as a full Parcelable with its class name, unlike the typed list in
			// AdviserPerfItem, so the readers need the AdviserItemAddition class loader. A null
			// addition comes back as null.
			dest.writeParcelable(this.addition, flags);
		}

		/**
		 * Overwrites all four fields in place, reading from the parcel's current position. It must
		 * follow the same order as writeToParcel.
		 */
		public void readFromParcel(Parcel source) {
			this.replace_text = source.readString();
			this.replace_target = source.readString();
			this.type = source.readString();
			this.addition = source.readParcelable(AdviserItemAddition.class.getClassLoader());
		}

		public AdviserHtmlLabel() {
		}

		protected AdviserHtmlLabel(Parcel in) {
			this.replace_text = in.readString();
			this.replace_target = in.readString();
			this.type = in.readString();
			this.addition = in.readParcelable(AdviserItemAddition.class.getClassLoader());
		}

		public static final Parcelable.Creator<AdviserHtmlLabel> CREATOR = new Parcelable.Creator<AdviserHtmlLabel>() {
			@Override
			public AdviserHtmlLabel createFromParcel(Parcel source) {
				return new AdviserHtmlLabel(source);
			}

			@Override
			public AdviserHtmlLabel[] newArray(int size) {
				return new AdviserHtmlLabel[size];
			}
		};
	}

	/**
	 * Three url strings. writeString and readString carry a null string through as null.
	 */
	public static class AdviserItemAddition implements Parcelable {

		private String url_app;
		private String url_h5;
		private String url_pc;

		public void setUrl_app(String url_app) {
			this.url_app = url_app;
		}

		public void setUrl_h5(String url_h5) {
			this.url_h5 = url_h5;
		}

		public void setUrl_pc(String url_pc) {
			this.url_pc = url_pc;
		}

		public String getUrl_app() {
			return url_app;
		}

		public String getUrl_h5() {
			return url_h5;
		}

		public String getUrl_pc() {
			return url_pc;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.url_app);
			dest.writeString(this.url_h5);
			dest.writeString(this.url_pc);
		}

		/**
		 * Same read order as the Parcel constructor below and as writeToParcel: url_app, url_h5,
		 * url_pc.
		 */
		public void readFromParcel(Parcel source) {
			this.url_app = source.readString();
			this.url_h5 = source.readString();
			this.url_pc = source.readString();
		}

		public AdviserItemAddition() {
		}

		protected AdviserItemAddition(Parcel in) {
			this.url_app = in.readString();
			this.url_h5 = in.readString();
			this.url_pc = in.readString();
		}

		public static final Parcelable.Creator<AdviserItemAddition> CREATOR = new Parcelable.Creator<AdviserItemAddition>() {
			@Override
			public AdviserItemAddition createFromParcel(Parcel source) {
				return new AdviserItemAddition(source);
			}

			@Override
			public AdviserItemAddition[] newArray(int size) {
				return new AdviserItemAddition[size];
			}
		};
	}
}
