package com.zallavio;

import java.util.List;

/**
 * An RSS channel as the feed service sends it: its title, link and description and its messages.
 */
public class Feed {

	private String title;
	private String link;
	private String description;
	private List<FeedMessage> messages;

	public List<FeedMessage> getMessages() {
		return messages;
	}

	/**
	 * The order is title, link, description. A field that is never set gives null here.
	 */
	public String[] toStringArray() {
		return new String[] { title, link, description };
	}
}
