package com.umeng.xp.controller;

/**
 * Stand-in for the Umeng app-exchange ad data service: holds the one setting the app sets.
 */
public class ExchangeDataService {
	public int autofill;
}
