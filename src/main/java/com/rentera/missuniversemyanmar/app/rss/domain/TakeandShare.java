/*
 * Serializable holder for one image name, with a constant key string declared alongside it.
 */
package com.rentera.missuniversemyanmar.app.rss.domain;

import java.io.Serializable;

public class TakeandShare implements Serializable {

	public final static String KEY = "TAKE_AND_SHARE";
	
	private String imgname;


	public String getImageName() {
		return imgname;
	}

	public void setImageName(String imgname) {
		this.imgname = imgname; 
	}
	
	
}
