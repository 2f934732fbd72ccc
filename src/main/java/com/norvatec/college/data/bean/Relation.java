/*
 * Stores a person's relation record: dentist, patient and clinic ids, profile data such as
 * nickname, age, gender, phone, avatar and pinyin, a quiet-mode flag, and add and update times.
 * getHeader derives an index letter from pinyin and caches it. clone makes a field-by-field copy.
 * The Parcel constructor restores every field, including the cached header, in the order
 * writeToParcel writes them.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.file.LogUtils;

import java.io.Serializable;
import java.util.Date;

public class Relation implements Serializable, Cloneable, Parcelable {

    /**
     * The gender field is a plain Integer, and nothing in the class checks it against these
     * constants.
     */
    public static final int GENDER_UNDEFINE = 0;
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 2;
    private Long id;
    private Long dentistId; // 牙医id，诊所id与牙医id二选
    private Long patientId; // 患者id
    private Long clinicId; // 诊所id
    private Long paiId;
    private Boolean isvip;
    private String nickname;
    private Integer age;
    private Integer gender;
    private String patientTel; // 电话
    private String avatar; // 头像
    private String pinyin;
    private String openid; // uuid兼容老用户值
    private String esname; // 小微信运营组名
    private String fixPhone; // 固定电话
    private Boolean quietMode; // 免扰模式
    private String relationDesc; // 关系描述(在小微信的名称)
    private Date addTime;
    private Date updateTime;

    // 头像首字母
    private String header;

    public Relation() {
    }

    public Relation(Long id) {
        this.id = id;
    }

    /**
     * Takes every field except header, which stays null until getHeader computes it or setHeader
     * sets it.
     */
    public Relation(Long id, Long dentistId, Long patientId, Long clinicId, Long paiId, Boolean isvip, String nickname, Integer age, Integer gender, String patientTel, String avatar, String pinyin, String openid, String esname, String fixPhone, Boolean quietMode, String relationDesc, Date addTime, Date updateTime) {
        this.id = id;
        this.dentistId = dentistId;
        this.patientId = patientId;
        this.clinicId = clinicId;
        this.paiId = paiId;
        this.isvip = isvip;
        this.nickname = nickname;
        this.age = age;
        this.gender = gender;
        this.patientTel = patientTel;
        this.avatar = avatar;
        this.pinyin = pinyin;
        this.openid = openid;
        this.esname = esname;
        this.fixPhone = fixPhone;
        this.quietMode = quietMode;
        this.relationDesc = relationDesc;
        this.addTime = addTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDentistId() {
        return dentistId;
    }

    public void setDentistId(Long dentistId) {
        this.dentistId = dentistId;
    }

    public Long getPatientId() {
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public Long getClinicId() {
        return clinicId;
    }

    public void setClinicId(Long clinicId) {
        this.clinicId = clinicId;
    }

    public Long getPaiId() {
        return paiId;
    }

    public void setPaiId(Long paiId) {
        this.paiId = paiId;
    }

    public Boolean getIsvip() {
        return isvip;
    }

    public void setIsvip(Boolean isvip) {
        this.isvip = isvip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getPatientTel() {
        return patientTel;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getEsname() {
        return esname;
    }

    public void setEsname(String esname) {
        this.esname = esname;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public Boolean getQuietMode() {
        return quietMode;
    }

    public void setQuietMode(Boolean quietMode) {
        this.quietMode = quietMode;
    }

    public String getRelationDesc() {
        return relationDesc;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Takes the first pinyin character, upper-cases it, and keeps it only if it lies in A to Z,
     * otherwise "#". Examples: "zhang" gives "Z" and "3li" gives "#". An empty or null pinyin
     * gives "#". "élan" upper-cases to "É", which is outside A to Z and so also gives "#".
     */
    public String getHeader() {
        // Any computed result is stored in header, so a later pinyin change does not alter it
        // unless setHeader(null) clears the cache first.
        if (header != null) {
            return header;
        }
        String pinyin = getPinyin();
        // The emptiness check keeps charAt(0) from throwing, and a leading digit returns "#"
        // without upper-casing.
        if (TextUtils.isEmpty(pinyin) || Character.isDigit(pinyin.charAt(0))) {
            header = "#";
            return header;
        }
        header = pinyin.substring(0, 1).toUpperCase();

        char c = header.charAt(0);
        if (c < 'A' || c > 'Z') {
            header = "#";
        }
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * super.clone copies each field reference, so the copy shares its Date objects with the
     * original; changing a date's time through one shows in the other. The cached header is copied
     * too. If cloning throws, the error is logged and null is returned.
     */
    @Override
    public Relation clone() {
        Relation obj = null;
        try {
            obj = (Relation) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable wrapper fields go through writeValue and strings through writeString; the
        // Parcel constructor must read them in this same sequence.
        dest.writeValue(this.id);
        dest.writeValue(this.dentistId);
        dest.writeValue(this.patientId);
        dest.writeValue(this.clinicId);
        dest.writeValue(this.paiId);
        dest.writeValue(this.isvip);
        dest.writeString(this.nickname);
        dest.writeValue(this.age);
        dest.writeValue(this.gender);
        dest.writeString(this.patientTel);
        dest.writeString(this.avatar);
        dest.writeString(this.pinyin);
        dest.writeString(this.openid);
        dest.writeString(this.esname);
        dest.writeString(this.fixPhone);
        dest.writeValue(this.quietMode);
        dest.writeString(this.relationDesc);
        // A null date is written as -1 and read back as null; otherwise its epoch milliseconds are
        // written.
        dest.writeLong(this.addTime != null ? this.addTime.getTime() : -1);
        dest.writeLong(this.updateTime != null ? this.updateTime.getTime() : -1);
        // header is written last, so an already computed header travels with the object and is not
        // recomputed on the receiving side.
        dest.writeString(this.header);
    }

    protected Relation(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.dentistId = (Long) in.readValue(Long.class.getClassLoader());
        this.patientId = (Long) in.readValue(Long.class.getClassLoader());
        this.clinicId = (Long) in.readValue(Long.class.getClassLoader());
        this.paiId = (Long) in.readValue(Long.class.getClassLoader());
        this.isvip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.nickname = in.readString();
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patientTel = in.readString();
        this.avatar = in.readString();
        this.pinyin = in.readString();
        this.openid = in.readString();
        this.esname = in.readString();
        this.fixPhone = in.readString();
        this.quietMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.relationDesc = in.readString();
        long tmpAddTime = in.readLong();
        this.addTime = tmpAddTime == -1 ? null : new Date(tmpAddTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.header = in.readString();
    }

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel source) {
            return new Relation(source);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
}
