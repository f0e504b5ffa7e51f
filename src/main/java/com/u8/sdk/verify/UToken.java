/*
 * Declares UToken, an empty class with no fields or methods.
 */
package com.u8.sdk.verify;

public class UToken {
}
