package com.obretia.app.dailysentence.sentence;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so renaming or retyping a field changes the serialized
 * form.
 */
@SuppressWarnings("serial")
public final class Sentence implements Serializable {

	private String sentenceText;// * 句子
	private String transText;// * 翻译
	private String audio;// * 音频链接
	private String creator; // 创建者
	private String reader;// 机器朗读者
	private String creatorId; // 创建者标识
	private String speakerId; // 真人朗读者
	private String sentencePoint; // 点评
	private String pubdate; // 推荐日期 20140101
	private String langs;// 语种 en xx...
	private int order; // 在当天列表中的位置
	private int sid; // 标识
	private int time; // 时间
	private int status; // 状态
	private int level;// 难度
	private int progress;// 进度
	private boolean complete;// 是否完成
	/**
	 * Starts true, so a new sentence counts as playing until setPlaying(false) is called.
	 */
	private boolean playing = true;// 是否正在播放

	public Sentence() {

	}

	/**
	 * Fields not passed in keep their defaults, except level, which starts at 1, and status, which
	 * starts at -1.
	 */
	public Sentence(int sid, String sentenceText, String transText,
			String langs, String speakerId, String audio,
			String sentencePoint, String pubdate) {
		super();

		this.sid = sid;
		this.sentenceText = sentenceText;
		this.transText = transText;
		this.level = 1;

		this.langs = langs;
		this.speakerId = speakerId;
		// -1 is the status this constructor gives every new sentence; the default constructor
		// leaves it at 0.
		this.status = -1;

		this.audio = audio;
		this.sentencePoint = sentencePoint;
		this.pubdate = pubdate;

	}

	/**
	 * @return the sentenceText
	 */
	public String getSentenceText() {
		return sentenceText;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @param sentenceText
	 *            the sentenceText to set
	 */
	public void setSentenceText(String sentenceText) {
		this.sentenceText = sentenceText;
	}

	/**
	 * @param isPlaying
	 *            the isPlaying to set
	 */
	public void setPlaying(boolean isPlaying) {
		this.playing = isPlaying;
	}

	/**
	 * @return the transText
	 */
	public String getTransText() {
		return transText;
	}

	/**
	 * @param transText
	 *            the transText to set
	 */
	public void setTransText(String transText) {
		this.transText = transText;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(int sid) {
		this.sid = sid;
	}

	/**
	 * @return the audio
	 */
	public String getAudio() {
		return audio;
	}

	/**
	 * @param audio
	 *            the audio to set
	 */
	public void setAudio(String audio) {
		this.audio = audio;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * @param creator
	 *            the creator to set
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the reader
	 */
	public String getReader() {
		return reader;
	}

	/**
	 * @param reader
	 *            the reader to set
	 */
	public void setReader(String reader) {
		this.reader = reader;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getSpeakerId() {
		return speakerId;
	}

	public void setSpeakerId(String speakerId) {
		this.speakerId = speakerId;
	}

	/**
	 * @return the sentencePoint
	 */
	public String getSentencePoint() {
		return sentencePoint;
	}

	/**
	 * @param sentencePoint
	 *            the sentencePoint to set
	 */
	public void setSentencePoint(String sentencePoint) {
		this.sentencePoint = sentencePoint;
	}

	/**
	 * @return the pubdate
	 */
	public String getPubdate() {
		return pubdate;
	}

	/**
	 * @param pubdate
	 *            the pubdate to set
	 */
	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	/**
	 * @return the langs
	 */
	public String getLangs() {
		return langs;
	}

	/**
	 * @param langs
	 *            the langs to set
	 */
	public void setLangs(String langs) {
		this.langs = langs;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @return the sid
	 */
	public int getSid() {
		return sid;
	}

	/**
	 * @return the time
	 */
	public int getTime() {
		return time;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @return the progress
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * @return the isPlaying
	 */
	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Equality uses only sentenceText and langs. Two sentences with different sid, audio or
	 * pubdate are equal if text and language match.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null)
			return false;
		if (this == object)
			return true;
		if (object instanceof Sentence) {
			Sentence s = (Sentence) object;
			// Both sentenceText and langs are dereferenced here, so equality is meant for
			// sentences with both fields set.
			if (s.sentenceText.equals(this.sentenceText)
					&& s.langs.equals(this.langs))
				return true;
			else
				return false;
		} else
			return false;

	}

	/**
	 * Built from the same two fields as equals, so equal sentences hash alike. Change both methods
	 * together.
	 */
	@Override
	public int hashCode() {
		return sentenceText.hashCode() + langs.hashCode() * 87;
	}

	@Override
	public String toString() {
		return "Sentence [sentenceText=" + sentenceText + ", transText="
				+ transText + ", \n audio=" + audio + ", creator=" + creator
				+ ", \n reader=" + reader + ", creatorID=" + creatorId
				+ ", \n spearkID=" + speakerId + ", sentencePoint="
				+ sentencePoint + ",\n pubdate=" + pubdate + ", langs=" + langs
				+ ",\n order=" + order + ", sid=" + sid + ",\n time=" + time
				+ ", status=" + status +",\n complete=" + complete + ", isPlay="
				+ playing + "]";
	}



}
