/*
 * Declares an empty class with no fields or methods.
 */
package com.milanix.adapter;

public class MyAdapter {
}
