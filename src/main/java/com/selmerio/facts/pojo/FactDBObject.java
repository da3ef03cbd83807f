/*
 * ActiveAndroid model stored as rows of FactDBObjectTable, with one column per field, named as in
 * the annotations. Saving, loading and the row id come from the Model superclass. This class only
 * holds the image id, fact type id, heading and text.
 */
package com.selmerio.facts.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FactDBObjectTable")
public class FactDBObject extends Model {

	@Column(name = "imageId")
	private int imageId;

	@Column(name = "factTypeID")
	private int factTypeID;

	@Column(name = "factHeading")
	private String factHeading;

	@Column(name = "factData")
	private String factData;

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getFactTypeID() {
		return factTypeID;
	}

	public void setFactTypeID(int factTypeID) {
		this.factTypeID = factTypeID;
	}

	public String getFactHeading() {
		return factHeading;
	}

	public void setFactHeading(String factHeading) {
		this.factHeading = factHeading;
	}

	public String getFactData() {
		return factData;
	}

	public void setFactData(String factData) {
		this.factData = factData;
	}

}
