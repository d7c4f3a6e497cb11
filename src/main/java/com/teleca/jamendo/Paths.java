/*
 * Holds the mutable base URL that endpoint names are appended to, so it must end with a slash.
 */
package com.teleca.jamendo;

public class Paths {

	// Base URL of the story server; tests point it at their own server.
	public static String server = "http://localhost:8090/";
}
