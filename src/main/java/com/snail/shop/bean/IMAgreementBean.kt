/*
 * A class with no members, so its instances hold no data.
 */
package com.snail.shop.bean

class IMAgreementBean
