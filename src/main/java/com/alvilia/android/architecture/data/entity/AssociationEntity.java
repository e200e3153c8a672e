/*
 * Plain data holder for one association as received from the server, filled by Gson and read back
 * through getters and setters. Two fields take their values from differently named JSON keys, and
 * the id starts at -1 rather than 0. AssociationDetailDataEntity extends it, and several response
 * wrappers hold it as their data payload.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 协会实体
 */
public class AssociationEntity {
    private String bankCardNo;

    private String chairman;

    private String chairmanAddress;

    private String chairmanContactInfo;

    private String city;

    private String groupId;

    /**
     * Filled from the JSON key chairManUsername, so renaming this field leaves the wire format
     * unchanged, but changing the annotation does not.
     */
    @SerializedName("chairManUsername")
    private String leaderName;

    /**
     * Filled from the JSON key num; AssociationDetailDataEntity.getNum returns this same value.
     */
    @SerializedName("num")
    private int memberCount;

    private String name;

    private String openingBank;

    private String pic;

    /**
     * Like seq and status, an int that Gson leaves at 0 when its key is missing from the response.
     */
    private int recommend;

    private int seq;

    private String societyAccount;

    private String societyDesc;

    private String societyQq;

    private String societyUrl;

    private int status;

    /**
     * Starts at -1; because the class has a no-argument constructor, Gson keeps this initial value
     * when the response has no id key, so -1 marks an id that was never supplied.
     */
    private int id = -1;
    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getChairman() {
        return chairman;
    }

    public String getChairmanAddress() {
        return chairmanAddress;
    }

    public String getChairmanContactInfo() {
        return chairmanContactInfo;
    }

    public String getCity() {
        return city;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns -1 unless setId or deserialization supplied a value.
     */
    public int getId() {
        return id;
    }

    /**
     * Holds the chairManUsername value, not the chairman field.
     */
    public String getLeaderName() {
        return leaderName;
    }

    /**
     * Value of the num key, or 0 when that key was absent.
     */
    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getPic() {
        return pic;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSeq() {
        return seq;
    }

    public String getSocietyAccount() {
        return societyAccount;
    }

    public String getSocietyDesc() {
        return societyDesc;
    }

    public String getSocietyQq() {
        return societyQq;
    }

    public String getSocietyUrl() {
        return societyUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setChairmanAddress(String chairmanAddress) {
        this.chairmanAddress = chairmanAddress;
    }

    public void setChairmanContactInfo(String chairmanContactInfo) {
        this.chairmanContactInfo = chairmanContactInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSocietyAccount(String societyAccount) {
        this.societyAccount = societyAccount;
    }

    public void setSocietyDesc(String societyDesc) {
        this.societyDesc = societyDesc;
    }

    public void setSocietyQq(String societyQq) {
        this.societyQq = societyQq;
    }

    public void setSocietyUrl(String societyUrl) {
        this.societyUrl = societyUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
