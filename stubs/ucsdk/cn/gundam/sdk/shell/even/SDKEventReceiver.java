package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the UC game SDK's event receiver, which no registry serves. A receiver declares
 * methods marked with {@link Subscribe}; {@code UCGameSdk} calls those whose event matches.
 */
public abstract class SDKEventReceiver {
}
