package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 下载二维码数据
 */
public class Get_UrlEntity implements Serializable {
}
