package com.milanix.entity;

public class FenSiBean2 extends FSBean2 {
}
