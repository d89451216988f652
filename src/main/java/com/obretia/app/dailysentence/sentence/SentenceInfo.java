package com.obretia.app.dailysentence.sentence;

import java.io.Serializable;

/**
 * Plain serializable holder with no logic. Timestamp, duration and order are stored exactly as
 * given, with no range check.
 */
@SuppressWarnings("serial")
public final class SentenceInfo implements Serializable {

	/**
	 * The serialized form depends on these field names and types, because no serialVersionUID is
	 * declared.
	 */
	private String title;
	private String translation;
	private double duration;
	private long timestamp;
	private int order;

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(double duration) {
		this.duration = duration;
	}

	/**
	 * @param translation
	 *            the translation to set
	 */
	public void setTranslation(String translation) {
		this.translation = translation;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the translation
	 */
	public String getTranslation() {
		return translation;
	}

	/**
	 * @return the duration
	 */
	public double getDuration() {
		return duration;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

}
