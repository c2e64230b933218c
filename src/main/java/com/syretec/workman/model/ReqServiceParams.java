/*
 * Holds the fields of one service entry as a mutable bean, with a getter and setter for each field
 * and no logic, validation or defaults beyond Java's own. Numeric fields start at 0 or 0.0 and
 * String fields at null until a setter runs. The sp and staff pairs each keep a latitude and a
 * longitude as doubles. images keeps everything in one String rather than a list.
 */
package com.syretec.workman.model;

public class ReqServiceParams {
	private int id;
	//skillName
	private String skillName;
	
	//skillCode
	private String skillCode;
	private String area;
	private String spDigest;
	private String cityName;
	private String address;
	/**
	 * One String covers all images; how several are packed into it is up to the code that sets it.
	 */
	private String images;
	
	/**
	 * Stored as a double, with units as the separate text that goes with it.
	 */
	private double price;
	private String units;
	
	private String spName;
	
	/**
	 * Raw int with no range check; the setter accepts any value unchanged.
	 */
	private int serviceMode;
	/**
	 * Kept as an int rather than a boolean, so callers compare it against whatever numeric values
	 * they use.
	 */
	private int showPhone;
	private String serviceTime;
	private String spContent;
	/**
	 * Unset coordinates stay 0.0, which is itself a valid map position, so 0.0 cannot tell a
	 * missing value from a real one.
	 */
	private double spLat;
	private double spLon;
	private double staffLat;
	private double staffLon;
	public int getShowPhone() {
		return showPhone;
	}
	public void setShowPhone(int showPhone) {
		this.showPhone = showPhone;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getCityName() {
		return cityName;
	}
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setServiceMode(int serviceMode) {
		this.serviceMode = serviceMode;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public void setSpContent(String spContent) {
		this.spContent = spContent;
	}
	public void setSpDigest(String spDigest) {
		this.spDigest = spDigest;
	}
	public void setSpLat(double spLat) {
		this.spLat = spLat;
	}
	public void setSpLon(double spLon) {
		this.spLon = spLon;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public void setStaffLat(double staffLat) {
		this.staffLat = staffLat;
	}
	public void setStaffLon(double staffLon) {
		this.staffLon = staffLon;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getAddress() {
		return address;
	}
	public String getArea() {
		return area;
	}
	public String getSkillCode() {
		return skillCode;
	}
	public void setSkillCode(String skillCode) {
		this.skillCode = skillCode;
	}
	public String getSkillName() {
		return skillName;
	}
	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}
	public String getImages() {
		return images;
	}
	public double getPrice() {
		return price;
	}
	public int getServiceMode() {
		return serviceMode;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public String getSpContent() {
		return spContent;
	}
	public String getSpDigest() {
		return spDigest;
	}
	public double getSpLat() {
		return spLat;
	}
	public double getSpLon() {
		return spLon;
	}
	public String getSpName() {
		return spName;
	}
	public double getStaffLat() {
		return staffLat;
	}
	public double getStaffLon() {
		return staffLon;
	}
	public String getUnits() {
		return units;
	}
	
	
	
	

}
