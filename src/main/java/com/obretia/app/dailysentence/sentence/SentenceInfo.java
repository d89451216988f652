package com.obretia.app.dailysentence.sentence;

import java.io.Serializable;

/**
 * Plain serializable holder with no logic. UserId, time and order are stored exactly as
 * given, with no range check.
 */
@SuppressWarnings("serial")
public final class SentenceInfo implements Serializable {

	/**
	 * The serialized form depends on these field names and types, because no serialVersionUID is
	 * declared.
	 */
	private String userName;
	private String userIcon;
	private double time;
	private long userId;
	private int order;

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(double time) {
		this.time = time;
	}

	/**
	 * @param userIcon
	 *            the userIcon to set
	 */
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userIcon
	 */
	public String getUserIcon() {
		return userIcon;
	}

	/**
	 * @return the time
	 */
	public double getTime() {
		return time;
	}

	/**
	 * @return the userId
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

}
