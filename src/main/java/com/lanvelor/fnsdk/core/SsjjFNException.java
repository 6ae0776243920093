/*
 * An error of the FN SDK, handed to listeners such as SsjjFNOrderListener.onException.
 */
package com.lanvelor.fnsdk.core;

public class SsjjFNException extends Exception {
}
