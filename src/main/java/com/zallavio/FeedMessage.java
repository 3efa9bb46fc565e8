package com.zallavio;

/**
 * One item of an RSS channel: its title, link and description.
 */
public class FeedMessage {

	private String title;
	private String link;
	private String description;

	/**
	 * The order matches Feed.toStringArray, so feed rows line up.
	 */
	public String[] toStringArray() {
		return new String[] { title, link, description };
	}
}
