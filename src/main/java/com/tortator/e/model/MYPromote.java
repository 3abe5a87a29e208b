/*
 * One promote column entry: icon image, shown name, url opened on tap.
 */
package com.tortator.e.model;

public class MYPromote {
    public String icon;
    public String name;
    public String url;
}
