/*
 * Mutable holder for five text fields describing a talk: title, theme, link, image and date, each
 * set and read through its own accessor pair.
 */
package com.belrelia.ted;

public final class TalkInfo {
	
	private String title;
	private String theme;
	private String link;
	private String image;
	private String date;
		
	public String getDate() {
		return date;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getTheme() {
		return theme;
	}

	public String getTitle() {
		return title;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString(){
		// A field that was never set prints as "null", because string concatenation turns a null
		// reference into that text.
		String str = new String();
		
		str += "title = " + title + " | theme = " + theme + " | link = " + link
				+ " | image = " + image + " | date = " + date;

		return str;
	}
}
