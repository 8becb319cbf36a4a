/*
 * Three static overloads accept strings or a class and ignore them.
 */
package com.calritia.snailshop.utils;

// 调试输出，当前均为空实现
public class TestUtils {
	public static void sys(String str){
	}
	public static void sys(Class clazz, String parmes){
	}
	public static void sys(String classname,String method,String parmes){
	}
}
