/*
 * A plain holder for one template's asset path, which stays null until setImagePath is called.
 */
package com.rentera.missuniversemyanmar.app.rss.domain;

/**
 * One postcard template, by its path in the assets.
 */
public class Template {

	private String imagepath;

	public String getImagePath() {
		return imagepath;
	}

	public void setImagePath(String imagepath) {
		this.imagepath = imagepath;
	}
}
