/*
 * Holds one user's account profile: identifiers, names, contact and picture strings, a role
 * string, and two boolean flags for mail validity and wechatbind. Each field has a plain setter
 * and getter with no checks, so unset strings stay null and unset flags false.
 */
package com.android.app.provider.model;


public class UserInfo extends BaseModel {
    String accout;
    String email;
    String gender;
    String headPic;
    boolean isMailValid;
    String nickName;
    String roles;
    String sexType;
    String userid;
    String username;

    public  void  setAccout(String accout){
        this.accout = accout;
    }
    public  void setEmail(String email){
        this.email = email;
    }
    public  void setGender(String gender){
        this.gender = gender;
    }
    public  void setHeadPic(String headPic){
        this.headPic = headPic;
    }
    /**
     * The field is isMailValid but the setter is setMailValid and the getter isMailValid(), so
     * bean-style tools see a property named mailValid.
     */
    public void setMailValid(boolean mailValid) {
        isMailValid = mailValid;
    }
    public  void setNickName(String nickName){
        this.nickName = nickName;
    }
    public  void setRoles(String roles){
        this.roles = roles;
    }
    public  void setSexType(String sexType){
        this.sexType = sexType;
    }
    public  void setUserid(String userid){
        this.userid = userid;
    }
    public  void setUsername(String username){
        this.username = username;
    }
    public  void setWechatbind(boolean wechatbind){
        this.wechatbind = wechatbind;
    }
    public boolean isMailValid(){return  isMailValid;}
    public  String getUsername(){return  username;}
    public  String getEmail(){return  email;}
    public  String getRoles(){return  roles;}
    public boolean isWechatbind() {
        return wechatbind;
    }
    public String getUserid() {
        return userid;
    }
    public  String getGender(){return  gender;}
    public String getHeadPic() {
        return headPic;
    }
    public  String getAccout(){return  accout;}
    public  String getSexType(){return  sexType;}
    public  String getNickName(){return  nickName;}
    /**
     * Declared after the methods that use it, which Java allows; with no initializer it starts
     * false.
     */
    boolean wechatbind;


}
