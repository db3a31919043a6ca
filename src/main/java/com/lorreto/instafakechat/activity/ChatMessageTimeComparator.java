package com.lorreto.instafakechat.activity;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import com.lorreto.instafakechat.c.ChatMessage;

class ChatMessageTimeComparator implements Comparator {
	
	final ChatMessageActivity activity;
	
	ChatMessageTimeComparator(ChatMessageActivity ac){
		activity = ac;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareTimes((ChatMessage)o1, (ChatMessage)o2);
	}
	
	
	/**
	 * Orders by the "HH:mm" time held in getTime(); if either time fails to parse, the two count
	 * as equal.
	 */
	public int compareTimes(ChatMessage chat1, ChatMessage chat2) {
		int value = 0;
		try {
			value = new SimpleDateFormat("HH:mm").parse(chat1.getTime())
					.compareTo(new SimpleDateFormat("HH:mm").parse(chat2.getTime()));
		} catch (Exception exc) {
		}
		return value;
	}
}
