package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: the shared thing, by its key. */
public class SocializeEntity {
	public String mEntityKey;

	public SocializeEntity(String entityKey) {
		mEntityKey = entityKey;
	}
}
