package com.tortator.e.model.home;

/**
 * An item of a home tab list.
 */
public class ZItemInfo extends MYProductInfo {
}
