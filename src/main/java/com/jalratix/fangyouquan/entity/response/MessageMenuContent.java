/*
 * Declares a type with no fields or behaviour of its own.
 */
package com.jalratix.fangyouquan.entity.response;

public class MessageMenuContent {
}
