/*
 * Holds one gallery item as the parser sets it. Only the title and the image list are read back,
 * and the list is split again from the one stored string on every call.
 */
package com.rentera.missuniversemyanmar.app.rss.domain;

/**
 * One gallery of the photo feed. The enclosure text holds its img tags separated by commas.
 */
public class Gallery {

	private String title;
	private String description;
	private String pubDate;
	private String guid;
	private String author;
	private String imageData;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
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
	 * The img tags, split at the commas; every tag after the first keeps its leading space.
	 */
	public String[] getImageData() {
		// Example: "a,b" gives [a, b], while "a," gives [a], because split drops trailing empty
		// strings. imageData must be set before this is called.
		return imageData.split(",");
	}

	public void setImageData(String imageData) {
		this.imageData = imageData;
	}
}
