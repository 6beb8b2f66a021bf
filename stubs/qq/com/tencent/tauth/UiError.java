// Stand-in for the QQ open SDK's UiError (com.tencent.tauth): a failed login or share.
package com.tencent.tauth;

/**
 * Carries no fields here, unlike the QQ SDK's UiError with errorCode, errorMessage and
 * errorDetail.
 */
public class UiError {
}
