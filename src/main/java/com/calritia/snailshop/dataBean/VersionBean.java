package com.calritia.snailshop.dataBean;

public class VersionBean {
}
