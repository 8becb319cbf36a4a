/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.calritia.snailshop.bean;

public class MemberBalanceLogDetailsBean {

}
