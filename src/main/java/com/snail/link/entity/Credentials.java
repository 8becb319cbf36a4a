package com.snail.link.entity;

public class Credentials {
}
