package com.snail.shop.bean;

public class ImageUploadResultBean {
}
