/*
 * Plain request holder for submitting a comment: eight string fields, each with a getter and
 * setter and no validation, so any field stays null until it is set.
 */
package com.alvilia.android.architecture.domain.params.request;

public class CommentRequestDTO {
	String content;
	String deviceId;
	String equipmentModel;
	String equipmentVendor;
	String nickName;
	/**
	 * The score is kept as text rather than as a number, so callers format and parse it
	 * themselves.
	 */
	String score;
	String serviceId;
	/**
	 * The token is stored exactly as given; nothing here checks or clears it.
	 */
	String token;
	public String getContent() {
		return content;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getEquipmentModel() {
		return equipmentModel;
	}
	public String getEquipmentVendor() {
		return equipmentVendor;
	}
	public String getNickName() {
		return nickName;
	}
	public String getScore() {
		return score;
	}
	public String getServiceId() {
		return serviceId;
	}

	public String getToken() {
		return token;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setEquipmentModel(String equipmentModel) {
		this.equipmentModel = equipmentModel;
	}
	public void setEquipmentVendor(String equipmentVendor) {
		this.equipmentVendor = equipmentVendor;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
