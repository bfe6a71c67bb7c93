/*
 * Empty class with no fields or methods of its own.
 */
package com.aldano.sdk.model;

public class NJShareInfo {
}
