/*
 * Same fields and methods as FenSiBean2, under a separate type name.
 */
package com.milanix.entity;

public class FSBean2 extends FenSiBean2 {
}
