/*
 * Holds what the parser sets for one news item. Only the title, the image url and the read flag
 * can be read back out; the other fields are stored but never returned.
 */
package com.rentera.missuniversemyanmar.app.rss.domain;

/**
 * One article of the news feed. Nothing marks an article read, so isRead stays false.
 */
public class Article {

	private String title;
	private String description;
	private String encodedContent;
	private String pubDate;
	private String guid;
	private String author;
	private String imageUrl;
	private boolean read;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEncodedContent(String encodedContent) {
		this.encodedContent = encodedContent;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Returned exactly as set; it stays null until the parser sets it.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isRead() {
		return read;
	}
}
