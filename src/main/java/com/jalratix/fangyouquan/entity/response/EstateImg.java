package com.jalratix.fangyouquan.entity.response;

/**
 * One photo of an estate's photo group (EstateImgType): the same fields as EstateImgItem.
 */
public class EstateImg extends EstateImgItem {
}
