package com.tornerio.frame;

/**
 * 系统固定值
 * 
 */
public class Constant {

	/* 是否是测试 */
	public static final boolean DEBUG = true;

}
