/*
 * Mutable record of one order's full detail. It holds customer and address parts, order code and
 * state, four money amounts, the service item with quantity and price, a run of timestamps as
 * text, a closed flag, a service mode and a long time limit. Every field has a getter and a setter
 * that store and return values unchanged. No method computes one field from another, so amounts,
 * times and limits stay exactly as the caller supplied them.
 */
package com.syretec.workman.model;

public class BeanOrderDetail {

	private String userId;
	/**
	 * City and area carry both a code and a name, province only a name; nothing here joins them
	 * into one address line.
	 */
	private String address;
	private String provinceName;
	private String cityName;
	private String cityCode;
	private String areaCode;
	private String areaName;
	private String userName;
	private String userMobile;
	private String userPortrait;
	private String leaveMsg;
	private String orderCode;
	private int orderState;
	/**
	 * These four amounts are independent doubles; realAmount is not derived from totalAmount, tip
	 * or serviceAmount here, so each must be set on its own.
	 */
	private double serviceAmount;//  服务费
	private double tip;//小费
	private double realAmount;//实际支付
	private double totalAmount;//原金额
	private int gender;
	private int spId;
	private String spName;
	private String images;
	private int quantity;
	private String units;
	/**
	 * Price and quantity are stored apart; no line total such as price times quantity is computed.
	 */
	private double price;
	private String createTime;
	/**
	 * All times are strings, so ordering or comparing them needs parsing outside this class.
	 */
	private String payTime;
	private String receiveTime;
	private String serviceTime;
	private String fihshTime;
	/**
	 * Raw int flag; any value is accepted.
	 */
	private int closedFlag;
	private int serviceMode;
	private String currentTime;
	private String timeoutTime;
	/**
	 * A long with no unit given here; it is set and returned unchanged.
	 */
	private long timeLimit;

	/**
	 * The userId accessors sit apart from the rest but behave the same.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserPortrait(String userPortrait) {
		this.userPortrait = userPortrait;
	}

	public void setLeaveMsg(String leaveMsg) {
		this.leaveMsg = leaveMsg;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	/**
	 * Money setters accept any double, including negatives.
	 */
	public void setServiceAmount(double serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public void setTip(double tip) {
		this.tip = tip;
	}

	public void setRealAmount(double realAmount) {
		this.realAmount = realAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setSpId(int spId) {
		this.spId = spId;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	/**
	 * The accessor pair keeps the field's spelling, fihshTime, so callers use setFihshTime and
	 * getFihshTime.
	 */
	public void setFihshTime(String fihshTime) {
		this.fihshTime = fihshTime;
	}

	public void setClosedFlag(int closedFlag) {
		this.closedFlag = closedFlag;
	}

	public void setServiceMode(int serviceMode) {
		this.serviceMode = serviceMode;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setTimeoutTime(String timeoutTime) {
		this.timeoutTime = timeoutTime;
	}

	/**
	 * Stored as given; unset it reads as 0.
	 */
	public void setTimeLimit(long timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getAddress() {
		return address;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserPortrait() {
		return userPortrait;
	}

	public String getLeaveMsg() {
		return leaveMsg;
	}

	public String getOrderCode() {
		return orderCode;
	}

	/**
	 * Returns the raw state int; no mapping to a named state exists in this class.
	 */
	public int getOrderState() {
		return orderState;
	}

	public double getServiceAmount() {
		return serviceAmount;
	}

	public double getTip() {
		return tip;
	}

	public double getRealAmount() {
		return realAmount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public int getGender() {
		return gender;
	}

	public int getSpId() {
		return spId;
	}

	public String getSpName() {
		return spName;
	}

	public String getImages() {
		return images;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getUnits() {
		return units;
	}

	public double getPrice() {
		return price;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getFihshTime() {
		return fihshTime;
	}

	public int getClosedFlag() {
		return closedFlag;
	}

	public int getServiceMode() {
		return serviceMode;
	}

	/**
	 * currentTime and timeoutTime are plain strings, so any countdown must parse them first.
	 */
	public String getCurrentTime() {
		return currentTime;
	}

	public String getTimeoutTime() {
		return timeoutTime;
	}

	public long getTimeLimit() {
		return timeLimit;
	}
}
