package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's exception: a call was made without an Activity.
 */
public class AliLackActivityException extends Exception {
}
