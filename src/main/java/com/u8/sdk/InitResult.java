/*
 * An empty class that declares no fields or methods.
 */
package com.u8.sdk;

public class InitResult {
}
