/*
 * Holds string error codes for a missing or an invalid parameter.
 */
package com.lu9.core;

public class ErrorEvent {
	/** errorCode */
	public static final String PARAM_NULL = "PARAM_NULL";
	public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";
}
