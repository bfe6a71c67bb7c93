/*
 * Carries one user's account data as a mutable bean with plain getters and setters, none of which
 * validate input, plus a toString that joins the fields into one line. Unlike the other two
 * models, it does not implement Serializable.
 */
package com.aldano.sdk.model;

public class AldaNoUserModel {

    private String uid;
    private String username;
    private String nickname;
    private String token;
    private String tokentime;
    private String actoken;
    private String mobile;
    private String headimage;
    /**
     * Numeric fields stay 0 and boolean fields stay false until a setter runs, so an unset value
     * cannot be told apart from a real zero or false.
     */
    private int safe_level;
    private int source;
    /**
     * Read and written through isMian_user and setMian_user; toString leaves this field out, so it
     * never appears in the printed text.
     */
    private boolean mian_user;
    /**
     * Because the field name itself starts with is, its accessors are isHolidays and setHolidays,
     * so tools that follow bean naming see a property called holidays rather than isHolidays.
     */
    private boolean isHolidays;

    private int fcm;

    private int age;
    private long online_time;

    public String getActoken() {
        return actoken;
    }

    public int getAge() {
        return age;
    }

    public int getFcm() {
        return fcm;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOnline_time() {
        return online_time;
    }

    public int getSafe_level() {
        return safe_level;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getTokentime() {
        return tokentime;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHolidays() {
        return isHolidays;
    }

    public boolean isMian_user() {
        return mian_user;
    }

    public void setActoken(String actoken) {
        this.actoken = actoken;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHolidays(boolean holidays) {
        isHolidays = holidays;
    }

    public void setMian_user(boolean mian_user) {
        this.mian_user = mian_user;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }

    public void setSafe_level(int safe_level) {
        this.safe_level = safe_level;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokentime(String tokentime) {
        this.tokentime = tokentime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Joins the fields by plain concatenation, with String values wrapped in single quotes; a
        // null String prints as 'null', the same as the text null. For example, a null uid and a
        // username of a give AldaNoUserModel{uid='null', username='a', ...}.
        return "AldaNoUserModel{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", token='" + token + '\'' +
                ", tokentime='" + tokentime + '\'' +
                ", actoken='" + actoken + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headimage='" + headimage + '\'' +
                ", safe_level=" + safe_level +
                ", source=" + source +
                ", fcm=" + fcm +
                ", age=" + age +
                ", online_time=" + online_time +
                ", isHolidays=" + isHolidays +
                '}';
    }
}
