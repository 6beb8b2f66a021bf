// Stand-in for the Weibo SDK's WeiboException (com.sina.weibo.sdk.exception): a failed sign-in.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
