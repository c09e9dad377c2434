/*
 * Plain holder with public id, username and age fields and no behaviour.
 */
package com.lu9.base;

public class TestDb {

	public String id;
	public String username;
	public int age;
}
