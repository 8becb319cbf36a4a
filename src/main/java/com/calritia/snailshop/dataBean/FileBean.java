package com.calritia.snailshop.dataBean;

import java.io.File;

/**
 * 多图上传时名称和文件映射类
 */
public class FileBean {

    /**
     * @value 文件的名称
     * @value 上传时的文件
     */
    public String name;
    /**
     * Both fields are public and unchecked, and both start null.
     */
    public File file;
}
