/*
 * Empty serializable class with no fields or methods of its own.
 */
package com.aldano.sdk.model;

import java.io.Serializable;

public class Upgrade implements Serializable {
}
