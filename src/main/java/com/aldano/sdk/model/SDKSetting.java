/*
 * Holds SDK settings as a serializable mutable bean: each field is reached through a plain getter
 * and setter that store or return the value as given, with no checks or conversions.
 */
package com.aldano.sdk.model;

import java.io.Serializable;

/**
 * Java serialization also writes the nested update_info object, so its class must be Serializable
 * or writing a non-null value throws NotSerializableException. No serialVersionUID is declared, so
 * the runtime derives one from the class shape, and changing the fields changes that id.
 */
public class SDKSetting implements Serializable {

    /**
     * timestamp and current_time are long values while guard_stop_time is a String, so the three
     * time values are kept in different forms and none is converted here.
     */
    private long timestamp;
    private String check;
    private String guard_stop_time;
    private Upgrade update_info;
    private String qqservice;
    private int open_aps;
    /**
     * The int fields stay 0 until set, so a value that was never set reads the same as an explicit
     * 0.
     */
    private int style_aps;
    private int autoNotice;
    private int fastReg;
    private int open_fcm;
    private int force_fcm;
    private long current_time;
    private String seckey;
    private String game_name;

    public int getAutoNotice() {
        return autoNotice;
    }

    public String getCheck() {
        return check;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public int getFastReg() {
        return fastReg;
    }

    public int getForce_fcm() {
        return force_fcm;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGuard_stop_time() {
        return guard_stop_time;
    }

    public int getOpen_aps() {
        return open_aps;
    }

    public int getOpen_fcm() {
        return open_fcm;
    }

    public String getQqservice() {
        return qqservice;
    }

    public String getSeckey() {
        return seckey;
    }

    public int getStyle_aps() {
        return style_aps;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Upgrade getUpdate_info() {
        return update_info;
    }

    public void setAutoNotice(int autoNotice) {
        this.autoNotice = autoNotice;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public void setFastReg(int fastReg) {
        this.fastReg = fastReg;
    }

    public void setForce_fcm(int force_fcm) {
        this.force_fcm = force_fcm;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGuard_stop_time(String guard_stop_time) {
        this.guard_stop_time = guard_stop_time;
    }

    public void setOpen_aps(int open_aps) {
        this.open_aps = open_aps;
    }

    public void setOpen_fcm(int open_fcm) {
        this.open_fcm = open_fcm;
    }

    public void setQqservice(String qqservice) {
        this.qqservice = qqservice;
    }

    public void setSeckey(String seckey) {
        this.seckey = seckey;
    }

    public void setStyle_aps(int style_aps) {
        this.style_aps = style_aps;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpdate_info(Upgrade update_info) {
        this.update_info = update_info;
    }
}
