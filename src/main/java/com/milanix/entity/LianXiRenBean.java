/*
 * A public class in the entity package that declares no members.
 */
package com.milanix.entity;

public class LianXiRenBean {

}
