/*
 * A plain holder with a getter and a setter for each field; both fields stay null until they are
 * set.
 */
package com.rentera.missuniversemyanmar.app.rss.domain;

/**
 * One finalist of the finalist feed: her name and her image, an HTML img tag from the feed or an
 * asset path for the Take & Share models.
 */
public class Finalist {

	private String name;
	private String image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
