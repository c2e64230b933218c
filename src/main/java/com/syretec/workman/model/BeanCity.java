/*
 * Serializable city record with code, state, province code, creation time, remark and a sort key.
 * It is built either empty or through a seven-argument constructor and read through getters.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanCity implements Serializable{

	private int id;
	private String cityName;
	private String cityCode;
	private int cityState;
	private String provinceCode;
	private String createTime;
	private String remark;
	/**
	 * Neither constructor fills this field; it stays null until setSortLetters is called.
	 */
	private String sortLetters;

	/**
	 * Setters overwrite without validation; cityState accepts any int.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityState(int cityState) {
		this.cityState = cityState;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Getters return fields as stored; no defaults replace nulls.
	 */
	public int getId(){
		return id;
	}
	public String getCityName(){
		return cityName;
	}
	public String getCityCode(){
		return cityCode;
	}
	public int getCityState(){
		return cityState;
	}
	public String getProvinceCode(){
		return provinceCode;
	}
	public String getCreateTime(){
		return createTime;
	}
	public String getRemark(){
		return remark;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * Leaves ints at 0 and strings at null.
	 */
	public BeanCity(){
		super();
	}

	/**
	 * Sets every field except sortLetters, taking values as given without checks.
	 */
	public BeanCity(int id,String cityName,String cityCode,int cityState,
					String provinceCode,String createTime,String remark){
		super();
		this.id = id;
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.cityState = cityState;
		this.provinceCode = provinceCode;
		this.createTime = createTime;
		this.remark = remark;
	}


	/**
	 * Includes sortLetters, so a city built by the full constructor alone shows
	 * sortLetters='null'.
	 */
	@Override
	public String toString() {
		return "BeanCity{" +
				"id=" + id +
				", cityName='" + cityName + '\'' +
				", cityCode='" + cityCode + '\'' +
				", cityState=" + cityState +
				", provinceCode='" + provinceCode + '\'' +
				", createTime='" + createTime + '\'' +
				", remark='" + remark + '\'' +
				", sortLetters='" + sortLetters + '\'' +
				'}';
	}
}
