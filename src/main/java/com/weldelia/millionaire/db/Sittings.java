package com.weldelia.millionaire.db;

/**
 * Plain holder pairing a numeric id with a time string.
 */
public class Sittings {

	public long Id;

	public String Time;
}
