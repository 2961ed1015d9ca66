/*
 * Data holders for three list responses, each exposing a dataList of entries through getters.
 * House entries in FavouriteHouseList also have setters and implement Parcelable, writing and
 * reading every field in one fixed order so they can travel in an Intent or Bundle.
 * FavouriteNbhList stores a total count next to its neighbourhood entries, and each
 * ReserveTaskList entry nests a Specialist. All three entry classes are named ListEntity, so
 * outside code must name them through their enclosing class.
 */
package com.braledex.net.comment.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultList {
  /**
   * Wrapper for a page of favourite houses. It has no setter for the list, so its getter returns
   * whatever the field holds, or null.
   */
  public static class FavouriteHouseList {
    /**
     * One page of favourite houses (the envelope's dataList).
     */
    private List<ListEntity> dataList;

    public List<ListEntity> getDataList() {
      return dataList;
    }

    /**
     * One favourite house. Unlike the other two ListEntity classes, it can be changed through
     * setters and carried through a Parcel.
     */
    public static class ListEntity implements Parcelable {
      /**
       * The only field with an explicit initial value. It is also the first value written to and
       * read from a parcel.
       */
      private int source = 0;

      /**
       * Setters assign their field as given with no checks, so null strings and any int value are
       * kept as they are.
       */
      public void setDistrictName(String districtName) {
        this.districtName = districtName;
      }

      public void setEntityId(String entityId) {
        this.entityId = entityId;
      }

      public void setEntityType(int entityType) {
        this.entityType = entityType;
      }

      public void setHouseFavoritesNum(String houseFavoritesNum) {
        this.houseFavoritesNum = houseFavoritesNum;
      }

      public void setHouseId(String houseId) {
        this.houseId = houseId;
      }

      public void setHouseOrderBedroomNum(String houseOrderBedroomNum) {
        this.houseOrderBedroomNum = houseOrderBedroomNum;
      }

      public void setHouseOrderBusinessType(String houseOrderBusinessType) {
        this.houseOrderBusinessType = houseOrderBusinessType;
      }

      public void setHouseOrderBusinessTypeSubclass(int houseOrderBusinessTypeSubclass) {
        this.houseOrderBusinessTypeSubclass = houseOrderBusinessTypeSubclass;
      }

      public void setHouseOrderCanInspect(int houseOrderCanInspect) {
        this.houseOrderCanInspect = houseOrderCanInspect;
      }

      public void setHouseOrderFavoritesNum(String houseOrderFavoritesNum) {
        this.houseOrderFavoritesNum = houseOrderFavoritesNum;
      }

      public void setHouseOrderId(String houseOrderId) {
        this.houseOrderId = houseOrderId;
      }

      /**
       * The date fields are raw long values, and nothing here converts or validates them.
       */
      public void setHouseOrderLastUpdatePriceDate(long houseOrderLastUpdatePriceDate) {
        this.houseOrderLastUpdatePriceDate = houseOrderLastUpdatePriceDate;
      }

      public void setHouseOrderMainImg(String houseOrderMainImg) {
        this.houseOrderMainImg = houseOrderMainImg;
      }

      public void setHouseOrderOfflineDate(long houseOrderOfflineDate) {
        this.houseOrderOfflineDate = houseOrderOfflineDate;
      }

      public void setHouseOrderOfflineReason(String houseOrderOfflineReason) {
        this.houseOrderOfflineReason = houseOrderOfflineReason;
      }

      public void setHouseOrderOfflineReasonDesc(String houseOrderOfflineReasonDesc) {
        this.houseOrderOfflineReasonDesc = houseOrderOfflineReasonDesc;
      }

      /**
       * The old price is a float while the current total price is a String, so comparing them
       * means parsing the string first.
       */
      public void setHouseOrderOldTotalPrice(float houseOrderOldTotalPrice) {
        this.houseOrderOldTotalPrice = houseOrderOldTotalPrice;
      }

      public void setHouseOrderOnlineDate(long houseOrderOnlineDate) {
        this.houseOrderOnlineDate = houseOrderOnlineDate;
      }

      public void setHouseOrderParlorNum(String houseOrderParlorNum) {
        this.houseOrderParlorNum = houseOrderParlorNum;
      }

      public void setHouseOrderShortLink(String houseOrderShortLink) {
        this.houseOrderShortLink = houseOrderShortLink;
      }

      public void setHouseOrderStatus(String houseOrderStatus) {
        this.houseOrderStatus = houseOrderStatus;
      }

      public void setHouseOrderToiletNum(String houseOrderToiletNum) {
        this.houseOrderToiletNum = houseOrderToiletNum;
      }

      public void setHouseOrderTotalArea(String houseOrderTotalArea) {
        this.houseOrderTotalArea = houseOrderTotalArea;
      }

      public void setHouseOrderTotalPrice(String houseOrderTotalPrice) {
        this.houseOrderTotalPrice = houseOrderTotalPrice;
      }

      public void setHouseUserNode(String houseUserNode) {
        this.houseUserNode = houseUserNode;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
      }

      public void setNeighborhoodMetroNumbers(String neighborhoodMetroNumbers) {
        this.neighborhoodMetroNumbers = neighborhoodMetroNumbers;
      }

      public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
      }

      public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
      }

      public void setPlateName(String plateName) {
        this.plateName = plateName;
      }

      /**
       * A source set here survives parcelling, since writeToParcel writes it first.
       */
      public void setSource(int source) {
        this.source = source;
      }

      public void setSourcesType(int sourcesType) {
        this.sourcesType = sourcesType;
      }

      public void setType(int type) {
        this.type = type;
      }

      /**
       * Fields are declared in the same order that writeToParcel and the Parcel constructor use
       * after source. The three must stay in step because the parcel carries no field names.
       */
      private String      id;
      private int         type;
      private int         entityType;
      private String      entityId;
      private String      houseId;
      private int         sourcesType;
      private String      houseFavoritesNum;
      private String      houseOrderId;
      private String      houseOrderFavoritesNum;
      private String      houseOrderMainImg;
      /**
       * Room counts, price and area are held as strings here. ReserveTaskList entries hold the
       * counts as int and the price as double.
       */
      private String      houseOrderBedroomNum;
      private String      houseOrderTotalPrice;
      private String      houseOrderParlorNum;
      private String      houseOrderToiletNum;
      private String      houseOrderBusinessType;
      private String      houseOrderShortLink;
      private String      houseOrderTotalArea;
      private long        houseOrderOnlineDate;
      private long        houseOrderOfflineDate;
      private String      houseOrderOfflineReason;
      private String      houseOrderOfflineReasonDesc;
      private String      houseOrderStatus;
      private int         houseOrderCanInspect;
      /**
       * neighborhoodId is a String here but a long in FavouriteNbhList entries.
       */
      private String      neighborhoodId;
      private String      neighborhoodName;
      private String      neighborhoodMetroNumbers;
      private String      districtName;
      private String      plateName;
      private String      houseUserNode;
      private int         houseOrderBusinessTypeSubclass;
      private float       houseOrderOldTotalPrice;
      private long        houseOrderLastUpdatePriceDate;
      private int         photoStatus;

      /**
       * Returns 0 unless a value was set through the setter or read from a parcel.
       */
      public int getSource() {
        return source;
      }

      public String getId() {
        return id;
      }

      public int getType() {
        return type;
      }

      public int getEntityType() {
        return entityType;
      }

      public String getEntityId() {
        return entityId;
      }

      public String getHouseId() {
        return houseId;
      }

      public int getSourcesType() {
        return sourcesType;
      }

      public String getHouseFavoritesNum() {
        return houseFavoritesNum;
      }

      public String getHouseOrderId() {
        return houseOrderId;
      }

      public String getHouseOrderFavoritesNum() {
        return houseOrderFavoritesNum;
      }

      public String getHouseOrderMainImg() {
        return houseOrderMainImg;
      }

      public String getHouseOrderBedroomNum() {
        return houseOrderBedroomNum;
      }

      public String getHouseOrderTotalPrice() {
        return houseOrderTotalPrice;
      }

      public String getHouseOrderParlorNum() {
        return houseOrderParlorNum;
      }

      public String getHouseOrderToiletNum() {
        return houseOrderToiletNum;
      }

      public String getHouseOrderBusinessType() {
        return houseOrderBusinessType;
      }

      public String getHouseOrderShortLink() {
        return houseOrderShortLink;
      }

      public String getHouseOrderTotalArea() {
        return houseOrderTotalArea;
      }

      /**
       * Primitive getters return 0 for values never set, which cannot be told apart from a real 0.
       */
      public long getHouseOrderOnlineDate() {
        return houseOrderOnlineDate;
      }

      public long getHouseOrderOfflineDate() {
        return houseOrderOfflineDate;
      }

      public String getHouseOrderOfflineReason() {
        return houseOrderOfflineReason;
      }

      public String getHouseOrderOfflineReasonDesc() {
        return houseOrderOfflineReasonDesc;
      }

      public String getHouseOrderStatus() {
        return houseOrderStatus;
      }

      public int getHouseOrderCanInspect() {
        return houseOrderCanInspect;
      }

      public String getNeighborhoodId() {
        return neighborhoodId;
      }

      public String getNeighborhoodName() {
        return neighborhoodName;
      }

      public String getNeighborhoodMetroNumbers() {
        return neighborhoodMetroNumbers;
      }

      public String getDistrictName() {
        return districtName;
      }

      public String getPlateName() {
        return plateName;
      }

      public String getHouseUserNode() {
        return houseUserNode;
      }

      public int getHouseOrderBusinessTypeSubclass() {
        return houseOrderBusinessTypeSubclass;
      }

      public float getHouseOrderOldTotalPrice() {
        return houseOrderOldTotalPrice;
      }

      public long getHouseOrderLastUpdatePriceDate() {
        return houseOrderLastUpdatePriceDate;
      }

      public int getPhotoStatus() {
        return photoStatus;
      }

      /**
       * Needed because declaring the Parcel constructor removes Java's implicit default one. A new
       * entry holds null strings and zero numbers, source included.
       */
      public ListEntity() {
      }

      /**
       * Reads values back in exactly the order writeToParcel wrote them: int source, String id,
       * int type and so on. Reading one slot out of order shifts every later value into the wrong
       * field.
       */
      protected ListEntity(Parcel in) {
        source = in.readInt();
        id = in.readString();
        type = in.readInt();
        entityType = in.readInt();
        entityId = in.readString();
        houseId = in.readString();
        sourcesType = in.readInt();
        houseFavoritesNum = in.readString();
        houseOrderId = in.readString();
        houseOrderFavoritesNum = in.readString();
        houseOrderMainImg = in.readString();
        houseOrderBedroomNum = in.readString();
        houseOrderTotalPrice = in.readString();
        houseOrderParlorNum = in.readString();
        houseOrderToiletNum = in.readString();
        houseOrderBusinessType = in.readString();
        houseOrderShortLink = in.readString();
        houseOrderTotalArea = in.readString();
        // The long and float slots must use the matching read methods, since the parcel stores raw
        // values without type tags.
        houseOrderOnlineDate = in.readLong();
        houseOrderOfflineDate = in.readLong();
        houseOrderOfflineReason = in.readString();
        houseOrderOfflineReasonDesc = in.readString();
        houseOrderStatus = in.readString();
        houseOrderCanInspect = in.readInt();
        neighborhoodId = in.readString();
        neighborhoodName = in.readString();
        neighborhoodMetroNumbers = in.readString();
        districtName = in.readString();
        plateName = in.readString();
        houseUserNode = in.readString();
        houseOrderBusinessTypeSubclass = in.readInt();
        houseOrderOldTotalPrice = in.readFloat();
        houseOrderLastUpdatePriceDate = in.readLong();
        photoStatus = in.readInt();
      }

      /**
       * flags is not used. Any string may be null, which writeString accepts and readString
       * returns as null.
       */
      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(source);
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(entityType);
        dest.writeString(entityId);
        dest.writeString(houseId);
        dest.writeInt(sourcesType);
        dest.writeString(houseFavoritesNum);
        dest.writeString(houseOrderId);
        dest.writeString(houseOrderFavoritesNum);
        dest.writeString(houseOrderMainImg);
        dest.writeString(houseOrderBedroomNum);
        dest.writeString(houseOrderTotalPrice);
        dest.writeString(houseOrderParlorNum);
        dest.writeString(houseOrderToiletNum);
        dest.writeString(houseOrderBusinessType);
        dest.writeString(houseOrderShortLink);
        dest.writeString(houseOrderTotalArea);
        dest.writeLong(houseOrderOnlineDate);
        dest.writeLong(houseOrderOfflineDate);
        dest.writeString(houseOrderOfflineReason);
        dest.writeString(houseOrderOfflineReasonDesc);
        dest.writeString(houseOrderStatus);
        dest.writeInt(houseOrderCanInspect);
        dest.writeString(neighborhoodId);
        dest.writeString(neighborhoodName);
        dest.writeString(neighborhoodMetroNumbers);
        dest.writeString(districtName);
        dest.writeString(plateName);
        dest.writeString(houseUserNode);
        dest.writeInt(houseOrderBusinessTypeSubclass);
        dest.writeFloat(houseOrderOldTotalPrice);
        dest.writeLong(houseOrderLastUpdatePriceDate);
        dest.writeInt(photoStatus);
      }

      /**
       * 0 declares that the parcel holds no file descriptors.
       */
      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Android's Parcelable machinery looks up this public static field named CREATOR to rebuild
       * entries. It delegates to the protected Parcel constructor.
       */
      public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
        @Override
        public ListEntity createFromParcel(Parcel in) {
          return new ListEntity(in);
        }

        @Override
        public ListEntity[] newArray(int size) {
          return new ListEntity[size];
        }
      };
    }
  }

  /**
   * A page of favourite neighbourhoods with a separately stored total.
   */
  public static class FavouriteNbhList {
      private int                dataTotal;
      private List<ListEntity>   dataList;

      /**
       * Returns the stored count, not dataList.size(), so it can differ from the number of entries
       * present. It is 0 when never set.
       */
      public int getDataTotal() {
         return dataTotal;
         }

      /**
       * Returns null when no list was set.
       */
      public List<ListEntity> getDataList() { return dataList;}


      /**
       * Read-only neighbourhood entry. It does not implement Parcelable, so unlike house entries
       * it cannot be written to a Parcel as is.
       */
      public static class ListEntity{
          private String entityId;
          private long neighborhoodId;
          private String neighborhoodName;
          private String neighborhoodAddress;
          private String neighborhoodMainImg;
          /**
           * The favourites count is a String, like the favourites fields on house entries.
           */
          private String neighborhoodFavoritesNum;
          private String districtName;
          private String plateName;

          public String getEntityId() {
              return entityId;
          }

          public long getNeighborhoodId() {
              return neighborhoodId;
          }

          public String getNeighborhoodName() {
              return neighborhoodName;
          }

          public String getNeighborhoodAddress() {
              return neighborhoodAddress;
          }

          public String getNeighborhoodMainImg() {
              return neighborhoodMainImg;
          }

          public String getNeighborhoodFavoritesNum() {
              return neighborhoodFavoritesNum;
          }

          public String getDistrictName() {
              return districtName;
          }

          public String getPlateName() {
              return plateName;
          }
      }
  }

  /**
   * A page of the user's viewing appointments (RESERVE_TASK_LIST), each with the house it is for
   * and the specialist who takes it.
   */
  public static class ReserveTaskList {
      private List<ListEntity> dataList;

      /**
       * Returns null when no list was set.
       */
      public List<ListEntity> getDataList() {
          return dataList;
      }

      /**
       * One appointment. Every field has a getter only, and numbers never set read as 0.
       */
      public static class ListEntity {
          private String id;
          /** 正在为你预约, 等待上门看房, 已上门看房 or 已取消看房. */
          private String status;
          /**
           * Response time and address are kept as plain text and are not parsed.
           */
          private String responsetime;
          private String responseaddress;
          /** 出售 or 出租. */
          private String type;
          private String nbhName;
          /**
           * The price is a double here, unlike the String total price on favourite house entries.
           */
          private double totalPrice;
          private int bedroomNum;
          private int parlorNum;
          private int toiletNum;
          /** Why a cancelled appointment was refused. */
          private String refuse;
          /**
           * Holds null when an entry has no specialist. getSpecialist returns it as is, so it must
           * be checked before calling getName or getPhone.
           */
          private Specialist specialist;

          public String getId() {
              return id;
          }

          public String getStatus() {
              return status;
          }

          public String getResponsetime() {
              return responsetime;
          }

          public String getResponseaddress() {
              return responseaddress;
          }

          public String getType() {
              return type;
          }

          public String getNbhName() {
              return nbhName;
          }

          public double getTotalPrice() {
              return totalPrice;
          }

          public int getBedroomNum() {
              return bedroomNum;
          }

          public int getParlorNum() {
              return parlorNum;
          }

          public int getToiletNum() {
              return toiletNum;
          }

          public String getRefuse() {
              return refuse;
          }

          public Specialist getSpecialist() {
              return specialist;
          }
      }

      /**
       * Nested in ReserveTaskList rather than in ListEntity, so it is named
       * ReserveTaskList.Specialist. It holds only text fields read through getters.
       */
      public static class Specialist {
          private String pic;
          private String name;
          private String phone;

          public String getPic() {
              return pic;
          }

          public String getName() {
              return name;
          }

          public String getPhone() {
              return phone;
          }
      }
  }

}
