/*
 * Empty class with no fields or methods of its own.
 */
package com.milanix.util;

public class ListViewShuaXin{
}
