/*
 * Per-test group and real-time flag that updateUserGroup serializes into JSON.
 */
package com.fenvidor.story.lossmemory.diary.analytics;

public class UserGroupInfo {
	public String group;
	public int realtime;
}
